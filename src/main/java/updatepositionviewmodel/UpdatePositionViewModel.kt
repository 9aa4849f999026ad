/*
 * Confirms and sends the device position. loadLocation asks for the position, and its callback
 * stores it in a field. saveLocation sends that stored value and closes the screen with RESULT_OK
 * once the server accepts it. If the position has not arrived yet, it starts another request and
 * the user has to save again.
 */
package updatepositionviewmodel

import android.app.Activity
import android.location.Location
import app.api.ApiClient
import app.binding.ActivityUpdatePositionBinding
import app.screens.BaseFragment
import callbacks.ApiCallback
import com.selvevan.grizzly.entity.request.ResidenceSEntity
import errors.ApiError
import errors.ErrorHandler
import location.LocationProvider
import retrofit2.Call
import retrofit2.Response

/**
 * Confirms an update of the user's position: the device position is read when the screen opens,
 * save sends it to the server and closes with RESULT_OK, cancel closes with RESULT_CANCELED.
 */
class UpdatePositionViewModel : BaseFragment<ActivityUpdatePositionBinding>() {
    private val locationProvider = LocationProvider()
    private var position: Location? = null

    fun loadLocation() {
        locationProvider.requestLocation(object : LocationProvider.LocationCallback {
            override fun onLocation(location: Location) {
                // Only the last reported location is kept; nothing is sent until the user saves.
                position = location
            }
        })
    }

    /** Without a position yet, the device position is asked for again and nothing is sent. */
    fun saveLocation() {
        // Returns early after starting the request; nothing is queued to send when the position
        // comes.
        val location = position ?: return loadLocation()
        callManager.execute(ApiClient.get().updateLocation(ResidenceSEntity(location.latitude, location.longitude, null)),
            object : ApiCallback<Void>(callManager) {
                // The screen stays open on API or network errors, so the user can try again.
                override fun onSuccess(call: Call<Void>, response: Response<Void>) = runOnUi { finishWith(Activity.RESULT_OK) }

                override fun onApiError(call: Call<Void>, error: ApiError) = runOnUi { ErrorHandler.showApiError(activity, error) }

                override fun onFailure(call: Call<Void>, throwable: Throwable) = runOnUi { ErrorHandler.showNetworkError(activity) }
            }, "update_location")
    }

    fun cancelUpdate() = finishWith(Activity.RESULT_CANCELED)

    override fun onDestroy() {
        locationProvider.stop()
        super.onDestroy()
    }

    private fun finishWith(result: Int) {
        // Both calls are skipped when the fragment has no activity.
        activity?.setResult(result)
        activity?.finish()
    }
}
