/*
 * The text is set before the visibility check, so a null or empty value also clears what the view
 * showed before.
 */
package text;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/** Text binding helpers. */
public class TextBindingAdapters {
    /** Shows the text, or hides the view (GONE) when the text is empty. */
    public static void setTextOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
