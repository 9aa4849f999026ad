/*
 * One shared counter tracks started activities: each start adds one and each stop removes one, so
 * zero means no app screen is visible. follow must run on the Application before the first
 * activity starts; any start before that is missed.
 */
package location;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Whether the app is in front, for the push handler: chat pushes become notifications only in the background. It counts the
 * started screens itself (this build has no startup provider to set up ProcessLifecycleOwner).
 */
public class AppForegroundState implements Application.ActivityLifecycleCallbacks {
    private static final AppForegroundState instance = new AppForegroundState();
    /**
     * The counter is only changed from lifecycle callbacks, which run on the main thread.
     */
    private int started;

    public static AppForegroundState getInstance() {
        return instance;
    }

    /** Follows the screens of the app from its start on. */
    public void follow(Application application) {
        started = 0;
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isInBackground() {
        // When screen A opens screen B, B starts (count 2) before A stops (count 1), so the count
        // never reaches 0 during the switch.
        return started == 0;
    }

    /** Message text shows in notifications unless the app lock hides the app's content. */
    public boolean isMessagePreviewEnabled() {
        return !AppContainer.getInstance().getAppLockSettings().isPasscodeSet();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
