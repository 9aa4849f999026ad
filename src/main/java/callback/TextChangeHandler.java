/*
 * Adapts TextChangeCallback to a TextChangeListener by adding the sourceId fixed at construction,
 * so one listener can serve several fields.
 */
package callback;

import callbacks.TextChangeCallback;

/** The text-change listener of the bindings: passes the new text on to its binding with the field's callback id. */
public final class TextChangeHandler implements TextChangeCallback {
    private final TextChangeListener listener;
    private final int sourceId;

    public TextChangeHandler(TextChangeListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onChanged(String text) {
        // Every change is forwarded, with no filtering of repeated or unchanged text.
        listener.onTextChanged(sourceId, text);
    }

    public interface TextChangeListener {
        void onTextChanged(int sourceId, String text);
    }
}
