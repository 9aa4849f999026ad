/*
 * Holds the address shown while the user waits, and moves on when an intent brings data.
 */
package verifyemail

import android.net.Uri
import androidx.databinding.ObservableField
import app.binding.VerifyEmailBinding
import app.screens.BaseFragment
import com.selvevan.grizzly.auth.notification_permission.NotificationPermissionActivity

/** Waits for the link of the verification email; once it arrives the sign-up goes on to the permissions. */
class VerifyEmailViewModel : BaseFragment<VerifyEmailBinding>() {
    val email = ObservableField<String>()

    fun setEmail(email: String) = this.email.set(email)

    fun onNewIntentData(uri: Uri?) {
        // Any non-null URI counts; its content is not checked.
        if (uri == null) return
        startActivity(NotificationPermissionActivity.createIntent(requireActivity()))
        // Finishing here keeps back from returning to the waiting screen.
        requireActivity().finish()
    }
}
