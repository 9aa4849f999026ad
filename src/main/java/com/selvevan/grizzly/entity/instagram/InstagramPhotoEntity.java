/*
 * Model for one Instagram photo that holds its large and small strings, read by Gson from the
 * large and small JSON keys and marked @Parcel so it can be sent through an Android Parcel.
 */
package com.selvevan.grizzly.entity.instagram;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class InstagramPhotoEntity {

    @SerializedName("large")
    @Expose
    private String mLarge;
    @SerializedName("small")
    @Expose
    private String mSmall;

    public InstagramPhotoEntity() {
    }

    /**
     * Copies both strings from the given photo; passing null throws a NullPointerException.
     */
    public InstagramPhotoEntity(InstagramPhotoEntity entity) {
        this.mLarge = entity.getLarge();
        this.mSmall = entity.getSmall();
    }

    public String getLarge() {
        return mLarge;
    }

    public void setLarge(String large) {
        this.mLarge = large;
    }

    public String getSmall() {
        return mSmall;
    }

    public void setSmall(String small) {
        this.mSmall = small;
    }

}
