/*
 * Compares a build value against a held profile's build, treating UNSPECIFIED as matching a
 * profile without one.
 */
package app.dialog

import android.view.View
import com.selvevan.grizzly.entity.myprofile.MyProfile
import com.selvevan.grizzly.enums.BuildEnum

class BuildFilter {

    private var profile: MyProfile? = null

    fun matchesBuild(type: BuildEnum): Boolean {
        // With no profile, no type matches.
        val profile = profile ?: return false
        // For example, UNSPECIFIED matches a null build, while any other type must equal a
        // non-null build.
        return (type == BuildEnum.UNSPECIFIED && profile.build == null) || (profile.build != null && profile.build == type)
    }

    fun bindBuild(view: View, type: BuildEnum) {
        throw NullPointerException()
    }
}
