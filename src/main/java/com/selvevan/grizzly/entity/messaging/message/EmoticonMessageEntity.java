/*
 * Models an emoji chat message whose payload is one of six EmoticonMessageType constants, and its
 * base type is always MessageType.EMOJI. Incoming data passes a string key, which is resolved
 * through EmoticonMessageType.get. Locally built messages pass the constant directly and have no
 * key or date yet.
 */
package com.selvevan.grizzly.entity.messaging.message;

import com.selvevan.grizzly.GrizzlyApplication;

import java.util.Date;

public class EmoticonMessageEntity extends MessageDataModel {

    public EmoticonMessageType getEmoticonType() {
        return mEmoticonMessageType;
    }

    public void setEmoticonType(EmoticonMessageType mEmoticonMessageType) {
        this.mEmoticonMessageType = mEmoticonMessageType;
    }

    private EmoticonMessageType mEmoticonMessageType;

    /**
     * Constructor
     *
     * @param key           Message id
     * @param sentDate      Sent date
     * @param senderId      Sender id
     * @param emoticonKey Emoticon type key
     */
    public EmoticonMessageEntity(String key, Date sentDate, long senderId, String emoticonKey) {
        super(key, MessageType.EMOJI, sentDate, senderId);
        // get matches the constant's key without regard to case, not the constant's name, and
        // returns null for a null or unknown key, so mEmoticonMessageType may be null here; for
        // example "SMILE2" yields SMILEY but "smiley" yields null.
        mEmoticonMessageType = EmoticonMessageType.get(emoticonKey);
    }

    /**
     * Constructor comfortable
     *
     * @param senderId      Sender id
     * @param emoticonType Emoticon type
     */
    public EmoticonMessageEntity(long senderId, EmoticonMessageType emoticonType) {
        // Key and sent date stay null until assigned, so getSentDateText returns an empty string
        // for a message built this way.
        super(null, MessageType.EMOJI, null, senderId);
        mEmoticonMessageType = emoticonType;
    }

    public enum EmoticonMessageType {
        FIRE("fire_icon2",
                2131230993,
                2132017548,
                2132017921),
        WINK("closeEye",
                2131230996,
                2132017551,
                2132018806),
        DEVIL("angry",
                2131230992,
                2132017547,
                2132018646),
        BLUSH("chink",
                2131230991,
                2132017546,
                2132018703),
        SMILEY("smile2",
                2131230995,
                2132017550,
                2132017913),
        LOVE("LoveEye",
                2131230994,
                2132017549,
                2132017912);


        private final String mKey;
        private final int mResId;
        private final int mOtherMessageId;
        private final int mSelfMessageId;
        private final String messageText;

        EmoticonMessageType(String key, int resId, int otherMessageId, int selfMessageId) {
            mKey = key;
            mResId = resId;
            mOtherMessageId = otherMessageId;
            mSelfMessageId = selfMessageId;
            // Runs once per constant when the enum class is first initialized, so the application
            // instance must already be available before any code touches this enum; the text comes
            // from the self message id, not the other one.
            messageText = GrizzlyApplication.getInstance().getString(selfMessageId);

        }

        public static EmoticonMessageType get(String key) {
            if (key == null) {
                return null;
            }

            for (EmoticonMessageType type : values()) {
                if (type.getKey().equalsIgnoreCase(key)) {
                    return type;
                }
            }

            return null;
        }

        public String getKey() {
            return mKey;
        }

        public String getMessageText() {
            return messageText;
        }

        public int getOtherMessageId() {
            return mOtherMessageId;
        }

        public int getResId() {
            return mResId;
        }

        public int getSelfMessageId() {
            return mSelfMessageId;
        }
    }
}
