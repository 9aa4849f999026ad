/*
 * Single-field request body that serializes a video URL under the JSON key video_url. The URL is
 * given at construction and can be replaced with the setter.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class VideoSnapProcessSEntity {
    @Expose
    @SerializedName("video_url")
    private String mVideoUrl;

    public VideoSnapProcessSEntity(String videoUrl) {
        this.mVideoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.mVideoUrl = videoUrl;
    }
}
