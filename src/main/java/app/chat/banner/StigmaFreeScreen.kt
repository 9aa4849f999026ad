/*
 * Lets the user turn the stigmaFree profile flag on or off: setStigmaFree shows a loading dialog,
 * sends the value to the server and hands each outcome to a companion helper on the UI thread.
 * Each helper first dismisses the dialog. After that, success logs a profile-update analytics
 * event and failures show an error.
 */
package app.chat.banner

import app.binding.StigmaFreeBinding
import app.screens.BaseFragment
import errors.ApiError
import errors.ErrorHandler
import callbacks.ApiCallback
import com.selvevan.grizzly.R
import com.selvevan.grizzly.entity.request.StigmaFreeSEntity
import com.selvevan.grizzly.enums.ProfileEditTypeEnum
import app.api.ApiClient
import location.Analytics
import profile.ProfileCache
import retrofit2.Call
import retrofit2.Response

class StigmaFreeScreen : BaseFragment<StigmaFreeBinding>() {

    /**
     * Read once when the screen is constructed, so later changes to the cached profile are not
     * seen.
     */
    val stigmaFree: Boolean = ProfileCache.getProfile().stigmaFree

    var switchOn = true
        private set

    override fun onCreate() {
        super.onCreate()
        // switchOn stays true unless the hosting activity's intent has a "switch_visibility"
        // extra.
        if (requireActivity().intent.hasExtra("switch_visibility")) {
            switchOn = requireActivity().intent.extras?.getBoolean("switch_visibility")!!
        }
    }

    /**
     * Sends the argument rather than switchOn and leaves the cached profile as it was.
     */
    fun setStigmaFree(switchOn: Boolean) {
        showProgress(R.string.dialog_loading)
        val body = StigmaFreeSEntity(switchOn)
        val call = ApiClient.getService().setStigmaFree(body)
        callManager.enqueue(call, object : ApiCallback<Void>(callManager) {

            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                runOnUiThread { handleSuccess(this@StigmaFreeScreen) }
            }

            override fun onFailure(call: Call<Void>?, exception: ApiError?) {
                runOnUiThread { handleFailure(this@StigmaFreeScreen, exception) }
            }

            override fun onError(call: Call<Void>, throwable: Throwable) {
                runOnUiThread { handleNetworkError(this@StigmaFreeScreen) }
            }

        }, "stigma_free")
    }

    companion object {

        private fun refreshScreen(fragment: StigmaFreeScreen) {
            fragment.dismissProgress()
        }

        private fun handleNetworkError(fragment: StigmaFreeScreen) {
            refreshScreen(fragment)
            ErrorHandler.showNetworkError(fragment.requireActivity())
        }

        /**
         * A null exception is handed to ErrorHandler as it is.
         */
        private fun handleFailure(fragment: StigmaFreeScreen, exception: ApiError?) {
            refreshScreen(fragment)
            ErrorHandler.showFailure(fragment.requireActivity(), exception)
        }

        private fun handleSuccess(fragment: StigmaFreeScreen) {
            refreshScreen(fragment)
            Analytics.trackProfileUpdated(ProfileEditTypeEnum.STIGMA_FREE)
        }
    }
}
