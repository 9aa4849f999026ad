/*
 * Forwards a text field's IME action to one of two listener kinds, chosen by the constructor used.
 * Both get the fixed sourceId, one with the field's text and the other with the field itself. Only
 * key-down events and non-key actions act, and every action is reported as handled.
 */
package callback;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The editor action listener data-binding code attaches to text fields: an IME action (done,
 * send, search...) is passed on to the binding with the id of the field's callback, together with
 * the field's text or the field itself, as the binding asks.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    private final Listener textListener;
    private final EditorActionListener viewListener;
    private final int sourceId;

    public EditorActionHandler(Listener listener, int sourceId) {
        this.textListener = listener;
        // Exactly one of the two listeners is non-null, decided by the constructor.
        this.viewListener = null;
        this.sourceId = sourceId;
    }

    public EditorActionHandler(EditorActionListener listener, int sourceId) {
        this.textListener = null;
        this.viewListener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // A hardware enter key sends a down and an up event; only the down one acts.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            // Returning true for the up event consumes it as well, so the field does not act on it
            // either.
            return true;
        }
        if (textListener != null) {
            // The text is copied to a String at the moment of the action.
            textListener.onEditorAction(sourceId, view.getText().toString());
        } else {
            // The cast holds only when the handler is attached to an EditText; on a plain TextView
            // it throws ClassCastException.
            viewListener.onEditorAction(sourceId, (EditText) view);
        }
        // Returning true marks the action as handled, so the IME's default for it, such as closing
        // the keyboard on done, does not run.
        return true;
    }

    public interface Listener {
        void onEditorAction(int sourceId, String text);
    }

    public interface EditorActionListener {
        void onEditorAction(int sourceId, EditText view);
    }
}
