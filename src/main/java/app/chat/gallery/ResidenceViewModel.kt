/*
 * A fragment that, on construction, reads the cached profile and copies its residence latitude,
 * longitude and label into two separate entities. One is kept as the starting value and the other
 * as the current value.
 */
package app.chat.gallery

import app.binding.LocationPickerBinding
import profile.ProfileCache
import app.screens.BaseFragment
import com.selvevan.grizzly.entity.request.ResidenceSEntity

class ResidenceViewModel(): BaseFragment<LocationPickerBinding>() {

    private val initialResidence: ResidenceSEntity
    private var residence: ResidenceSEntity
    init {
        val profile = ProfileCache.instance.profile()
        initialResidence =  ResidenceSEntity(profile.residenceLatitude, profile.residenceLongitude, profile.residenceLabel)
        residence = ResidenceSEntity(profile.residenceLatitude, profile.residenceLongitude, profile.residenceLabel)
    }


}
