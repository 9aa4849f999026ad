/*
 * Holds a profile and checks whether its testing practice matches a given value, treating a
 * missing value as UNSPECIFIED. The profile is lateinit and must be assigned before any check.
 */
package app.screens

import android.view.View
import com.selvevan.grizzly.entity.myprofile.MyProfile
import com.selvevan.grizzly.enums.TestingPracticesEnum

class TestingPracticesState {
    private lateinit var profile: MyProfile

    /**
     * Example: with testingPractices null, only UNSPECIFIED matches. With a stored value, only
     * that exact value matches.
     */
    fun matchesTestingPractice(type: TestingPracticesEnum): Boolean {
        return type == TestingPracticesEnum.UNSPECIFIED && profile.testingPractices == null ||
            profile.testingPractices != null && profile.testingPractices == type
    }

    fun bindTestingPractice(view: View, type: TestingPracticesEnum) {
        throw NullPointerException()
    }
}
