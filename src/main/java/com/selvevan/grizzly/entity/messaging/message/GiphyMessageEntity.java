package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

/**
 * Model of giphy message
 */
public class GiphyMessageEntity extends MessageDataModel {
    private long mGiphyHeight;
    private String mGiphyId;
    private String mGiphyUrl;
    private long mGiphyWidth;

    /**
     * Width and height both start at -2147483648, Integer.MIN_VALUE widened to long, so a message
     * with no size given keeps that value for each.
     */
    public GiphyMessageEntity() {
        mGiphyWidth = -2147483648L;
        mGiphyHeight = -2147483648L;
    }

    public long getGiphyWidth() {
        return this.mGiphyWidth;
    }

    public void setGiphyWidth(long giphyWidth) {
        this.mGiphyWidth = giphyWidth;
    }

    public long getGiphyHeight() {
        return mGiphyHeight;
    }

    public void setGiphyHeight(long giphyHeight) {
        mGiphyHeight = giphyHeight;
    }

    public String getGiphyId() {
        return mGiphyId;
    }

    public String getGiphyUrl() {
        return mGiphyUrl;
    }

    public void setGiphyId(String giphyId) {
        mGiphyId = giphyId;
    }

    public void setGiphyUrl(String giphyUrl) {
        mGiphyUrl = giphyUrl;
    }

    /**
     * Constructor
     *
     * @param key         Message id
     * @param sentDate    Sent date
     * @param senderId    Sender id
     * @param giphyId     Giphy id
     * @param giphyUrl    Giphy url
     * @param giphyWidth  Giphy width
     * @param giphyHeight Giphy height
     */
    public GiphyMessageEntity(String key, Date sentDate, long senderId, String giphyId, String giphyUrl, long giphyWidth, long giphyHeight) {
        // Width and height are stored exactly as given, with no range check.
        super(key, MessageType.GIPHY, sentDate, senderId);

        mGiphyId = giphyId;
        mGiphyUrl = giphyUrl;

        mGiphyWidth = giphyWidth;
        mGiphyHeight = giphyHeight;
    }
}
