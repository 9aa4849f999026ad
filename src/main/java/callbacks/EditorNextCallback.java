/*
 * It receives the field itself rather than its text, leaving the move of focus to the callee.
 */
package callbacks;

import android.widget.EditText;

/** The IME "next" action of a text field. */
public interface EditorNextCallback {
    void onNext(EditText editText);
}
