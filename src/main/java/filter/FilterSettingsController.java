/*
 * Reads and writes the filter settings through the session store obtained from AppContainer, which
 * gives the base settings fragment its two storage accessors and adds no other behaviour.
 */
package filter;

import app.binding.LocationPickerBinding;

import app.filter.BaseFilterSettingsFragment;

import com.selvevan.grizzly.entity.FilterSettingsEntity;

import location.AppContainer;

public class FilterSettingsController extends BaseFilterSettingsFragment<LocationPickerBinding> {

    @Override
    protected FilterSettingsEntity getFilterSettings() {
        return AppContainer.getInstance().getSessionStore().getFilterSettings();
    }

    @Override
    protected void setFilterSettings(FilterSettingsEntity settings) {
        AppContainer.getInstance().getSessionStore().setFilterSettings(settings);
    }
}
