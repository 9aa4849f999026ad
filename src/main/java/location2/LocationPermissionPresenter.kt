/*
 * A fragment that lets the user into the main screen only once GPS is on and location permission
 * is granted. checkLocationEnabled first asks LocationManager about the GPS provider. If GPS is
 * off, it shows a dialog that leads to system settings; if GPS is on, it either opens the main
 * screen or requests permissions. onPermissionsResult opens the main screen only for request code
 * 34 and only when the permission check now passes.
 */
package location2

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.binding.LocationPermissionBinding
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog.ConfirmDialogListener
import app.screens.BaseFragment
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.MainActivity
import location.BiometricSupport

class LocationPermissionPresenter : BaseFragment<LocationPermissionBinding>() {
    /**
     * If isProviderEnabled throws, the previous value stays, which is false on the first call.
     */
    private var gpsEnabled = false
    private fun openMainScreen() {
        getHostActivity().startActivity(MainActivity.newIntent(getHostActivity()).apply {
            // CLEAR_TASK together with NEW_TASK removes the existing activities so that
            // MainActivity becomes the root of the task; finish then closes the host as well.
            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        getHostActivity().finish()
    }

    fun checkLocationEnabled() {
        val locationManager: LocationManager =
            getHostContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ignored: Exception) {
        }
        if (!gpsEnabled) {
            val dialog: ConfirmDialog = ConfirmDialog.newInstance(
                GrizzlyApplication.getInstance().getString(
                    R.string.title_turn_on_gps
                ),
                GrizzlyApplication.getInstance().getString(R.string.turn_on_gps),
                GrizzlyApplication.getInstance().getString(R.string.title_go_to_settings),
                null
            )
            val listener: ConfirmDialogListener = object : ConfirmDialogListener {
                override fun onConfirm() {
                    // Confirm opens the system location settings; GPS is checked again only when
                    // checkLocationEnabled runs again.
                    getHostContext().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    dialog.dismiss()
                }
                override fun onCancel() {}
            }
            // Not cancelable, so a back press or a tap outside can't dismiss it, and onCancel does
            // nothing.
            dialog.setCancelable(false)
            dialog.setListener(listener)
            dialog.show(
                (getHostActivity() as AppCompatActivity).getSupportFragmentManager(),
                dialog.javaClass.simpleName
            )
        } else {
            if (BiometricSupport.hasLocationPermissions()) {
                openMainScreen()
            } else {
                BiometricSupport.requestLocationPermissions(getHostActivity())
            }
        }
    }

    fun onPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray?
    ) {
        // Results for any other request code, and denials, leave the user on this screen.
        if (requestCode == 34) {
            if (BiometricSupport.hasLocationPermissions()) {
                openMainScreen()
            }
        }
    }
}
