package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

public class RequestInfoMessageEntity extends MessageDataModel {

    /**
     * Constructor
     *
     * @param key      Message id
     * @param sentDate Sent date
     * @param senderId Sender id
     */
    public RequestInfoMessageEntity(String key, Date sentDate, long senderId) {
        // Chat message with no payload beyond the shared fields; its type is REQUEST_INFO.
        super(key, MessageType.REQUEST_INFO, sentDate, senderId);
    }

    /**
     * Constructor comfortable
     *
     * @param senderId Sender id
     */
    public RequestInfoMessageEntity(long senderId) {
        // Key and sent date stay null here, so getSentDateText returns an empty string for such a
        // message.
        super(null, MessageType.REQUEST_INFO, null, senderId);
    }
}
