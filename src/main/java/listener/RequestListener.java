/*
 * The implementer decides what the next page is; the caller passes no offset or page number.
 */
package listener;

/** Asks for the next page of a paged list. */
public interface RequestListener {
    void onSendRequested();
}
