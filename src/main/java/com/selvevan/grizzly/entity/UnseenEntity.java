/*
 * Plain holder filled through its setters. The type can be written but has no getter here, and any
 * field never set keeps its Java default.
 */
package com.selvevan.grizzly.entity;

/**
 * The push about unseen visitors and unread messages: its title, text, type and sent date (ms).
 */
public class UnseenEntity {
    private String mText;
    private String mTitle;
    private String mType;
    private long mSentDate;

    public String getmText() {
        return mText;
    }

    public void setmText(String text) {
        mText = text;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String title) {
        mTitle = title;
    }

    public void setmType(String type) {
        mType = type;
    }

    /**
     * Returns 0 when setSentDate was never called.
     */
    public long getSentDate() {
        return mSentDate;
    }

    public void setSentDate(long sentDate) {
        mSentDate = sentDate;
    }
}
