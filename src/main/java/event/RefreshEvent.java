package event;

/**
 * Posted on the EventBus when a photo upload from the chat ends, so the recent media list reloads.
 */
public class RefreshEvent {
}
