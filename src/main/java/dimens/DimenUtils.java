/*
 * Converts dp to whole pixels by the screen density, rounded to the nearest pixel: 10dp at density
 * 2.75 is 27.5, which becomes 28.
 */
package dimens;

import android.content.Context;

/** Dimension conversions. */
public final class DimenUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
