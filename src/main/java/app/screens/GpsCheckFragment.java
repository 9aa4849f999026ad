/*
 * Checks that the GPS provider is on and that location permission is held before calling the
 * listener's onLocationReady. If GPS is off it shows a confirm dialog that opens the system
 * location settings. If GPS is on but permission is missing it asks for it, and
 * handlePermissionResult continues the flow once permission has been granted.
 */
package app.screens;

import app.binding.GpsFragmentBinding;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.dialog.ConfirmDialog;

import com.selvevan.grizzly.GrizzlyApplication;

import location.BiometricSupport;

public class GpsCheckFragment extends BaseCallbackFragment<GpsFragmentBinding> {

    /**
     * Stays false when isProviderEnabled throws, so a failed check is treated as GPS being off and
     * the dialog is shown.
     */
    boolean gpsEnabled = false;

    public void ensureLocationEnabled() {
        LocationManager locationManager = (LocationManager) getViewContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }


        if (!gpsEnabled) {

            ConfirmDialog dialog = ConfirmDialog.create(GrizzlyApplication.getContext().getString(2132018375), GrizzlyApplication.getContext().getString(2132017555), GrizzlyApplication.getContext().getString(2132017554), null);
            ConfirmDialog.ConfirmDialogListener listener = new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    // Nothing re-checks GPS after the settings screen; the check runs again only
                    // when ensureLocationEnabled is called again.
                    getViewContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                }
            };

            // A non-cancelable dialog can only be closed with its buttons. onCancel does nothing,
            // so the flow simply stops there.
            dialog.setCancelable(false);
            dialog.setListener(listener);
            dialog.show(((AppCompatActivity) getHostActivity()).getSupportFragmentManager(), dialog.getClass().getSimpleName());
        } else {

            if (BiometricSupport.hasLocationPermissions())
                requireListener().onLocationReady();
            else
                BiometricSupport.requestLocationPermissions(getHostFragment());
        }


    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 34 is handled. If permission is still missing afterwards, no listener
        // method is called.
        if (requestCode == 34) {
            if (BiometricSupport.hasLocationPermissions()) {
                proceedAfterLocation();
            }

        }
    }

    public void proceedAfterLocation() {
        requireListener().onLocationReady();
    }

}
