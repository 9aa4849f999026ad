package com.selvevan.grizzly.activity.verification_camera

import android.view.OrientationEventListener
import android.view.Surface

/**
 * Keeps the capture rotation matched to how the device is physically held so saved photos come out
 * upright.
 */
class CameraOrientationListener(
    private val activity: VerificationCameraActivity
) : OrientationEventListener(activity) {

    override fun onOrientationChanged(orientation: Int) {
        // We ignore the unknown orientation {@value OrientationEventListener#ORIENTATION_UNKNOWN}
        if (orientation == ORIENTATION_UNKNOWN) {
            return
        }

        // We calculate the rotation to apply based on the device orientation
        val rotation = when (orientation) {
            in 45 until 135 -> Surface.ROTATION_270
            in 135 until 225 -> Surface.ROTATION_180
            in 225 until 315 -> Surface.ROTATION_90
            else -> Surface.ROTATION_0
        }

        // Before the camera binds there is no capture to update.
        activity.imageCapture?.let {
            it.setTargetRotation(rotation)
        }

    }
}
