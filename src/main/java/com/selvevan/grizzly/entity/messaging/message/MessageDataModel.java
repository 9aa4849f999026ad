/*
 * Base for the message models: holds the key, MessageType, sent date and sender id, plus hidden,
 * expiring and read flags. Most subclasses call the four-argument constructor with a fixed type,
 * and locally built messages pass a null key and date. MessageType holds the wire strings used
 * both by Gson through @SerializedName and by the lookup in MessageType.get.
 */
package com.selvevan.grizzly.entity.messaging.message;

import com.selvevan.grizzly.GrizzlyApplication;

import java.util.Date;

import location.DateUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Data model of message
 */
public class MessageDataModel {

    /**
     * Message key
     */
    private String mKey;

    /**
     * Message type
     */
    private MessageType mType;

    /**
     * Message date sent
     */
    private Date mSentDate;

    /**
     * Sender profile id
     */
    private long mSenderId;

    /**
     * If Expiring Snap is already seen - hidden.
     */
    private boolean mHidden;

    /**
     * Whether the message is expiring.
     */
    private boolean isExpiring;

    public boolean isMessageRead() {
        return this.isMessageRead;
    }

    public void setMessageRead(boolean messageRead) {
        this.isMessageRead = messageRead;
    }

    /**
     * Like the hidden and expiring flags, it starts false in the four-argument constructor and is
     * printed by toString.
     */
    private boolean isMessageRead;

    /**
     * Used when fields are filled after construction: sender id starts at -2147483648
     * (Integer.MIN_VALUE) instead of 0, while key, type and date stay null and all flags false.
     */
    public MessageDataModel() {
        mSenderId = -2147483648L;
    }

    public boolean getHidden() {
        return this.mHidden;
    }

    public String getKey() {
        return mKey;
    }

    public long getSenderId() {
        return mSenderId;
    }

    public Date getSentDate() {
        return mSentDate;
    }

    public MessageType getType() {
        return mType;
    }

    public void setHidden(boolean hidden) {
        this.mHidden = hidden;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setSenderId(long senderId) {
        this.mSenderId = senderId;
    }

    public void setSentDate(Date date) {
        mSentDate = date;
    }

    public void setType(MessageType type) {
        mType = type;
    }

    public boolean isExpiring() {
        return isExpiring;
    }

    public void setExpiring(boolean mIsExpiring) {
        isExpiring = mIsExpiring;
    }

    /**
     * Returns an empty string rather than null when no date is set, which holds for messages built
     * with a null sent date until setSentDate is called.
     */
    public String getSentDateText() {
        if (getSentDate() != null) {
            return DateUtils.formatDate(GrizzlyApplication.getInstance(), getSentDate());
        }

        return "";
    }

    public enum MessageType {
        @SerializedName("text")
        TEXT("text"),
        @SerializedName("location")
        LOCATION("location"),
        @SerializedName("snap")
        SNAP("snap"),
        @SerializedName("rating")
        RATING("rating"),
        @SerializedName("video")
        VIDEO("video"),
        @SerializedName("giphy")
        GIPHY("giphy"),
        @SerializedName("system")
        SYSTEM("system"),
        @SerializedName("none")
        NONE("none"),
        @SerializedName("grrrr")
        GRRRR("grrrr"),
        @SerializedName("request_info")
        REQUEST_INFO("request_info"),
        @SerializedName("sticker")
        STICKER("sticker"),
        /**
         * Constant name and wire key differ here: EMOJI is read and written as "shout_message", so
         * get("emoji") does not return EMOJI.
         */
        @SerializedName("shout_message")
        EMOJI("shout_message"),
        @SerializedName("expiring")
        EXPIRING("expiring"),
        @SerializedName("deleted")
        DELETED("deleted"),
        @SerializedName("typing")
        TYPING("typing");

        private final String key;

        MessageType(String key) {
            this.key = key;
        }

        /**
         * Searches the wire keys in order without regard to case; a null or unmatched key falls
         * back to NONE instead of null, so callers always get a constant, e.g. "TEXT" gives TEXT
         * and "video_call" gives NONE.
         */
        public static MessageType get(String key) {
            if (key == null) {
                return NONE;
            }

            for (MessageType type : values()) {
                if (type.getKey().equalsIgnoreCase(key)) {
                    return type;
                }
            }

            return NONE;
        }

        public String getKey() {
            return key;
        }
    }

    @Override
    public String toString() {
        return "MessageEntity{" +
                "mKey='" + mKey + '\'' +
                ", mType=" + mType +
                ", mSentDate=" + mSentDate +
                ", mSenderId=" + mSenderId +
                ", mHidden=" + mHidden +
                ", isExpiring=" + isExpiring +
                ", isMessageRead=" + isMessageRead +
                '}';
    }


    /**
     * Constructor
     *
     * @param key      Message id
     * @param type     Message type
     * @param sentDate Sent date
     * @param senderId Sender id
     */
    public MessageDataModel(String key, MessageType type, Date sentDate, long senderId) {
        mKey = key;
        mType = type;
        mSentDate = sentDate;
        mSenderId = senderId;

        mHidden = false;
        isExpiring = false;
        isMessageRead = false;
    }
}
