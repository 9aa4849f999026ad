/*
 * Photo message built with type SNAP that adds a snap id and url plus nullable expiring and
 * private flags; Gson reads and writes the private flag under the JSON name "private".
 */
package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class ExpiringPhotoEntity extends MessageDataModel {
    private Boolean isExpiring;
    @SerializedName("private")
    private Boolean mPrivate;

    public Boolean getExpiring() {
        return this.isExpiring;
    }

    public Boolean getPrivate() {
        return this.mPrivate;
    }

    /**
     * Overloads the base setExpiring(boolean): a primitive call such as setExpiring(true) picks
     * the base setter, while a Boolean argument such as Boolean.TRUE sets this class's own field,
     * which hides the base field.
     */
    public void setExpiring(Boolean expiring) {
        this.isExpiring = expiring;
    }

    public void setPrivate(Boolean isPrivate) {
        this.mPrivate = isPrivate;
    }

    private long mSnapId;
    private String mSnapUrl;

    public ExpiringPhotoEntity() {
        // A no-arg instance starts with snap id -2147483648, equal to Integer.MIN_VALUE, rather
        // than 0.
        ExpiringPhotoEntity.this.mSnapId = -2147483648L;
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
    public ExpiringPhotoEntity(String key, Date sentDate, long senderId, long snapId, String snapUrl) {
        super(key, MessageType.SNAP, sentDate, senderId);

        mSnapId = snapId;
        mSnapUrl = snapUrl;
    }
}
