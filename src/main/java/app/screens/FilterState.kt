/*
 * Tracks the named filter selected for one filter type and whether it differs from the stored
 * default. loadDefaults should run first, so there is a default to compare against.
 */
package app.screens

import com.selvevan.grizzly.enums.FilterType
import location.AppContainer

class FilterState {
    private var selectedName: String? = null
    private var defaultName: String? = null
    private var changed = false

    fun isChanged(): Boolean = changed

    fun getSelectedName(): String? = selectedName

    fun loadDefaults(filterType: FilterType) {
        val settings = when (filterType) {
            FilterType.NEARBY -> AppContainer.getInstance().getSettings().getNearbyFilter()
            FilterType.DISCOVER_TAB -> AppContainer.getInstance().getSettings().getDiscoverFilter()
        }
        selectedName = settings?.name
        defaultName = settings?.name
    }

    fun setSelectedName(name: String?) {
        selectedName = name
        // The selection is compared with the default, not with the previous choice. With default
        // "A", picking "B" and then "A" leaves changed false.
        changed = name != defaultName
    }
}
