/*
 * Sends messages and throwables to Timber. The static block runs once, when the class is first
 * used.
 */
package logging;

import timber.log.Timber;

/**
 * Logs through Timber, planting its debug tree when none is planted yet; log(Throwable) also
 * serves as an Rx error consumer.
 */
public class ErrorLogger {
    static {
        // Planting only when no tree exists keeps a tree the app planted and avoids logging each
        // line twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }

    public static void log(String message) {
        Timber.d(message);
    }

    public static void log(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void logError(String message) {
        Timber.e(message);
    }

    public static void logError(Throwable throwable) {
        Timber.e(throwable);
    }
}
