/*
 * Static helpers only. Permission checks use ContextCompat on the application context; requests go
 * through Fragment.requestPermissions or ActivityCompat; fingerprint queries go through
 * FingerprintManagerCompat. Many methods are aliases of a few shared implementations, so changing
 * a shared one changes every alias that calls it.
 */
package location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.Fragment;

import com.selvevan.grizzly.GrizzlyApplication;

/**
 * Fingerprint support and the runtime permissions the screens ask for: location (request 34),
 * camera and photos (request 73) and fingerprint (request 79). Results come back to the activity
 * or fragment that asked.
 */
public class BiometricSupport {
    /**
     * Both location permissions are requested together, and either one granted counts as having
     * location.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The permission is chosen once, at class load: from API 33 image access needs
     * READ_MEDIA_IMAGES, and below 33 it needs READ_EXTERNAL_STORAGE.
     */
    private static final String[] PHOTOS = {Manifest.permission.CAMERA, Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] FINGERPRINT = {Manifest.permission.USE_FINGERPRINT};

    /**
     * This only reads the current grant state and never prompts; using the application context
     * lets it run without an activity.
     */
    private static boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(GrizzlyApplication.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The device has a fingerprint reader. */
    public static boolean isSupported() {
        // Hardware present says nothing about enrollment, which isEnabled checks separately.
        return FingerprintManagerCompat.from(GrizzlyApplication.getContext()).isHardwareDetected();
    }

    /** At least one fingerprint is enrolled. */
    public static boolean isEnabled() {
        return FingerprintManagerCompat.from(GrizzlyApplication.getContext()).hasEnrolledFingerprints();
    }

    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    public static boolean hasFingerprintPermission() {
        return granted(FINGERPRINT[0]);
    }

    public static void requestFingerprintPermission(Fragment fragment) {
        // The fragment overload delivers the result to that fragment's onRequestPermissionsResult,
        // whereas the activity overloads deliver it to the activity.
        fragment.requestPermissions(FINGERPRINT, 79);
    }

    public static boolean hasLocationPermissions() {
        // For example, coarse granted and fine denied still returns true.
        return granted(LOCATION[0]) || granted(LOCATION[1]);
    }

    public static boolean hasLocationPermission() {
        return hasLocationPermissions();
    }

    public static void requestLocationPermissions(Fragment fragment) {
        fragment.requestPermissions(LOCATION, 34);
    }

    public static void requestLocationPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, LOCATION, 34);
    }

    public static void requestLocationPermission(Activity activity) {
        requestLocationPermissions(activity);
    }

    public static void prompt(Activity activity) {
        requestLocationPermissions(activity);
    }

    public static boolean hasCameraAndStoragePermissions() {
        // Both are needed: camera granted with photos denied returns false.
        return granted(PHOTOS[0]) && granted(PHOTOS[1]);
    }

    public static boolean hasPermissions() {
        return hasCameraAndStoragePermissions();
    }

    public static boolean isGranted() {
        return hasCameraAndStoragePermissions();
    }

    public static boolean isAvailable() {
        return hasCameraAndStoragePermissions();
    }

    public static void requestCameraPermissions(Fragment fragment) {
        fragment.requestPermissions(PHOTOS, 73);
    }

    /**
     * The activity receives the answer in its own onRequestPermissionsResult, matched by code 73.
     */
    public static void requestPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, PHOTOS, 73);
    }

    public static void requestPermission(Activity activity) {
        requestPermissions(activity);
    }

    public static void request(Activity activity) {
        requestPermissions(activity);
    }

    public static void requestAccess(Activity activity) {
        requestPermissions(activity);
    }

    public static void requestEnrollment(Activity activity) {
        requestPermissions(activity);
    }

    public static void requestPermissionsFromFragment(Activity activity) {
        requestPermissions(activity);
    }
}
