/*
 * Opens the dev menu and navigates its Compose-built HTTP logger by text, checking that an API
 * call made just before is listed with its URL, method and response code. find walks the window's
 * view tree for Compose roots, lays each out, and searches its semantics nodes for text containing
 * the wanted string. It retries for up to ten seconds, advancing the looper between passes. click
 * takes the found node's onClick semantics action and invokes it.
 */
package com.selvevan.grizzly.devmenu.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import app.api.ApiClient;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testing.Backend;

/** J47: the dev menu's HTTP logger. */
@RunWith(RobolectricTestRunner.class)
public class DevMenuTest {
    /** The first node, merged as the screen reader sees it, whose text is (or contains) the given text. */
    private static SemanticsNode find(Activity activity, String text) {
        // The deadline is in real time; each pass also moves looper time on by 50 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Depth-first walk of the decor view's descendants using an explicit stack.
            Deque<View> views = new ArrayDeque<>();
            views.push(activity.getWindow().getDecorView());
            while (!views.isEmpty()) {
                View view = views.pop();
                // A Compose root's content is read through its semantics rather than as child
                // views.
                if (view instanceof ViewRootForTest) {
                    // as Compose's test rule does: lay out what was composed before reading it
                    ((ViewRootForTest) view).measureAndLayoutForTest();
                    for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) view).getSemanticsOwner(), true, true)) {
                        // The text value is matched with contains on its string form, so partial
                        // text matches, e.g. "/profile/me" also finds the full URL.
                        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                                && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().contains(text)) return node;
                    }
                } else if (view instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.push(((ViewGroup) view).getChildAt(i));
                }
            }
            // Fails naming the missing text once ten seconds have passed; otherwise the outer loop
            // tries again.
            assertTrue("no " + text + " shown", System.currentTimeMillis() < end);
        }
    }

    private static void click(Activity activity, String text) {
        // If the found node has no onClick action, get throws here.
        AccessibilityAction<Function0<Boolean>> onClick = find(activity, text).getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        onClick.getAction().invoke();
    }

    @Test
    public void j47_httpLoggerListsTheAppsRequestsWithTheirDetail() throws Exception {
        Backend.signedIn("Ann");
        // A real request through the app's client, made before the menu opens, gives the logger an
        // entry to list.
        assertEquals(200, ApiClient.get().getMyProfile().execute().code());
        DevMenuActivity activity = Robolectric.buildActivity(DevMenuActivity.class).setup().get();
        click(activity, activity.getString(com.selvevan.grizzly.R.string.menu_logger_http));
        // Opens the logged request's detail by its path.
        click(activity, "/profile/me");
        // The detail must show the full URL, the backend's start prefix joined to the path.
        find(activity, Backend.start() + "/profile/me");
        find(activity, activity.getString(com.selvevan.grizzly.R.string.http_logger_response));
        // the log keeps the request's method and the answer's code
        find(activity, "GET");
        find(activity, "200");
    }
}
