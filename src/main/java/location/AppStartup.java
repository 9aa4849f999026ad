/*
 * The tree count check keeps repeated init calls from planting a second DebugTree, which would log
 * every line twice.
 */
package location;

import timber.log.Timber;

/**
 * Work done once at process start, after the stored settings are migrated: from here on the log
 * goes to logcat.
 */
public class AppStartup {
    public static void init() {
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
