/*
 * Shows the user's just-saved photo and passes the verification inputs to
 * ProfileVerificationViewModel. createIntent packs four values under string keys, and onCreate
 * reads them back under those same keys, so the two sets of keys must match exactly.
 */
package com.selvevan.grizzly.activity.confirm_profile_verification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.binding.ConfirmProfileVerificationBinding
import app.chat.banner.BaseChatActivity
import config.FragmentConfig
import app.verification.ProfileVerificationViewModel
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R

class ConfirmProfileVerificationActivity : BaseChatActivity<ConfirmProfileVerificationBinding, ProfileVerificationViewModel>() {

    override fun createConfig() = FragmentConfig(
        R.layout.activity_confirm_profile_verification,
        ProfileVerificationViewModel::class.java,
        BR.viewModel
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(binding.toolbarLayout.toolbar)
        // With no extras at all, the view model gets no data and the photo view stays empty.
        intent.extras?.let {
            // Missing string keys arrive as null, and a missing user id arrives as 0.
            viewModel.setData(
                it.getString("key_confirm_profile_verification_gesture_image_url"),
                it.getString("key_confirm_profile_verification_saved_user_photo"),
                it.getString("key_confirm_profile_verification_sas_url"),
                it.getLong("key_confirm_profile_verification_user_id")
            )
            // The same saved-photo string given to the view model is parsed as a URI and shown
            // directly.
            binding.imageUserPhoto.setImageURI(Uri.parse(it.getString("key_confirm_profile_verification_saved_user_photo")))
        }
    }

    companion object IntentFactory {
        /**
         * gestureImageUrl may be null and is stored as a null entry; userId is stored as a Long.
         */
        fun createIntent(context: Context, gestureImageUrl: String?, savedUserPhotoUri: String, sasUrl: String, userId: Long): Intent {
            val intent = Intent(context, ConfirmProfileVerificationActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "key_confirm_profile_verification_gesture_image_url" to gestureImageUrl,
                    "key_confirm_profile_verification_saved_user_photo" to savedUserPhotoUri,
                    "key_confirm_profile_verification_sas_url" to sasUrl,
                    "key_confirm_profile_verification_user_id" to userId
                )
            )
            return intent
        }
    }
}
