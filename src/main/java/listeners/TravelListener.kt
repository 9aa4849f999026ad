/*
 * getMap may return null, so callers check the result before using the map.
 */
package listeners

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/** The travel screen's map, as its view model drives it. */
interface TravelListener {
    fun onLocationChosen(coordinates: LatLng)

    fun getMap(): GoogleMap?

    fun moveCameraTo(coordinates: LatLng)
}
