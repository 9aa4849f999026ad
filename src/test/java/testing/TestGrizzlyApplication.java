package testing;

import com.google.firebase.FirebaseApp;
import com.selvevan.grizzly.GrizzlyApplication;

/**
 * The app under Robolectric as on a device: Firebase is set up first (its content provider does that on a device,
 * Robolectric starts none), and Retrofit, which picks its platform from the VM name once, answers on the main thread.
 */
public class TestGrizzlyApplication extends GrizzlyApplication {
    @Override
    public void onCreate() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
