/*
 * Shows a map on which the user picks a travel destination, marking the picked point with a
 * circle. The map arrives asynchronously through onMapReady, and until then googleMap is null, so
 * map calls made through the listener methods do nothing. Each camera change redraws the circle at
 * the new camera target. The current circle is kept in the view model and removed before a fresh
 * one is added, so only one stays drawn.
 */
package com.selvevan.grizzly.activity.travel

import listeners.TravelListener
import app.binding.ActivityTravelBinding
import app.attrs.ApiConfig
import app.chat.banner.BaseChatActivity
import travelviewmodel.TravelViewModel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.selvevan.grizzly.R
import location.BiometricSupport
import config.FragmentConfig as ViewModelInfo

class TravelActivity : BaseChatActivity<ActivityTravelBinding, TravelViewModel>(), OnMapReadyCallback,
    TravelListener {

    override fun createConfig(): ViewModelInfo<TravelViewModel> =
        ViewModelInfo(R.layout.activity_travel, TravelViewModel::class.java, 34)

    /**
     * Set only in onMapReady, and getMap returns null before that.
     */
    private var googleMap: GoogleMap? = null

    companion object {
        fun createIntent(context: Context) = Intent(context, TravelActivity::class.java)
    }

    /**
     * Jumps the camera without animation, at the zoom the view model supplies. If location
     * permission is missing, enabling the my-location layer throws SecurityException and the map
     * simply goes without that layer.
     */
    override fun onLocationChosen(coordinates: LatLng) {
        viewModel.getCircle()?.remove()
        showMarker(coordinates)
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                coordinates, viewModel.getZoom()
            )
        )
        try {
            googleMap?.setMyLocationEnabled(true)
        } catch (se: SecurityException) {
            // Ignored when the permission is missing
        }
    }

    override fun getMap(): GoogleMap? {
        return googleMap
    }

    /**
     * If MapsInitializer fails, the camera stays where it is; otherwise it animates to the point.
     */
    override fun moveCameraTo(coordinates: LatLng) {
        try {
            MapsInitializer.initialize(getContext())
        } catch (e: Exception) {
            return
        }

        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                coordinates, viewModel.getZoom()
            )
        )
    }

    /**
     * The new circle, or null when the map is not ready yet, replaces the one stored in the view
     * model. Callers must remove the previous circle first, or it stays on the map.
     */
    private fun showMarker(lng: LatLng) {
        val fillColor = viewModel.getFillColor()
        viewModel.setCircle(
            googleMap?.addCircle(
                CircleOptions()
                    .center(lng)
                    .fillColor(fillColor)
                    .strokeColor(ContextCompat.getColor(getContext(), R.color.primaryColor))
                    .strokeWidth(5f)
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view must receive onCreate before initMap calls getMapAsync.
        binding.map.onCreate(savedInstanceState)
        initMap()

        binding.toolbar.toolbar.apply {
            setNavigationIcon(R.drawable.ic_close_blackish_24dp)
            setNavigationOnClickListener { finishOnClick(it) }
            title = getString(R.string.travel_to)
        }

        if (!BiometricSupport.hasLocationPermissions()) {
            BiometricSupport.prompt(this)
        }

        // Places may already be set up by another screen in the same process, and this check skips
        // doing it again.
        if (!Places.isInitialized()) {
            Places.initializeWithNewPlacesApiEnabled(applicationContext, ApiConfig.PLACES_API_KEY)
        }
    }

    private fun finishOnClick(view: View?) {
        finish()
    }

    /**
     * Each lifecycle step is forwarded to the map view, which needs it to manage its own
     * resources.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.map.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.map.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }


    /**
     * Runs on each camera change the map reports, despite the name. runOnUiThread runs the redraw
     * at once on the UI thread and posts it from any other thread.
     */
    private fun onCameraIdle(cameraPosition: CameraPosition) {
        this@TravelActivity.runOnUiThread { handleCameraIdle(cameraPosition) }
    }

    private fun handleCameraIdle(position: CameraPosition) {
        val latLng = position.target

        val coords = LatLng(latLng.latitude, latLng.longitude)

        val marker = viewModel.getCircle()
        marker?.remove()

        showMarker(coords)
    }

    private fun initMap() {
        binding.map.getMapAsync(this)
    }

    /**
     * The map is stored before the view model hears it loaded, so its calls back into getMap or
     * moveCameraTo already see the map. The camera listener goes on last.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.getUiSettings().setMyLocationButtonEnabled(false)
        googleMap.getUiSettings().setMapToolbarEnabled(false)
        this.googleMap = googleMap
        viewModel.onMapLoaded()
        this.googleMap?.setOnCameraChangeListener { position -> onCameraIdle(position) }
    }
}
