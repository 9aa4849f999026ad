/*
 * Sends a profile-view request through UserService when the device is online and does not wait for
 * it. Nothing is sent offline, and nothing is retried.
 */
package location;

import android.content.Context;

import app.api.UserService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Tells the server that the signed-in user viewed a profile, so that user gets a visitor. */
public final class ProfileTracker {
    private ProfileTracker() {
    }

    public static void trackProfileView(Context context, long userId) {
        if (!NetworkUtils.isOnline(context)) return;
        // Retrofit calls onResponse for every HTTP reply, error codes included, so only failures
        // to get any reply reach the log.
        UserService.get().trackProfileView(userId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Logger.log("Profile view of " + userId + " not sent: " + t.getMessage());
            }
        });
    }
}
