/*
 * Shows the developer menu: the screen is fixed to portrait and drawn edge to edge, then
 * DevMenuScreen runs inside MaterialTheme with the AppColors scheme, driven by a DevMenuStore
 * built from this activity's dependency component.
 */
package com.selvevan.grizzly.devmenu.component.activity

import androidx.compose.material3.MaterialTheme
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import di.DevMenuDIComponent as DevMenuDependencies
import devmenu.DevMenuScreen
import devmenu.DevMenuStore
import app.ui.theme.AppColors

class DevMenuActivity : ComponentActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockPortrait()
        enableEdgeToEdge()
        // A new store is built on every onCreate call, so its state lasts only as long as this
        // activity instance.
        val devMenuStore = DevMenuStore(DevMenuDependencies.create(this))
        setContent {
            MaterialTheme(AppColors.colorScheme()) {
                DevMenuScreen(devMenuStore)
            }
        }
    }

    private fun lockPortrait() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
