/*
 * A process-wide singleton: every static getter returns the same container, and every instance
 * getter returns the same AppLockSettings, so state written under one name reads back under any
 * other. Login checks and the current user come straight from that store. logout wipes the store,
 * the profile cache and the running services, then restarts the app at the welcome screen.
 */
package location;

import android.content.Context;
import android.content.Intent;

import com.selvevan.grizzly.GrizzlyApplication;

import profile.ProfileCache;

/**
 * Holds the one session store. Its callers name it by role (session, settings, preferences,
 * account, app lock settings); every accessor hands the same AppLockSettings.
 */
public class AppContainer {
    public static final AppContainer instance = new AppContainer();
    /**
     * This must stay below instance: Java runs static initializers in textual order, so placed
     * above instance it would call through null and throw NullPointerException.
     */
    public static final AppLockSettings session = instance.getSessionStore();

    private final AppLockSettings store = new AppLockSettings();

    public static AppContainer getInstance() {
        return instance;
    }

    public static AppContainer instance() {
        return instance;
    }

    public static AppContainer get() {
        return instance;
    }

    public AppLockSettings getSessionStore() {
        return store;
    }

    public AppLockSettings getSession() {
        return store;
    }

    public AppLockSettings session() {
        return store;
    }

    public AppLockSettings getSettings() {
        return store;
    }

    public AppLockSettings getPreferences() {
        return store;
    }

    public AppLockSettings getUserPreferences() {
        return store;
    }

    public AppLockSettings getPrefs() {
        return store;
    }

    public AppLockSettings getAccount() {
        return store;
    }

    public AppLockSettings getAppLockSettings() {
        return store;
    }

    public AppLockSettings appLockSettings() {
        return store;
    }

    public AppLockSettings appLockStore() {
        return store;
    }

    public com.selvevan.grizzly.entity.myprofile.MyProfile getCurrentUser() {
        return store.currentUser();
    }

    public boolean isLoggedIn() {
        return store.isLoggedIn();
    }

    public boolean isUserLoggedIn() {
        return store.isLoggedIn();
    }

    /**
     * Drops what signing in left behind (the saved legacy credentials) once the signed-in app starts.
     */
    public void clearSession() {
        store.clearGuestSession();
    }

    /**
     * Wipes the stored session and the cached profile, then returns to the welcome screen in a
     * new task, so back cannot reach the signed-in screens.
     */
    public void logout(Context context) {
        Analytics.trackSignOut();
        store.clearAll();
        ProfileCache.clear();
        // the live connections still hold the old session
        GrizzlyApplication.stopServices();
        // The welcome activity is named by a string, so a wrong name fails only at runtime, with
        // ActivityNotFoundException.
        Intent intent = new Intent().setClassName(context, "com.selvevan.grizzly.activity.WelcomeActivity");
        // NEW_TASK is also what lets a non-activity context, such as the application, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
