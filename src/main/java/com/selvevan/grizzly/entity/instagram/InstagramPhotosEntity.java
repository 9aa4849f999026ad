/*
 * Gson model for the instagram_photos JSON array that keeps the list reference it is given and
 * returns that same list, without copying it.
 */
package com.selvevan.grizzly.entity.instagram;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstagramPhotosEntity {
    @SerializedName("instagram_photos")
    @Expose
    private List<InstagramPhotoEntity> mPhotoList;

    public List<InstagramPhotoEntity> getPhotoList() {
        return mPhotoList;
    }

    public void setPhotoList(List<InstagramPhotoEntity> instagramPhotos) {
        mPhotoList = instagramPhotos;
    }

}
