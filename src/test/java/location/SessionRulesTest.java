/*
 * Exercises shared behaviour against the test server. An HTTP error body must become an ApiError
 * with its code and type. Two calls enqueued under one tag must run one after the other. The
 * session store must persist across new AppLockSettings instances until logout clears it and
 * restarts at the welcome screen.
 */
package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.waitFor;

import android.app.Application;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import app.api.ApiClient;
import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.entity.myprofile.MembershipEntity;
import com.selvevan.grizzly.entity.request.SignInSEntity;
import com.selvevan.grizzly.enums.ApiErrorEnum;
import errors.ApiError;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Call;
import testing.Backend;

/** The rules the shared classes carry: error answers, tagged calls, the stored session. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {
    /**
     * Builds a sign-in Call through the app's ApiClient without executing it; the three null
     * arguments are passed as they stand, and only the body carries email and password.
     */
    private static Call<MembershipEntity> signIn(String email, String password) {
        SignInSEntity body = new SignInSEntity();
        body.setEmail(email);
        body.setPassword(password);
        return ApiClient.get().signIn(null, null, null, body);
    }

    @Test
    public void errorBodyBecomesTheAppsApiError() {
        JsonObject user = Backend.newUser("Ed", 40.7, -74.0);
        ApiCallbackHost host = new ApiCallbackHost();
        AtomicReference<ApiError> error = new AtomicReference<>();
        // A wrong password makes the server answer 401; the callback overrides only onApiError, so
        // the test records what the host parsed from the error body.
        host.enqueue(signIn(user.get("email").getAsString(), "wrong"), new ApiCallback<MembershipEntity>(host) {
            @Override
            public void onApiError(Call<MembershipEntity> call, ApiError apiError) {
                error.set(apiError);
            }
        }, "sign_in");
        waitFor(() -> error.get() != null);
        assertEquals(401, error.get().getCode());
        assertEquals(ApiErrorEnum.INVALID_CREDENTIALS, error.get().getError().getType());
    }

    @Test
    public void callUnderARunningTagRunsAfterIt() {
        JsonObject user = Backend.newUser("Flo", 40.7, -74.0);
        ApiCallbackHost host = new ApiCallbackHost();
        List<Object> answers = new CopyOnWriteArrayList<>();
        ApiCallback<MembershipEntity> callback = new ApiCallback<MembershipEntity>(host) {
            @Override
            public void onApiSuccess(Call<MembershipEntity> call, retrofit2.Response<MembershipEntity> response) {
                answers.add(call);
            }
        };
        Call<MembershipEntity> first = signIn(user.get("email").getAsString(), "secret");
        Call<MembershipEntity> second = signIn(user.get("email").getAsString(), "secret");
        host.enqueue(first, callback, "sign_in");
        host.enqueue(second, callback, "sign_in");
        // Right after enqueueing, the second call is not yet executed and the first is not
        // cancelled: a tag that is already running queues later calls instead of replacing the
        // earlier one.
        assertFalse(second.isExecuted());
        assertFalse(first.isCanceled());
        waitFor(() -> !host.isRunning("sign_in") && answers.size() == 2);
        // Answers arrive in enqueue order, so the list must hold the first call and then the
        // second, each recorded by the same callback.
        assertEquals(Arrays.asList(first, second), answers);
    }

    @Test
    public void sessionSurvivesRestartAndLogoutClearsIt() {
        Application app = ApplicationProvider.getApplicationContext();
        // Each AppLockSettings instance reads the same stored values, so a fresh instance after
        // two separate setters behaves like the store after an app restart.
        new AppLockSettings().setAccessToken("token-1");
        new AppLockSettings().setUserId(42);
        AppLockSettings restarted = new AppLockSettings();
        assertEquals("token-1", restarted.accessToken());
        assertEquals(42, restarted.getUserId());
        AppLockSettings session = AppContainer.getInstance().getSessionStore();
        session.setAccessToken("token-1");
        session.setUserId(42);
        // logout must clear the login state, reset the user id to 0 and start the welcome activity
        // with FLAG_ACTIVITY_CLEAR_TASK, so no earlier screen stays in the back stack.
        AppContainer.getInstance().logout(app);
        assertFalse(session.isLoggedIn());
        assertEquals(0, session.getUserId());
        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertEquals("com.selvevan.grizzly.activity.WelcomeActivity", welcome.getComponent().getClassName());
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
