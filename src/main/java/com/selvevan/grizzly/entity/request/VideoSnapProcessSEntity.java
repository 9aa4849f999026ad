package com.selvevan.grizzly.entity.request;

import annotations.SerializedName;

/**
 * Request body that carries a single "video_url" value.
 */
public class VideoSnapProcessSEntity {
    @annotations.Expose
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
