/*
 * Delegates to TextUtils, so whitespace such as " " does not count as empty.
 */
package location;

import android.text.TextUtils;

/** String checks. */
public class StringUtils {
    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
