/*
 * Request body that pairs a photo URL with a numeric id, written by Gson as photo_url and id; both
 * are set in the constructor and can be replaced through the setters.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileVerificationSEntity {

    @Expose
    @SerializedName("photo_url")
    private String mPhotoUrl;

    @Expose
    @SerializedName("id")
    private long mId;

    public ProfileVerificationSEntity(String photoUrl, long id) {
        mPhotoUrl = photoUrl;
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public void setPhotoUrl(String mPhotoUrl) {
        this.mPhotoUrl = mPhotoUrl;
    }
}
