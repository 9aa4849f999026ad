/*
 * One shared instance, returned by both getInstance and instance, asks Firebase Messaging for the
 * token asynchronously and hands the result to a Consumer when the task completes. fetchDeviceId
 * adds a fallback, and getToken is fetchToken under another name.
 */
package location;

import android.provider.Settings;

import com.google.firebase.FirebaseApp;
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
        // The listener runs once whether the task succeeded or failed, so the callback is always
        // called, with null for a failure.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> callback.accept(task.isSuccessful() ? task.getResult() : null));
    }

    /** The token, or the system's id of this device when the token can't be had (the connects need one). */
    public void fetchDeviceId(Consumer<String> callback) {
        // Only a null token takes the fallback, which is read through the Firebase app's context.
        fetchToken(token -> callback.accept(token != null ? token
                : Settings.Secure.getString(FirebaseApp.getInstance().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID)));
    }

    public void getToken(Consumer<String> callback) {
        fetchToken(callback);
    }
}
