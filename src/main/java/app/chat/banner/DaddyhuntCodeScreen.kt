/*
 * Lets the user turn a profile flag on or off: setDaddyhuntCode shows a loading dialog, sends the
 * value to the server and hands each outcome to a companion helper on the UI thread. Every helper
 * first dismisses the dialog. After that, success logs a profile-update analytics event and
 * failures show an error.
 */
package app.chat.banner

import app.binding.DaddyhuntCodeBinding
import app.screens.BaseFragment
import errors.ApiError
import errors.ErrorHandler
import callbacks.ApiCallback
import com.selvevan.grizzly.R
import com.selvevan.grizzly.entity.request.DaddyhuntCodeSEntity
import com.selvevan.grizzly.enums.ProfileEditTypeEnum
import app.api.ApiClient
import location.Analytics
import profile.ProfileCache
import retrofit2.Call
import retrofit2.Response

class DaddyhuntCodeScreen : BaseFragment<DaddyhuntCodeBinding>() {

    /**
     * Reads ProfileCache on every access, so it follows any later change to the cached profile.
     */
    val daddyhuntCode: Boolean
        get() = ProfileCache.getProfile().daddyhuntCode

    var switchOn = true
        private set

    override fun onCreate() {
        super.onCreate()
        // Without the "switch_visibility" extra, switchOn keeps its default of true.
        if (requireActivity().intent.hasExtra("switch_visibility")) {
            switchOn = requireActivity().intent.extras?.getBoolean("switch_visibility")!!
        }
    }

    /**
     * Sends its argument, not the switchOn field, and leaves the cached profile unchanged.
     */
    fun setDaddyhuntCode(switchOn: Boolean) {
        showProgress(R.string.dialog_loading)
        val body = DaddyhuntCodeSEntity(switchOn)
        val call = ApiClient.getService().setDaddyhuntCode(body)
        callManager.enqueue(call, object : ApiCallback<Void>(callManager) {

            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                runOnUiThread { handleSuccess(this@DaddyhuntCodeScreen) }
            }

            override fun onFailure(call: Call<Void>?, exception: ApiError?) {
                runOnUiThread { handleFailure(this@DaddyhuntCodeScreen, exception) }
            }

            override fun onError(call: Call<Void>, throwable: Throwable) {
                runOnUiThread { handleNetworkError(this@DaddyhuntCodeScreen) }
            }

        }, "daddyhunt_code")
    }

    companion object {

        private fun refreshScreen(fragment: DaddyhuntCodeScreen) {
            fragment.dismissProgress()
        }

        private fun handleNetworkError(fragment: DaddyhuntCodeScreen) {
            refreshScreen(fragment)
            ErrorHandler.showNetworkError(fragment.requireActivity())
        }

        /**
         * exception may be null and is passed to ErrorHandler as it is.
         */
        private fun handleFailure(fragment: DaddyhuntCodeScreen, exception: ApiError?) {
            refreshScreen(fragment)
            ErrorHandler.showFailure(fragment.requireActivity(), exception)
        }

        private fun handleSuccess(fragment: DaddyhuntCodeScreen) {
            refreshScreen(fragment)
            Analytics.trackProfileUpdated(ProfileEditTypeEnum.DADDYHUNT_CODE)
        }
    }
}
