/*
 * Gson model that pairs an Instagram id with an account name, read from the instagram_id and
 * instagram JSON keys, with plain getters and setters and no checks on either value.
 */
package com.selvevan.grizzly.entity.instagram;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstagramConnectEntity {
    @SerializedName("instagram_id")
    @Expose
    private String mInstagramId;
    @SerializedName("instagram")
    @Expose
    private String mInstagramName;


    public String getInstagramId() {
        return mInstagramId;
    }

    public String getInstagramName() {
        return mInstagramName;
    }

    public void setInstagramId(String instagramId) {
        mInstagramId = instagramId;
    }

    public void setInstagramName(String instagramName) {
        mInstagramName = instagramName;
    }
}
