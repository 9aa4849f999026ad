package location;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.function.Consumer;

/**
 * Hands out the Firebase messaging token, which the server also takes as the device id. A failed
 * fetch hands null.
 */
public class PushTokenProvider {
    private static final PushTokenProvider INSTANCE = new PushTokenProvider();

    public static PushTokenProvider getInstance() {
        return INSTANCE;
    }

    public static PushTokenProvider instance() {
        return INSTANCE;
    }

    public void fetchToken(Consumer<String> callback) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> callback.accept(task.isSuccessful() ? task.getResult() : null));
    }

    public void fetchDeviceId(Consumer<String> callback) {
        fetchToken(callback);
    }

    public void getToken(Consumer<String> callback) {
        fetchToken(callback);
    }
}
