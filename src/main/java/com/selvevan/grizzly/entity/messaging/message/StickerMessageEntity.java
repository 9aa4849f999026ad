package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

/**
 * Chat message showing one of a fixed set of stickers; its type is STICKER.
 */
public class StickerMessageEntity extends MessageDataModel {

    /**
     * Sticker type
     */
    private StickerMessageType mStickerType;

    public StickerMessageType getStickerType() {
        return mStickerType;
    }

    public void setStickerType(StickerMessageType mStickerType) {
        this.mStickerType = mStickerType;
    }

    /**
     * Constructor
     *
     * @param key            Message id
     * @param sentDate       Sent date
     * @param senderId       Sender id
     * @param stickerTypeKey Sticker type key
     */
    public StickerMessageEntity(String key, Date sentDate, long senderId, String stickerTypeKey) {
        super(key, MessageType.STICKER, sentDate, senderId);
        // An unknown or null key leaves the sticker type null, so getStickerType may return null.
        mStickerType = StickerMessageType.get(stickerTypeKey);
    }

    /**
     * Constructor
     *
     * @param key         Message id
     * @param sentDate    Sent date
     * @param senderId    Sender id
     * @param stickerType Sticker type
     */
    public StickerMessageEntity(String key, Date sentDate, long senderId, StickerMessageType stickerType) {
        super(key, MessageType.STICKER, sentDate, senderId);
        mStickerType = stickerType;
    }

    /**
     * Constructor comfortable
     *
     * @param senderId    Sender id
     * @param stickerType Sticker type
     */
    public StickerMessageEntity(long senderId, StickerMessageType stickerType) {
        // Key and sent date stay null here, so getSentDateText returns an empty string for such a
        // message.
        super(null, MessageType.STICKER, null, senderId);
        mStickerType = stickerType;
    }

    /**
     * Each sticker pairs its wire key with a drawable resource id.
     */
    public enum StickerMessageType {
        BEAR("bear", 2131231570),
        LAUGH("laugh", 2131231571),
        SMILE("smile", 2131231569),
        FIRE("fire", 2131231567),
        LOVE("love", 2131231572),
        IDEA("idea", 2131231568);

        private String mKey;
        private int mResId;

        StickerMessageType(String key, int resId) {
            mKey = key;
            mResId = resId;
        }

        /**
         * Matches keys ignoring case and returns null, not a default, for a null or unmatched key.
         */
        public static StickerMessageType get(String key) {
            if (key == null) {
                return null;
            }

            for (StickerMessageType type : values()) {
                if (type.getKey().equalsIgnoreCase(key)) {
                    return type;
                }
            }

            return null;
        }

        public String getKey() {
            return mKey;
        }

        public int getResId() {
            return mResId;
        }
    }
}
