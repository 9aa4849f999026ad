/*
 * Fragment that stores the chosen type radio id, reports the matching type to the crash logger,
 * and opens the About Me screen.
 */
package profile.typepicker

import androidx.databinding.ObservableInt
import app.binding.RoleBinding
import app.screens.BaseFragment
import com.selvevan.grizzly.auth.about_me.AboutMeActivity
import com.selvevan.grizzly.enums.TypeEnum
import logging.CrashLogger

class TypePickerViewModel : BaseFragment<RoleBinding>() {
    /**
     * Starts at -1, meaning nothing is selected yet.
     */
    val selectedType = ObservableInt(-1)

    fun openAboutMe() {
        activity?.startActivity(AboutMeActivity.createIntent(context))
    }

    fun onTypeSelected(selectedRadioId: Int) {
        selectedType.set(selectedRadioId)
        // Only ids 1, 2 and 3 are logged; any other id is still stored above but not logged.
        when (selectedRadioId) {
            1 -> {
                CrashLogger.setUserType(TypeEnum.DADDY)
            }
            2 -> {
                CrashLogger.setUserType(TypeEnum.HUNTER)
            }
            3 -> {
                CrashLogger.setUserType(TypeEnum.MISTER)
            }
        }
    }
}
