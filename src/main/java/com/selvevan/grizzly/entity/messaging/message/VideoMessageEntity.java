package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * Video message holding a boxed video id, a url and a nullable private flag that Gson maps to the
 * JSON name "private".
 */
public class VideoMessageEntity extends MessageDataModel {
    private Long mVideoId;
    private String mVideoUrl;

    @SerializedName("private")
    private Boolean mPrivate;

    public Boolean getPrivate() {
        return mPrivate;
    }

    public void setPrivate(Boolean aPrivate) {
        mPrivate = aPrivate;
    }

    public Long getVideoId() {
        return mVideoId;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoId(Long videoId) {
        mVideoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    public VideoMessageEntity(String key, Date sentDate, long senderId, Long videoId, String videoUrl) {
        // This constructor sets the message type to VIDEO.
        super(key, MessageType.VIDEO, sentDate, senderId);

        mVideoId = videoId;
        mVideoUrl = videoUrl;
    }

    /**
     * A no-arg instance starts with video id Long.MAX_VALUE rather than null, so getVideoId
     * returns a value until a null is set.
     */
    public VideoMessageEntity() {
        mVideoId = Long.MAX_VALUE;
    }

    /**
     * The primitive videoId is autoboxed into the Long field, so this overload cannot store a null
     * id, unlike the five-argument one.
     */
    public VideoMessageEntity(String key, Date sentDate, long senderId, long videoId, String videoUrl, Boolean isPrivate) {
        super(key, MessageType.SNAP, sentDate, senderId);
        mVideoId = videoId;
        mVideoUrl = videoUrl;
        mPrivate = isPrivate;
    }
}
