/*
 * Static helpers for Android views and system services: copying text to the clipboard, converting
 * dp to pixels, reading the status bar, navigation bar and action bar heights, getting the default
 * time zone's raw offset, testing strings for null or empty, and turning an OkHttp request body
 * into text. The methods keep no state. Only getNavigationBarHeight calls other helpers here,
 * picking one of two private measurements by API level.
 */
package location;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.os.Build;
import android.util.TypedValue;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import java.io.IOException;
import java.util.TimeZone;

import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Assorted Android helper methods
 */
public class AndroidUtils {
    /**
     * Copy selected string to clipboard
     *
     * @param copied  string to copy to clipboard
     * @param context provided content in which operation is done
     */
    public static void copyToClipboard(Context context, String copied) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Copied Text" is only the clip's label; the text the user pastes is the copied argument.
        ClipData clip = ClipData.newPlainText("Copied Text", copied);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Transform current dp to px according to specific device screen's density
     * @param dp value of density pixel to transform
     * @param context provided content in which operation is done
     * @return pixel value of selected dp
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The result is rounded, not truncated. For example, 16 dp at density 2.75 gives 44.0, so
        // 44, and 3 dp at density 1.5 gives 4.5, which rounds to 5.
        return Math.round((float) dp * density);
    }

    public static int getNavigationBarHeight(Context context) {
        // From API 30 the height is measured from the current window's insets; older versions fall
        // back to the framework dimension resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return getNavigationBarHeightApi30(context);
        } else {
            return getNavigationBarHeightLegacy(context);
        }
    }

    private static int getNavigationBarHeightApi30(Context context) {
        WindowManager windowManager = context.getSystemService(WindowManager.class);

        if (windowManager != null) {
            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            Insets navigationBarInsets = windowMetrics.getWindowInsets().getInsets(WindowInsets.Type.navigationBars());
            // Only the bottom inset is returned, so a navigation bar along a side edge is not
            // counted here.
            return navigationBarInsets.bottom;
        }
        return 0;
    }

    private static int getNavigationBarHeightLegacy(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the framework has no such dimension, and the method then
        // returns 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // This is the same lookup as the legacy navigation bar path, against the status bar
        // dimension; the result is 0 when it is absent.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getTimeZoneOffset() {
        TimeZone timeZone = TimeZone.getDefault();
        // getRawOffset leaves out daylight saving. A zone at UTC+1 returns 3600000 milliseconds
        // even while summer time is in effect.
        return (timeZone != null) ? timeZone.getRawOffset() : 0;
    }


    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // The theme attribute with this id is resolved, following references because the last
        // argument is true. If the theme does not define it, 0 is returned; otherwise the packed
        // dimension is converted to pixels with the current display metrics.
        if (context.getTheme().resolveAttribute(2130968584, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }


    public static String requestBodyToString(RequestBody body) {
        try {
            final Buffer buffer = new Buffer();
            // A null body yields an empty string without touching the buffer.
            if (body != null)
                body.writeTo(buffer);
            else
                return "";
            // The whole buffered body is decoded as UTF-8.
            return buffer.readUtf8();
        } catch (final IOException e) {
            // An IOException from writeTo is not thrown on; the caller gets this literal text
            // instead of the body.
            return "did not work";
        }
    }

}
