/*
 * Shows the location permission layout with LocationPermissionPresenter as its view model. Its
 * only behaviour of its own is to pass the system's permission-request results on to that
 * presenter, and it sets up no close button.
 */
package com.selvevan.grizzly.auth.location_permission

import android.content.Context
import android.content.Intent
import app.chat.banner.BaseChatActivity
import app.binding.LocationPermissionBinding
import com.selvevan.grizzly.R
import location2.LocationPermissionPresenter
import config.FragmentConfig

class LocationPermissionActivity :
    BaseChatActivity<LocationPermissionBinding, LocationPermissionPresenter>() {

    override fun createConfig() = FragmentConfig(
        R.layout.activity_location_permission,
        LocationPermissionPresenter::class.java,
        34 // binding variable id
    )

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs after super, so the base activity's handling happens first; the presenter gets the
        // request code and both arrays unchanged.
        viewModel.onPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object Launcher {
        fun createIntent(context: Context) = Intent(context, LocationPermissionActivity::class.java)
    }
}
