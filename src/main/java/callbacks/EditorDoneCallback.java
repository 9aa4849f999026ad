/*
 * It receives the field that fired, so the callee can read it or clear it.
 */
package callbacks;

import android.widget.EditText;

/** The IME "done" action of a text field. */
public interface EditorDoneCallback {
    void onDone(EditText editText);
}
