/*
 * Tells whether an ethnicity matches the held profile: UNSPECIFIED matches a profile with no
 * ethnicity, other values match by equality, and without a profile nothing matches.
 */
package app.dialog

import android.view.View
import com.selvevan.grizzly.entity.myprofile.MyProfile
import com.selvevan.grizzly.enums.EthnicityEnum

class EthnicityChecker {

    private var profile: MyProfile? = null

    fun bind(view: View, type: EthnicityEnum) {
        profile!!
    }

    fun matchesEthnicity(type: EthnicityEnum): Boolean {
        val profile = profile ?: return false

        return (type == EthnicityEnum.UNSPECIFIED && profile.ethnicity == null)
                || (profile.ethnicity != null && profile.ethnicity == type)
    }
}
