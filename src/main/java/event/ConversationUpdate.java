/*
 * An immutable event: the text and sender are set once in the constructor, and every subscriber
 * reads the same two values.
 */
package event;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

/**
 * A chat message that arrived while the app is open (posted on the EventBus instead of a
 * notification): its preview text and its sender.
 */
public class ConversationUpdate {
    private final String message;
    private final EncounterUserEntity user;

    public ConversationUpdate(String message, EncounterUserEntity user) {
        this.message = message;
        this.user = user;
    }

    public String getMessage() {
        return message;
    }

    public EncounterUserEntity getUser() {
        return user;
    }
}
