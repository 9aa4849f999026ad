package com.selvevan.grizzly.entity.messaging.message;

import com.selvevan.grizzly.GrizzlyApplication;

import java.util.Date;

import location.DateUtils;

import ma.c_2;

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

    private boolean isMessageRead;

    /**
     * Until a sender is assigned, mSenderId holds -2147483648, Integer.MIN_VALUE widened to long.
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
     * Returns an empty string, never null, when no sent date is set.
     */
    public String getSentDateText() {
        if (getSentDate() != null) {
            return DateUtils.formatDate(GrizzlyApplication.getInstance(), getSentDate());
        }

        return "";
    }

    /**
     * Each value carries a wire key; EMOJI is keyed "shout_message", not "emoji".
     */
    public enum MessageType {
        @c_2("text")
        TEXT("text"),
        @c_2("location")
        LOCATION("location"),
        @c_2("snap")
        SNAP("snap"),
        @c_2("rating")
        RATING("rating"),
        @c_2("video")
        VIDEO("video"),
        @c_2("giphy")
        GIPHY("giphy"),
        @c_2("system")
        SYSTEM("system"),
        @c_2("none")
        NONE("none"),
        @c_2("grrrr")
        GRRRR("grrrr"),
        @c_2("request_info")
        REQUEST_INFO("request_info"),
        @c_2("sticker")
        STICKER("sticker"),
        @c_2("shout_message")
        EMOJI("shout_message"),
        @c_2("expiring")
        EXPIRING("expiring"),
        @c_2("deleted")
        DELETED("deleted"),
        @c_2("typing")
        TYPING("typing");

        private final String key;

        MessageType(String key) {
            this.key = key;
        }

        /**
         * Matches keys ignoring case; a null or unknown key gives NONE, never null.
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
        // All three flags start false.
        mKey = key;
        mType = type;
        mSentDate = sentDate;
        mSenderId = senderId;

        mHidden = false;
        isExpiring = false;
        isMessageRead = false;
    }
}
