/*
 * Turns a list of sexual position enums into the list of their string keys, which is sent as the
 * JSON array keys.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selvevan.grizzly.enums.SexualPositionEnum;

import java.util.ArrayList;
import java.util.List;

public class SexualPositionsSEntity extends BaseInfoEntity {

    @Expose
    @SerializedName("keys")
    private List<String> mKeys = new ArrayList<>();

    /**
     * The keys keep the input order and any duplicates. An empty list yields an empty array, and a
     * null list throws NullPointerException.
     */
    public SexualPositionsSEntity(List<SexualPositionEnum> sexualPositionEnums) {

        for (SexualPositionEnum sp : sexualPositionEnums) {
            mKeys.add(sp.getKey());
        }

    }

    public List<String> getKeys() {
        return mKeys;
    }

    public void setKeys(List<String> mKeys) {
        this.mKeys = mKeys;
    }
}
