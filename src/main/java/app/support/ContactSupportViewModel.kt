/*
 * Drives the two contact support steps for a host activity. loadSupport shows the reasons list;
 * selectReason stores the choice and shows the details form; sendSupport posts the stored reason
 * with the message. The request runs through the base class's call manager, and each outcome hides
 * the loading indicator on the UI thread before it shows the confirmation or an error. Every step
 * goes through the listener and does nothing while it is null, so setListener has to come first.
 */
package app.support

import app.api.ApiClient
import app.binding.ContactSupportBinding
import app.screens.BaseFragment
import callbacks.ApiCallback
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.contact_support.ContactSupportActivity
import com.selvevan.grizzly.activity.contact_support.ContactSupportDetailsFragment
import com.selvevan.grizzly.activity.contact_support.ContactSupportReasonsFragment
import com.selvevan.grizzly.entity.request.ContactSupportSEntity
import errors.ApiError
import errors.ErrorHandler
import retrofit2.Call
import retrofit2.Response

/**
 * Contact support: a reason from the list, then a message for it, sent to the server. The host
 * (the listener) stacks the two screens; once the message is sent it shows its confirmation
 * dialog, which closes the screen.
 */
class ContactSupportViewModel : BaseFragment<ContactSupportBinding>() {
    private var listener: ContactSupportActivity? = null
    /**
     * Null until selectReason runs; sendSupport sends it as it is.
     */
    private var reason: String? = null

    fun setListener(listener: ContactSupportActivity) {
        this.listener = listener
    }

    fun loadSupport() {
        listener?.showFragment(ContactSupportReasonsFragment(), "reasons", 0)
    }

    fun selectReason(reason: String) {
        this.reason = reason
        listener?.showFragment(ContactSupportDetailsFragment(), "details", 1)
    }

    fun sendSupport(message: String) {
        showLoading(R.string.settings_loading)
        // Sends the reason stored by selectReason together with the message; the reason is null if
        // none was chosen.
        callManager.execute(ApiClient.get().contactSupport(ContactSupportSEntity(reason, message)), object : ApiCallback<Void>(callManager) {
            // Each callback moves to the UI thread through runOnUi before it touches the loading
            // view or the dialog.
            override fun onSuccess(call: Call<Void>, response: Response<Void>) = runOnUi {
                hideLoading()
                listener?.showSupportDialog()
            }

            override fun onApiError(call: Call<Void>, error: ApiError) = runOnUi {
                hideLoading()
                // An error answer from the server passes its ApiError on, while a failed
                // connection below reports with the activity alone.
                ErrorHandler.showApiError(activity, error)
            }

            override fun onFailure(call: Call<Void>, throwable: Throwable) = runOnUi {
                hideLoading()
                ErrorHandler.showNetworkError(activity)
            }
        }, "contact_support")
    }

    override fun onDestroy() {
        // Drops the activity reference before the base teardown, so a late callback finds no
        // listener and the destroyed activity is not held.
        listener = null
        super.onDestroy()
    }
}
