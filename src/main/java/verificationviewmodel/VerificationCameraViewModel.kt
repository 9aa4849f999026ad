/*
 * Loads the gesture picture into the camera layout with Glide.
 */
package verificationviewmodel

import app.binding.ActivityVerificationCameraBinding
import app.screens.BaseFragment
import com.bumptech.glide.Glide

/**
 * The verification camera's presenter: shows the gesture picture the user copies while taking the
 * photo.
 */
class VerificationCameraViewModel : BaseFragment<ActivityVerificationCameraBinding>() {

    fun setGestureImageUrl(url: String?) {
        // Without a binding the URL is dropped and not kept for later.
        val binding = getBinding() ?: return
        Glide.with(binding.gestureImage).load(url).into(binding.gestureImage)
    }
}
