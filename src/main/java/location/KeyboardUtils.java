/*
 * Hides the soft keyboard through InputMethodManager, either for a given view or for whichever
 * view has focus in an activity.
 */
package location;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Hides the soft keyboard. */
public class KeyboardUtils {
    /** Hides the keyboard of the activity's focused view; does nothing without one. */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            hideKeyboard(activity, activity.getCurrentFocus());
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies its window's token, so any view in the same window as the focused
        // field serves.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
