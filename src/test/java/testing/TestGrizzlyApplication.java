/*
 * Runs the app's Application under Robolectric so that each test starts as a fresh app against the
 * test server. It starts the server and loads Retrofit's Platform class while the VM name reads
 * "Dalvik". It then drops the EventBus default instance and the open AppDatabase, disconnects both
 * sockets and initialises Firebase. Only then does it run the real onCreate and clear the stored
 * settings and the profile cache.
 */
package testing;

import com.google.firebase.FirebaseApp;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.database.AppDatabase;
import location.AppContainer;
import profile.ProfileCache;

/**
 * The app under Robolectric, against the stand-in server and as on a device: Firebase is set up first (its content provider does that on a device,
 * Robolectric starts none), and Retrofit, which picks its platform from the VM name once, answers on the main thread.
 */
public class TestGrizzlyApplication extends GrizzlyApplication {
    @Override
    public void onCreate() {
        // the app reads its server once, at its first start: always the stand-in
        Backend.start();
        // The original VM name is restored in finally, so only Retrofit's class initialisation
        // sees "Dalvik".
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // a failure on a background thread is reported, not turned into an exit of the test JVM
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        // each test is a new start of the app: screens of earlier tests no longer hear its events, and its database is opened anew
        forget(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
        // The static instance is nulled first and the old database closed after, so the next
        // getDatabase opens a new one.
        AppDatabase open = (AppDatabase) forget(AppDatabase.class, "DATABASE_INSTANCE");
        if (open != null) open.close();
        // and the live connections an earlier test left (without a session they retry for ever, each failure marking
        // the connection lost) are closed
        realtime.ChatSocketManager.INSTANCE.disconnect();
        realtime.UserSocketManager.INSTANCE.disconnect();
        FirebaseApp.initializeApp(this);
        super.onCreate();
        // and no session: the store and the profile cache of an earlier test are gone
        AppContainer.getInstance().getSettings().clearAll();
        ProfileCache.clear();
    }

    /**
     * Sets a private static field to null by reflection and returns what it held; a missing field
     * makes the app start fail with IllegalStateException.
     */
    private static Object forget(Class<?> owner, String field) {
        try {
            java.lang.reflect.Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            Object old = f.get(null);
            f.set(null, null);
            return old;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
