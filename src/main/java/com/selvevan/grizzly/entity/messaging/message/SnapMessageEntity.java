package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * Model of snap message
 */
public class SnapMessageEntity extends MessageDataModel {

    /**
     * Snap photo id
     */
    private long mSnapId;

    /**
     * Snap photo url
     */
    private String mSnapUrl;

    /**
     * The key "private" is the serialized name of mPrivate; it stays null unless a constructor or
     * setter gives it a value.
     */
    @SerializedName("private")
    private Boolean mPrivate;

    public Boolean getPrivate() {
        return mPrivate;
    }

    public void setPrivate(Boolean aPrivate) {
        mPrivate = aPrivate;
    }

    public long getSnapId() {
        return mSnapId;
    }

    public String getSnapUrl() {
        return mSnapUrl;
    }

    public void setSnapId(long snapId) {
        mSnapId = snapId;
    }

    public void setSnapUrl(String snapUrl) {
        mSnapUrl = snapUrl;
    }

    /**
     * Constructor
     *
     * @param key      Message id
     * @param sentDate Sent date
     * @param senderId Sender id
     * @param snapId   Snap id
     * @param snapUrl  Snap photo url
     */
    public SnapMessageEntity(String key, Date sentDate, long senderId, long snapId, String snapUrl) {
        super(key, MessageType.SNAP, sentDate, senderId);
        mSnapId = snapId;
        mSnapUrl = snapUrl;
    }

    public SnapMessageEntity(String key, Date sentDate, long senderId, long snapId, String snapUrl, Boolean isPrivate) {
        super(key, MessageType.SNAP, sentDate, senderId);
        mSnapId = snapId;
        mSnapUrl = snapUrl;
        mPrivate = isPrivate;
    }

    /**
     * The caller picks the message type here; isPrivate is stored as the private flag.
     */
    public SnapMessageEntity(String key, MessageType type, Date sentDate, long senderId, long snapId, String snapUrl, Boolean isPrivate) {
        super(key, type, sentDate, senderId);
        mSnapId = snapId;
        mSnapUrl = snapUrl;
        mPrivate = isPrivate;
    }

    public SnapMessageEntity() {
        // Until a snap id is assigned, mSnapId holds -2147483648, Integer.MIN_VALUE widened to
        // long.
        mSnapId = -2147483648L;
    }
}
