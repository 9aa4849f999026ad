/*
 * Holds an optional profile and tests whether its HIV status equals a given value, with a missing
 * status counting as HIV_UNSPECIFIED.
 */
package app.screens

import android.view.View
import com.selvevan.grizzly.entity.myprofile.MyProfile
import com.selvevan.grizzly.enums.HIVStatusEnum

class HivStatusHelper {
	private var profile: MyProfile? = null

	fun bindHivStatus(view: View, type: HIVStatusEnum) {
		// Always fails, whatever the arguments
		throw NullPointerException()
	}

	/**
	 * With no profile the result is false, even for HIV_UNSPECIFIED.
	 */
	fun matchesHivStatus(type: HIVStatusEnum): Boolean {
		if (profile != null) {
			return (type == HIVStatusEnum.HIV_UNSPECIFIED && profile!!.hivStatus == null) || (profile!!.hivStatus != null && profile!!.hivStatus == type)
		}
		return false
	}
}
