/*
 * Walks the app's start flow under Robolectric and prints each screen's visible texts. From the
 * launcher intent it builds each activity and follows the next intent it starts, for at most five
 * screens. On a screen with a login button it enters a new user's credentials and stops once that
 * activity finishes. On a screen that starts nothing but has a primary button, it clicks secondary
 * then primary to move on. Finally it relaunches the launcher and prints the main screen.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start (README, "Start"): the stand-in server on a loopback port, then the launcher activity under
 * Robolectric, following the screens it opens, each printed with the texts it shows; on the welcome screen it takes
 * "Log in" with a user made on the server, and goes on to the main screen. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("server: " + Backend.start());
        Screens.locationOn();
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Five caps the screens followed, so a loop between screens cannot run forever; a null
        // next intent ends the walk early.
        for (int i = 0; i < 5 && intent != null; i++) {
            Activity activity = show(context, intent);
            if (activity.findViewById(R.id.loginButton) != null) {
                JsonObject user = Backend.newUser("Sam", 40.7, -74.0);
                ((EditText) activity.findViewById(R.id.loginEmail)).setText(user.get("email").getAsString());
                ((EditText) activity.findViewById(R.id.loginPassword)).setText("secret");
                activity.findViewById(R.id.loginButton).performClick();
                // Waiting for isFinishing confirms the sign-in answer came back and the login
                // screen closed itself.
                Screens.waitFor(activity::isFinishing);
                System.out.println("signed in as " + user.get("email").getAsString());
                break;
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null && activity.findViewById(R.id.primaryButton) != null) {
                activity.findViewById(R.id.secondaryButton).performClick();
                activity.findViewById(R.id.primaryButton).performClick();
                next = shadowOf(activity).getNextStartedActivity();
            }
            intent = next;
        }
        // Launched again after sign-in, the launcher must lead to the main screen; the bottom
        // navigation appearing marks it as loaded.
        Activity main = show(context, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Screens.waitFor(() -> main.findViewById(R.id.bottom_navigation) != null);
        StringBuilder texts = new StringBuilder();
        collect(main.getWindow().getDecorView(), texts);
        System.out.println("main screen, loaded:" + texts);
    }

    private static Activity show(Context context, Intent intent) throws Exception {
        ActivityInfo info = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        // An activity-alias resolves with targetActivity set, so the class to build is taken from
        // it rather than the alias name.
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        Screens.waitFor(() -> true);
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getName() + texts);
        return activity;
    }

    private static void collect(View view, StringBuilder texts) {
        // Only visible views are walked, so texts inside gone or invisible subtrees are left out,
        // and empty TextViews add nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.append("\n  [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
