/*
 * Wraps a batch of SwipeSEntity items together with a sig string, so they serialize as one JSON
 * object with the keys swipes and sig.
 */
package com.selvevan.grizzly.entity.request;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class SwipesSEntity {

    @Expose
    @SerializedName("swipes")
    private ArrayList<SwipeSEntity> mSwipeList;

    @Expose
    @SerializedName("sig")
    private String mSig;

    public SwipesSEntity(ArrayList<SwipeSEntity> swipeList, String sig) {
        // Only the list reference is stored, so later changes to the caller's list show up here
        // and in what gets serialized.
        this.mSwipeList = swipeList;
        this.mSig = sig;
    }

    public String getSig() {
        return mSig;
    }

    public ArrayList<SwipeSEntity> getSwipeList() {
        return mSwipeList;
    }

    public void setSig(String sig) {
        this.mSig = sig;
    }

    public void setSwipeList(ArrayList<SwipeSEntity> swipeList) {
        this.mSwipeList = swipeList;
    }
}
