/*
 * Measures a view against a width and height, using AT_MOST or EXACTLY per axis, and logs the
 * measured size before and after.
 */
package app.ui.measure;

import debug.DebugLog;

import android.view.View;

public class ViewMeasureHelper {
    private static void measureWithSpecs(View view, int width, int height, int widthSpec, int heightSpec) {
        DebugLog.d("\tdesired (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
        // A gone view is measured with a zero size.
        boolean gone = view.getVisibility() == View.GONE;
        if (gone) {
            width = height = 0;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(width, widthSpec), View.MeasureSpec.makeMeasureSpec(height, heightSpec));
        DebugLog.d("\tactual (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Both sizes act as upper bounds.
     */
    public static void measureAtMost(View view, int width, int height) {
        measureWithSpecs(view, width, height,
                View.MeasureSpec.AT_MOST,
                View.MeasureSpec.AT_MOST);
    }

    /**
     * The width is an upper bound and the height is forced exactly.
     */
    public static void measureFixedHeight(View view, int width, int height) {
        measureWithSpecs(view, width, height,
                View.MeasureSpec.AT_MOST,
                View.MeasureSpec.EXACTLY);
    }

    /**
     * The width is forced exactly and the height is an upper bound.
     */
    public static void measureFixedWidth(View view, int width, int height) {
        measureWithSpecs(view, width, height,
                View.MeasureSpec.EXACTLY,
                View.MeasureSpec.AT_MOST);
    }
}
