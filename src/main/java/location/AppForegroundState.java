package location;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

/** Whether the app is in front, for the push handler: chat pushes become notifications only in the background. */
public class AppForegroundState {
    private static final AppForegroundState instance = new AppForegroundState();

    public static AppForegroundState getInstance() {
        return instance;
    }

    public boolean isInBackground() {
        return !ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /** Message text shows in notifications unless the app lock hides the app's content. */
    public boolean isMessagePreviewEnabled() {
        return !AppContainer.getInstance().getAppLockSettings().isPasscodeSet();
    }
}
