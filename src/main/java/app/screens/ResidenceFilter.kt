/*
 * Tracks a residence chosen on a location picker and whether it differs from the residence cached
 * in the profile. The profile values are copied twice, once as a fixed baseline and once as the
 * editable residence. setResidence replaces the residence and recomputes the changed flag.
 * computeZoomLevel turns a map distance into a zoom level.
 */
package app.screens

import app.binding.LocationPickerBinding
import com.selvevan.grizzly.entity.request.ResidenceSEntity
import kotlin.math.ln
import map.MapDistance
import profile.ProfileCache

class ResidenceFilter : BaseFragment<LocationPickerBinding>() {

    private val initialResidence: ResidenceSEntity

    private var residenceChanged = false

    private var residence: ResidenceSEntity

    private var distance: MapDistance? = null
    private var zoomLevel: Int = 0

    init {
        val profile = ProfileCache.getProfile()
        initialResidence = ResidenceSEntity(profile.residenceLatitude, profile.residenceLongitude, profile.residenceLabel)
        residence = ResidenceSEntity(profile.residenceLatitude, profile.residenceLongitude, profile.residenceLabel)
    }

    fun isResidenceChanged(): Boolean = residenceChanged

    fun getResidence(): ResidenceSEntity = residence

    // Zoom falls by one level each time the distance doubles; 12 when no distance is known
    fun computeZoomLevel(): Int {
        // Example: a distance value of 1200 gives 1200 / 300 = 4, log2 of 4 = 2, so the zoom is
        // 14. A value of 150 gives 17. toInt truncates toward zero.
        zoomLevel = if (distance != null) (16 - ln(distance!!.value() / 300) / ln(2.0)) .toInt() else 12
        return zoomLevel
    }

    fun setResidence(latitude: Double?, longitude: Double?, label: String?) {
        // If any argument is null, all three fields are cleared.
        residence = if (latitude != null && longitude != null && label != null) ResidenceSEntity(latitude, longitude, label)
        else ResidenceSEntity(null, null, null)
        residenceChanged = initialResidence.latitude != residence.latitude || initialResidence.longitude != residence.longitude || initialResidence.label != residence.label
    }
}
