/*
 * Lets the user pick a travel location on a map. The map first centres on the location saved in
 * the filter settings, or else on the device position, and the hosting activity, which must
 * implement TravelListener, moves the map there. Each circle the map reports is passed to
 * setCircle. The first centre becomes the starting point, and any later, different centre is saved
 * locally, sent to the server and marked as RESULT_OK.
 */
package travelviewmodel

import android.app.Activity
import android.content.Intent
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.api.ApiClient
import app.binding.ActivityTravelBinding
import app.screens.BaseFragment
import callbacks.ApiCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.selvevan.grizzly.R
import com.selvevan.grizzly.entity.request.ResidenceSEntity
import listeners.TravelListener
import location.AppContainer
import location.LocationProvider

/**
 * The travel screen: the map opens on the stored travel location, else on the device position.
 * The point the user then settles the map on (the circle at its centre) becomes the travel
 * location: it goes into the filter settings and to the server, and the screen returns RESULT_OK.
 */
class TravelViewModel : BaseFragment<ActivityTravelBinding>() {
    private var circle: Circle? = null
    private var start: LatLng? = null
    private val locationProvider = LocationProvider()

    private val listener get() = activity as TravelListener

    fun getZoom() = 10f

    /**
     * Alpha 0x40 out of 0xFF gives the primary colour at about 25% opacity.
     */
    fun getFillColor() = ColorUtils.setAlphaComponent(ContextCompat.getColor(requireContext(), R.color.primaryColor), 0x40)

    fun getCircle() = circle

    fun setCircle(circle: Circle?) {
        this.circle = circle
        val center = circle?.center ?: return
        // Example: the map opens at (59.9, 10.7), which only sets start; a drag to (60.0, 10.8)
        // saves that point, and a repeat of the same centre saves nothing.
        if (start == null) start = center else if (center != start) saveLocation(center)
    }

    fun onMapLoaded() {
        val settings = AppContainer.getInstance().sessionStore.filterSettings
        val lat = settings.latitude
        val lng = settings.longitude
        // Both coordinates must be stored; if either is null, the device position is used instead.
        if (lat != null && lng != null) listener.onLocationChosen(LatLng(lat, lng)) else showDevicePosition()
    }

    /** Back from the location permission prompt: the device position can be shown now. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only acts while no centre has been seen yet, so a point already shown is never replaced.
        if (resultCode == Activity.RESULT_OK && start == null) showDevicePosition()
    }

    override fun onDestroy() {
        locationProvider.stop()
        super.onDestroy()
    }

    private fun showDevicePosition() {
        locationProvider.requestLocation(object : LocationProvider.LocationCallback {
            // The location arrives through a callback and is moved to the UI thread before the
            // activity is touched.
            override fun onLocation(location: Location) = runOnUi { listener.onLocationChosen(LatLng(location.latitude, location.longitude)) }
        })
    }

    private fun saveLocation(point: LatLng) {
        // Becomes the new reference, so the same centre reported again is not saved twice.
        start = point
        val store = AppContainer.getInstance().sessionStore
        val settings = store.filterSettings
        settings.latitude = point.latitude
        settings.longitude = point.longitude
        store.filterSettings = settings
        // RESULT_OK is set as soon as the point is stored locally, without waiting for the server
        // reply, whose outcome only the default ApiCallback handling sees.
        activity?.setResult(Activity.RESULT_OK)
        callManager.execute(ApiClient.get().updateLocation(ResidenceSEntity(point.latitude, point.longitude, null)),
            object : ApiCallback<Void>(callManager) {}, "update_location")
    }
}
