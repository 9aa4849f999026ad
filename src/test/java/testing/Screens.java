/*
 * Helpers for Robolectric tests that drive screens. waitFor polls a condition while running the
 * main looper's queued work. started returns the next activity an activity launched. locationOn
 * grants location permission and fakes a last known position. shown and touch find a visible view
 * by its text and tap it through its window as a finger would.
 */
package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.util.function.BooleanSupplier;

/** Test support: waiting for the app's answers on the main thread, the screen an activity started, a device location. */
public final class Screens {
    private Screens() {
    }

    public static void waitFor(BooleanSupplier done) {
        waitFor(done, 10000);
    }

    /**
     * Each pass idles the main looper so answers posted back to the main thread run, then sleeps
     * 20 ms to let background threads move on; after millis it fails with "timed out".
     */
    public static void waitFor(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static Intent started(Activity activity) {
        // Peeking while waiting leaves the intent queued; getNextStartedActivity then removes it,
        // so a second call sees the next launch.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void locationOn() {
        locationOn(40.7, -74.0);
    }

    public static void locationOn(double latitude, double longitude) {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // Network and GPS providers are both enabled and given the same location, so the app finds
        // it whichever provider it asks.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).setLastKnownLocation(provider, here);
        }
    }

    /** The shown view in v whose text (or else description) is the given one, as a user sees it; null when none. */
    public static View shown(View v, String text) {
        CharSequence seen = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        // A match must also pass isShown, which needs the view and all its ancestors visible;
        // otherwise the search goes on depth first into the children.
        if (seen != null && text.contentEquals(seen) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger's tap at the middle of the view's part on the screen, given to its window: whatever lies on top there takes it. */
    public static void touch(View view) {
        Rect seen = new Rect();
        // Fails when no part of the view is on screen; the tap lands at the centre of the visible
        // part, so a view covering that point receives it instead.
        assertTrue(view.getGlobalVisibleRect(seen));
        float x = seen.exactCenterX(), y = seen.exactCenterY();
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event keeps the same down time and is stamped 50 ms later, so the pair forms one
        // tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
