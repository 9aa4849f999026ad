/*
 * Adds the sourceId fixed at construction to each text change and passes it to
 * _internalCallbackOnTextChanged. That method has no default, so every TextListener must implement
 * it.
 */
package callbacks;

/** The text-change listener of the bindings: passes the new text on to its binding with the field's callback id. */
public final class TextHandler implements TextChangeCallback {
    private final TextListener listener;
    private final int sourceId;

    public TextHandler(TextListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onChanged(String text) {
        // The whole text goes to the listener on every change.
        listener._internalCallbackOnTextChanged(sourceId, text);
    }

    public interface TextListener {
        void _internalCallbackOnTextChanged(int sourceId, String text);
    }
}
