/*
 * Gson model for a verification response: a list of images, each with a numeric id and an image
 * URL, plus a string read from the sas_url key. Every field carries @Expose, so all of them take
 * part in serialization even when Gson is built to exclude unexposed fields.
 */
package com.selvevan.grizzly.entity.myprofile;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileVerificationEntity {
    @Expose
    @SerializedName("images")
    private List<ImageEntity> mImageList;
    @Expose
    @SerializedName("sas_url")
    private String mSasUrl;

    public List<ImageEntity> getImageList() {
        return mImageList;
    }

    public String getSasUrl() {
        return mSasUrl;
    }

    public void setImageList(List<ImageEntity> imageList) {
        mImageList = imageList;
    }

    public void setSasUrl(String sasUrl) {
        mSasUrl = sasUrl;
    }

    /**
     * A non-static inner class, so building one directly in Java needs an enclosing
     * ProfileVerificationEntity instance.
     */
    public class ImageEntity {
        @Expose
        @SerializedName("id")
        private long mId;
        @Expose
        @SerializedName("image_url")
        private String mImageUrl;

        public long getId() {
            return mId;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

        public void setId(long id) {
            mId = id;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }
    }
}
