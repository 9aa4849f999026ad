/*
 * Fragment that holds the bound email field state, asks the auth API whether the typed email is
 * already registered, and routes the user on from there. onEmailChanged keeps the error text,
 * validity flag and value in step. checkExistingEmail queues the call through the callback host,
 * and ExistingEmailCallback handles the reply on the UI thread. A free email opens email
 * verification; a taken email, a server error or an API error shows a dialog. Separately, a
 * verification result arriving through dispatchActivityResult opens either the main screen or
 * onboarding, then finishes the current activity.
 */
package auth.email

import android.app.Activity
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.SearchFormBinding
import app.screens.BaseFragment
import errors.ApiError
import errors.ErrorHandler
import callbacks.ApiCallback
import callbacks.ApiCallbackHost
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.MainActivity
import com.selvevan.grizzly.activity.OnboardingActivity
import com.selvevan.grizzly.auth.verify_email.VerifyEmailActivity
import com.selvevan.grizzly.entity.auth.ExistingEmailEntity
import app.api.AuthApi
import location.BiometricSupport
import location.DialogUtils
import utils.EmailValidator
import location.PushTokenProvider
import retrofit2.Call
import retrofit2.Response

class ExistingEmailViewModel : BaseFragment<SearchFormBinding>() {

    /**
     * onResume resets this to the empty-field message, and onEmailChanged picks between that and
     * the bad-format message.
     */
    private val emailError = ObservableField<String>()
    private val email = ObservableField<String>()
    /**
     * Starts false and is true only while EmailValidator accepts the latest text passed to
     * onEmailChanged.
     */
    private val emailValid = ObservableBoolean(false)

    fun checkExistingEmail() {
        // Sends whatever onEmailChanged last stored; before any edit the field still holds its
        // initial null.
        val call = AuthApi.instance().checkEmail(email.get())
        callbackHost().enqueue(call, ExistingEmailCallback(callbackHost()), "exist_email")
    }

    fun getEmail() = email

    fun getEmailError() = emailError

    fun getEmailValid() = emailValid

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a returning user sees the empty-field message again.
        emailError.set(getString(R.string.email_error_message))
    }

    /**
     * The message depends only on blankness, so "" or "  " gives the empty-field message and "a@"
     * gives the format message; the text is set either way, and emailValid carries the verdict.
     */
    fun onEmailChanged(newEmail: String) {
        emailError.set(
            if (newEmail.isBlank()) getString(R.string.email_error_message) else getString(
                R.string.invalid_email_format
            )
        )
        emailValid.set(EmailValidator.isValid(newEmail))
        email.set(newEmail)
    }

    private inner class ExistingEmailCallback(callManager: ApiCallbackHost) :
        ApiCallback<ExistingEmailEntity>(callManager) {

        override fun onResponse(
            call: Call<ExistingEmailEntity>,
            response: Response<ExistingEmailEntity>
        ) {
            postToUi {
                if (response.isSuccessful) {
                    response.body().let {
                        // Only an explicit false opens verification; a true flag or a null body
                        // makes it?.hasEmail not equal false, so both show the email error dialog.
                        if (it?.hasEmail == false) {
                            email.get()?.let {
                                requireActivity()?.startActivity(
                                    VerifyEmailActivity.createIntent(context, it)
                                )
                                // The field is cleared only after the verification screen has been
                                // started.
                                email.set("")
                            }
                        } else {
                            DialogUtils.showEmailError(requireActivity(), email.get())
                        }
                    }
                } else {
                    postToUi {
                        showServerFailure()
                    }
                }
            }
        }

        /**
         * Transport failures end in the same generic dialog as an unsuccessful HTTP status.
         */
        override fun onFailure(call: Call<ExistingEmailEntity>, throwable: Throwable) {
            postToUi {
                showNetworkFailure()
            }
        }

        override fun onApiError(call: Call<ExistingEmailEntity>, error: ApiError) {
            postToUi {
                reportFailure(error)
            }
        }

        /**
         * Fetches the push token asynchronously, then hands the activity, the server error, the
         * current email and the token to ErrorHandler inside the token callback.
         */
        private fun reportFailure(error: ApiError) {
            PushTokenProvider.instance().getToken {
                ErrorHandler.handle(
                    requireActivity(),
                    error.response.error,
                    email.get(),
                    it
                )
            }
        }

        private fun showServerFailure() {
            DialogUtils.showGenericError(requireActivity())
        }

        private fun showNetworkFailure() {
            DialogUtils.showGenericError(requireActivity())
        }
    }

    fun dispatchActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        postToUi {
            handleActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        when (requestCode) {
            // Only request code 9901 with RESULT_OK is acted on; any other code or result is
            // ignored, and a null data intent throws here.
            9901 -> if (resultCode == Activity.RESULT_OK) {
                // Missing extras fall back to has_photo true and is_unverified true, so an intent
                // with neither extra gives hasPhoto true and isVerified false and leads to
                // onboarding.
                val hasPhoto = data!!.getBooleanExtra("has_photo", true)
                val isVerified = !data.getBooleanExtra("is_unverified", true)
                navigateAfterVerify(hasPhoto, isVerified)
            }
        }
    }

    private fun navigateAfterVerify(hasPhoto: Boolean, isVerified: Boolean) {
        // Main is opened only when all three hold: a photo exists, location permission is granted and
        // the account is verified; any one failing routes to onboarding instead.
        if (!hasPhoto || !BiometricSupport.hasLocationPermissions() || !isVerified) {
            openOnboarding(hasPhoto, isVerified)
            return
        }
        openMain()
    }

    private fun openMain() {
        requireActivity().startActivity(MainActivity.newIntent(requireActivity()))

        // Finishing after the start removes this screen from the back stack; openOnboarding does
        // the same.
        requireActivity().finish()
    }

    private fun openOnboarding(hasPhoto: Boolean, isVerified: Boolean) {
        requireActivity().startActivity(
            OnboardingActivity.newIntent(
                requireActivity(),
                hasPhoto,
                isVerified
            )
        )
        requireActivity().finish()
    }
}
