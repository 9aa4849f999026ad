/*
 * Lets the user set the testingRemind profile flag: setTestingRemind shows a loading dialog, sends
 * the value to the server and hands the outcome to a companion helper on the UI thread. Each
 * helper first dismisses the dialog. Success then logs a profile-update analytics event, and
 * failures show either the server error or a network error.
 */
package app.chat.banner

import app.binding.TestingRemindBinding
import app.screens.BaseFragment
import errors.ApiError
import errors.ErrorHandler
import callbacks.ApiCallback
import com.selvevan.grizzly.R
import com.selvevan.grizzly.entity.request.TestingRemindSEntity
import com.selvevan.grizzly.enums.ProfileEditTypeEnum
import app.api.ApiClient
import location.Analytics
import profile.ProfileCache
import retrofit2.Call
import retrofit2.Response

class TestingRemindScreen : BaseFragment<TestingRemindBinding>() {

    /**
     * Taken from the cached profile once, at construction. Unlike the other toggle screens,
     * nothing here reads an intent extra.
     */
    val testingRemind = ProfileCache.getProfile().testingRemind

    /**
     * The cached profile is not changed here, so testingRemind keeps its old value after success.
     */
    fun setTestingRemind(testRemind: Boolean) {
        showProgress(R.string.dialog_loading)
        val body = TestingRemindSEntity(testRemind)
        val call = ApiClient.getService().setTestingRemind(body)
        callManager.enqueue(call, object : ApiCallback<Void>(callManager) {

            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                runOnUiThread { handleSuccess(this@TestingRemindScreen) }
            }

            override fun onFailure(call: Call<Void>?, exception: ApiError?) {
                runOnUiThread { handleFailure(this@TestingRemindScreen, exception) }
            }

            override fun onError(call: Call<Void>, throwable: Throwable) {
                runOnUiThread { handleNetworkError(this@TestingRemindScreen) }
            }

        }, "testing_remind")
    }

    companion object {

        private fun refreshScreen(fragment: TestingRemindScreen) {
            fragment.dismissProgress()
        }

        private fun handleNetworkError(fragment: TestingRemindScreen) {
            refreshScreen(fragment)
            ErrorHandler.showNetworkError(fragment.requireActivity())
        }

        private fun handleFailure(fragment: TestingRemindScreen, exception: ApiError?) {
            refreshScreen(fragment)
            ErrorHandler.showFailure(fragment.requireActivity(), exception)
        }

        private fun handleSuccess(fragment: TestingRemindScreen) {
            refreshScreen(fragment)
            Analytics.trackProfileUpdated(ProfileEditTypeEnum.TEST_REMIND)
        }
    }
}
