package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

/**
 * Chat message with no payload beyond the shared fields; its type is GRRRR.
 */
public class GrrrrMessageEntity extends MessageDataModel {

    /**
     * Constructor
     *
     * @param key      Message id
     * @param sentDate Sent date
     * @param senderId Sender id
     */
    public GrrrrMessageEntity(String key, Date sentDate, long senderId) {
        super(key, MessageType.GRRRR, sentDate, senderId);
    }

    /**
     * Constructor comfortable
     *
     * @param senderId Sender id
     */
    public GrrrrMessageEntity(long senderId) {
        // Key and sent date stay null here, so getSentDateText returns an empty string for such a
        // message.
        super(null, MessageType.GRRRR, null, senderId);
    }
}
