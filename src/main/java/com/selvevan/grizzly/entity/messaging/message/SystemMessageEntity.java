package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

/**
 * Model of system message
 */
public class SystemMessageEntity extends MessageDataModel {

    /**
     * System type
     */
    private SystemMessageType mSystemType;

    public SystemMessageType getSystemType() {
        return mSystemType;
    }

    public void setSystemType(SystemMessageType mSystemType) {
        this.mSystemType = mSystemType;
    }

    /**
     * Constructor
     *
     * @param key           Message id
     * @param sentDate      Sent date
     * @param senderId      Sender id
     * @param systemTypeKey System type key
     */
    public SystemMessageEntity(String key, Date sentDate, long senderId, String systemTypeKey) {
        super(key, MessageType.SYSTEM, sentDate, senderId);
        // A null or unknown key maps to NONE, so mSystemType is never null after this constructor.
        mSystemType = SystemMessageType.get(systemTypeKey);
    }

    /**
     * Constructor
     *
     * @param key        Message id
     * @param sentDate   Sent date
     * @param senderId   Sender id
     * @param systemType System type
     */
    public SystemMessageEntity(String key, Date sentDate, long senderId, SystemMessageType systemType) {
        super(key, MessageType.SYSTEM, sentDate, senderId);
        mSystemType = systemType;
    }

    /**
     * Events reported as system messages in a chat; NONE is used when no key matches.
     */
    public enum SystemMessageType {
        PRIVATE_PHOTOS_ACCESS_GRANTED("private_photos_access_granted"),
        PRIVATE_PHOTOS_ACCESS_REVOKED("private_photos_access_revoked"),
        NONE("none");

        private String key;

        SystemMessageType(String key) {
            this.key = key;
        }

        /**
         * Matches keys ignoring case; a null or unknown key gives NONE, never null.
         */
        public static SystemMessageType get(String key) {
            if (key == null) {
                return NONE;
            }

            for (SystemMessageType type : values()) {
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
}
