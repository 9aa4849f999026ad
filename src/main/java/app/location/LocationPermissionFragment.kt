/*
 * Runs the notification permission request of sign-up and then always hands over to
 * LocationPermissionActivity, finishing the current activity. On API 33 and later, the request is
 * made only when the permission is not yet granted; earlier versions and granted cases go straight
 * on. The request is made on the activity, so the activity must pass its results to
 * onPermissionsResult.
 */
package app.location

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.binding.NotificationPermissionBinding
import app.screens.BaseFragment
import com.selvevan.grizzly.auth.location_permission.LocationPermissionActivity

/** The notification step of the sign-up: asks for the notification permission, then goes on to the location step. */
class LocationPermissionFragment : BaseFragment<NotificationPermissionBinding>() {
    fun requestLocationPermission() {
        val activity = requireActivity()
        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
        } else {
            openLocationStep()
        }
    }

    fun onPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A denial goes on as well: notifications are optional.
        if (requestCode == REQUEST_CODE) openLocationStep()
    }

    private fun openLocationStep() {
        startActivity(LocationPermissionActivity.createIntent(requireActivity()))
        requireActivity().finish()
    }

    private companion object {
        const val REQUEST_CODE = 35
    }
}
