/*
 * Routes every message to android.util.Log under one tag, and the many names differ only in level.
 * log, debug and logDebug write debug lines, logVerbose writes verbose lines, info and logInfo
 * write info, logWarning writes warnings, and e and error write errors.
 */
package location;

import android.util.Log;

/**
 * The app's log lines, all under one tag.
 */
public class Logger {
    private static final String TAG = "Grizzly";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    /**
     * Label and message are joined with no separator: ("Geo: ", "ok") logs "Geo: ok".
     */
    public static void logDebug(String label, String message) {
        Log.d(TAG, label + message);
    }

    public static void logVerbose(String message) {
        Log.v(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
