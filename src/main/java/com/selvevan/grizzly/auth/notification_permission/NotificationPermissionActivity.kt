/*
 * Shows the notification permission layout but drives it with LocationPermissionFragment as the
 * view model. Tapping the request button calls requestLocationPermission, and the system's answer
 * comes back through onRequestPermissionsResult, which hands it to the same view model.
 */
package com.selvevan.grizzly.auth.notification_permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.chat.banner.BaseChatActivity
import app.binding.NotificationPermissionBinding
import com.selvevan.grizzly.R
import app.location.LocationPermissionFragment
import config.FragmentConfig

class NotificationPermissionActivity :
    BaseChatActivity<NotificationPermissionBinding, LocationPermissionFragment>() {

    override fun createConfig() = FragmentConfig(
        R.layout.activity_notification_permission,
        LocationPermissionFragment::class.java,
        34 // binding variable id
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // In this activity the click is the only path that starts a request; nothing is asked when
        // the screen opens.
        binding.requestButton.setOnClickListener(::onRequestClicked)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded after super, with the request code and arrays unchanged.
        viewModel.onPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun onRequestClicked(v: View) {
        viewModel.requestLocationPermission()
    }

    companion object Launcher {
        fun createIntent(context: Context) =
            Intent(context, NotificationPermissionActivity::class.java)
    }
}
