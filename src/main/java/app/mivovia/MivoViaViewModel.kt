/*
 * Keeps the icon picked on screen apart from the one stored in AppLockSettings, and mirrors it
 * into two observable fields for data binding. selectIcon only changes the local choice; saveIcon
 * writes it back, and isIconChanged reports whether the two differ.
 */
package app.mivovia

import androidx.databinding.ObservableField
import app.binding.DiscreetAppIconBinding
import app.screens.BaseFragment
import location.AppContainer
import location.AppLockSettings

class MivoViaViewModel : BaseFragment<DiscreetAppIconBinding>() {
    private val iconManager: AppLockSettings =
        AppContainer.getInstance().getAppLockSettings()
    var selectedIcon: MivoViaType
        private set

    /**
     * The MainLauncher defaults are replaced in init with the stored choice.
     */
    val iconResId: ObservableField<Int> = ObservableField((MivoViaType.MainLauncher.iconRes))
    val titleResId: ObservableField<Int> = ObservableField((MivoViaType.MainLauncher.labelRes))

    init {
        this.selectedIcon = this.iconManager.getMivoVia()

        // Initialize the observable fields with current selection
        iconResId.set(this.iconManager.getMivoVia().iconRes)
        titleResId.set(this.iconManager.getMivoVia().labelRes)
    }

    /**
     * Rebuilt on each read, so the entry selectIcon last set is the one marked selected.
     */
    val items: List<MivoViaItem> get() {
        return MivoViaType.entries.map { iconType ->
            MivoViaItem(
                mivoViaType = iconType,
                isSelected = iconType == selectedIcon
            )
        }
    }

    val isIconChanged: Boolean get() {
        // Enum entries are singletons, so identity comparison is enough here.
        return this.selectedIcon !== this.iconManager.getMivoVia()
    }

    fun saveIcon() {
        this.iconManager.setMivoVia(this.selectedIcon)
    }

    fun selectIcon(it: MivoViaType) {
        this.selectedIcon = it
        iconResId.set(it.iconRes)
        titleResId.set(it.labelRes)
    }
}
