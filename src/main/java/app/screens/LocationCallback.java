/*
 * Whether or not a location fix arrives, builds a sign-in entity on the fragment from the stored
 * credentials and the device id, stores it, and asks the fragment to sign in.
 */
package app.screens;

import android.location.Location;

import location.LocationProvider;

class LocationCallback implements LocationProvider.LocationCallback {
    final SignInFragment fragment;
    final String deviceId;

    LocationCallback(SignInFragment fragment, String deviceId) {
        this.fragment = fragment;
        this.deviceId = deviceId;
    }

    @Override
    public void onLocationUnavailable(boolean serviceUnavailable) {
        // With no fix, the coordinates fall back to 0.0, 0.0.
        fragment.setSignInEntity(fragment.buildEntityFromLocation(0.0, 0.0, deviceId));
        fragment.triggerSignIn();
    }

    @Override
    public void onLocationUpdate(Location location) {
        fragment.setSignInEntity(fragment.buildEntityFromLocation(location.getLatitude(), location.getLongitude(), deviceId));
        fragment.triggerSignIn();
    }
}
