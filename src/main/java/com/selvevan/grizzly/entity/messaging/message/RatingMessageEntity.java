package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

/**
 * Model of rating message
 */
public class RatingMessageEntity extends MessageDataModel {

    /**
     * Constructor
     *
     * @param key      Message id
     * @param sentDate Sent date
     * @param senderId Sender id
     */
    public RatingMessageEntity(String key, Date sentDate, long senderId) {
        // Chat message with no payload beyond the shared fields; its type is RATING.
        super(key, MessageType.RATING, sentDate, senderId);
    }
}
