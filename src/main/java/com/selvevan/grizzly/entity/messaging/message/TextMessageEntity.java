package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

/**
 * Model of text message
 */
public class TextMessageEntity extends MessageDataModel {

    /**
     * Message text
     */
    private String mText;
    /**
     * Defaults to false in the constructor that takes only a sender id.
     */
    private boolean mSpam;

    public boolean isSpam() {
        return mSpam;
    }

    public void setSpam(boolean mSpam) {
        this.mSpam = mSpam;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    /**
     * Constructor
     *
     * @param key      Message id
     * @param sentDate Sent date
     * @param senderId Sender id
     * @param text     Message text
     * @param spam     Whether the message is spam
     */
    public TextMessageEntity(String key, Date sentDate, long senderId, String text, boolean spam) {
        super(key, MessageType.TEXT, sentDate, senderId);

        mText = text;
        mSpam = spam;
    }

    /**
     * Constructor comfortable
     *
     * @param senderId Sender id
     * @param text     Message text
     */
    public TextMessageEntity(long senderId, String text) {
        // Key and sent date stay null here, so getSentDateText returns an empty string for such a
        // message.
        super(null, MessageType.TEXT, null, senderId);

        mText = text;
        mSpam = false;
    }
}
