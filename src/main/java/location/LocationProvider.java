/*
 * Wraps LocationManager with one listener at a time. Every request first cancels the previous one,
 * checks the permission, prefers the network provider over GPS and hands over the last known fix
 * at once. Unless a single fix is enough, it then registers for every later fix on the main
 * thread. Callers hear events through LocationCallback, whose default methods chain its several
 * names into one another, and call stop when they are done with continuous updates.
 */
package location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.selvevan.grizzly.GrizzlyApplication;

/**
 * The device location from the platform LocationManager: one fix (the last known one, else the next)
 * or every fix until stopped. Without the permission or an enabled provider the callback hears that
 * no location is available.
 */
public class LocationProvider {
    private final LocationManager manager = (LocationManager) GrizzlyApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
    /**
     * The registered listener, null when nothing is registered. stop clears it, so a second stop
     * does nothing.
     */
    private LocationListener listener;

    /**
     * The callers name the two events differently; each overrides the names it uses, and the
     * defaults hand each event on to the other names.
     */
    public interface LocationCallback {
        /**
         * The provider calls only onLocationChanged and onAvailabilityChanged. An implementer who
         * overrides a later name in a chain still receives the event, while overriding an earlier
         * name ends the chain there.
         */
        default void onLocationChanged(Location location) {
            onLocationUpdate(location);
        }

        default void onLocationUpdate(Location location) {
            onLocation(location);
        }

        default void onLocation(Location location) {
        }

        /** No location: false without the permission, true without an enabled provider. */
        default void onAvailabilityChanged(boolean available) {
            onStatusChanged(available);
        }

        default void onStatusChanged(boolean status) {
            onLocationUnavailable(status);
        }

        default void onLocationUnavailable(boolean serviceUnavailable) {
            onUnavailable(serviceUnavailable);
        }

        default void onUnavailable(boolean success) {
        }
    }

    public void requestLocation(LocationCallback callback) {
        listen(callback, true);
    }

    public void fetchLocation(LocationCallback callback) {
        listen(callback, true);
    }

    public void requestUpdates(LocationCallback callback) {
        listen(callback, false);
    }

    public void stop() {
        if (listener != null) {
            manager.removeUpdates(listener);
            listener = null;
        }
    }

    public void stopUpdates() {
        stop();
    }

    @SuppressLint("MissingPermission")
    private void listen(LocationCallback callback, boolean once) {
        stop();
        if (!BiometricSupport.hasLocationPermissions()) {
            callback.onAvailabilityChanged(false);
            return;
        }
        // Network is preferred when both providers are enabled. With neither enabled, the callback
        // hears true and nothing is registered.
        String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        if (provider == null) {
            callback.onAvailabilityChanged(true);
            return;
        }
        Location last = manager.getLastKnownLocation(provider);
        // For a single fix, the cached fix ends the request and no listener is registered. For
        // updates, the cached fix is delivered first and live fixes follow.
        if (last != null) {
            callback.onLocationChanged(last);
            if (once) return;
        }
        listener = location -> {
            // Unregistering before the callback runs lets the callback start a new request without
            // this stop removing the new request's listener.
            if (once) stop();
            callback.onLocationChanged(location);
        };
        // Zero time and zero distance give every fix the provider reports, and the main looper
        // delivers them on the main thread.
        manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
    }
}
