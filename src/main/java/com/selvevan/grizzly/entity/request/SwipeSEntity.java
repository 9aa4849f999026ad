/*
 * Holds one swipe decision as a Gson-mapped object: an id plus two flags, like and powerlike,
 * written under the JSON keys like, powerlike and id.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class SwipeSEntity {

    @Expose
    @SerializedName("like")
    private boolean mLike;

    @Expose
    @SerializedName("powerlike")
    private boolean mPowerlike;

    @Expose
    @SerializedName("id")
    private long mId;

    /**
     * The two flags are set independently, so nothing here stops powerlike being true while like
     * is false.
     */
    public SwipeSEntity(boolean like, boolean powerlike, long id) {
        this.mLike = like;
        this.mPowerlike = powerlike;
        this.mId = id;
    }

    public long getId() {
        return mId;
    }

    public boolean isLike() {
        return mLike;
    }

    public boolean isPowerlike() {
        return mPowerlike;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setLike(boolean like) {
        this.mLike = like;
    }

    public void setPowerlike(boolean powerlike) {
        this.mPowerlike = powerlike;
    }
}
