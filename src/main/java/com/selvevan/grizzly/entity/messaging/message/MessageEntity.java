package com.selvevan.grizzly.entity.messaging.message;

import location.DateUtils;

import com.selvevan.grizzly.GrizzlyApplication;

import java.util.Date;

/**
 * Entity representing a message within a chat.
 */
public class MessageEntity
{
    private String mKey;
    private MessageType mType;
    private Date mSentDate;
    private long mSenderId;
    private boolean mHidden;
    private boolean isExpiring;
    private boolean isMessageRead;

    public MessageEntity()
    {
        // Integer.MIN_VALUE, widened to long (-2147483648), marks a sender that has not been set
        // yet; it differs from Long.MIN_VALUE.
        this.mSenderId = Integer.MIN_VALUE;
    }

    /**
     * The type may be null; FirebaseMessageEntity calls getType().getKey() and would throw for it.
     */
    public MessageEntity(String key, MessageType type, Date sentDate, long senderId)
    {
        this.mKey = key;
        this.mType = type;
        this.mSentDate = sentDate;
        this.mSenderId = senderId;
        this.mHidden = false;
        this.isExpiring = false;
        this.isMessageRead = false;
    }

    public boolean getHidden()
    {
        return this.mHidden;
    }

    public void setHidden(boolean hidden)
    {
        this.mHidden = hidden;
    }

    public boolean isExpiring()
    {
        return this.isExpiring;
    }

    public boolean isMessageRead()
    {
        return this.isMessageRead;
    }

    public void setExpiring(boolean expiring)
    {
        isExpiring = expiring;
    }

    public void setMessageRead(boolean messageRead)
    {
        isMessageRead = messageRead;
    }

    /**
     * Gets the key of the message entity.
     */
    public String getKey()
    {
        return mKey;
    }

    /**
     * Gets the type of the message entity.
     */
    public MessageType getType()
    {
        return mType;
    }

    /**
     * Gets the sent date of the message entity.
     */
    public Date getSentDate()
    {
        return mSentDate;
    }

    /**
     * Gets the sender identification of the message entity.
     */
    public long getSenderId()
    {
        return mSenderId;
    }

    /**
     * Sets the key of the message entity.
     */
    public void setKey(String key)
    {
        this.mKey = key;
    }

    /**
     * Sets the type of the message entity.
     */
    public void setType(MessageType type)
    {
        this.mType = type;
    }

    /**
     * Sets the sent date of the message entity.
     */
    public void setSentDate(Date sentDate)
    {
        this.mSentDate = sentDate;
    }

    /**
     * Sets the sender identification of the message entity.
     */
    public void setSenderId(long senderId)
    {
        this.mSenderId = senderId;
    }

    /**
     * Gets the sent date formatted as text, or an empty string when there is no sent date.
     */
    public String getSentDateText()
    {
        if (getSentDate() != null)
        {
            // Formats with the application context taken from GrizzlyApplication.c(), so the text
            // follows that context's settings.
            return DateUtils.formatDate(
                    GrizzlyApplication.c(),
                    getSentDate());
        }

        return "";
    }

    @Override
    public String toString()
    {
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

    public enum MessageType
    {
        TEXT("text"),
        LOCATION("location"),
        SNAP("snap"),
        RATING("rating"),
        VIDEO("video"),
        GIPHY("giphy"),
        SYSTEM("system"),
        NONE("none"),
        GRRRR("grrrr"),
        REQUEST_INFO("request_info"),
        STICKER("sticker"),
        /**
         * The EMOJI type's key is "shout_message", not "emoji"; data stored under that key must
         * map back to EMOJI.
         */
        EMOJI("shout_message"),
        EXPIRING("expiring");

        private final String key;

        private MessageType(String key)
        {
            this.key = key;
        }

        /**
         * Matching ignores case, so "TEXT" and "text" both give TEXT. Null or an unknown key gives
         * NONE, so callers never get null.
         */
        public static MessageType get(String value)
        {

            if (value == null)
            {
                return NONE;
            }

            // values() returns a new array on every call; the loop stops at the first match, and
            // all keys are distinct.
            for (MessageType v : values())
            {
                if (v.getKey().equalsIgnoreCase(value))
                {
                    return v;
                }
            }

            return NONE;
        }

        public String getKey()
        {
            return key;
        }
    }
}
