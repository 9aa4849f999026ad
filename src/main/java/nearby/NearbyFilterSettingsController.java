/*
 * Points BaseFilterSettingsFragment at the session store's default filter, which it reads through
 * getFilterSettings and saves through setFilterSettings. NearbyFilterFragment reads and writes
 * that same filter, so a change made in either place shows in the other.
 */
package nearby;

import app.binding.LocationPickerBinding;
import app.filter.BaseFilterSettingsFragment;

import com.selvevan.grizzly.entity.FilterSettingsEntity;

import location.AppContainer;

/** The location picker's settings for the nearby grid: the session's default filter. */
public class NearbyFilterSettingsController extends BaseFilterSettingsFragment<LocationPickerBinding> {

    @Override
    protected FilterSettingsEntity getFilterSettings() {
        return AppContainer.getInstance().getSessionStore().getDefaultFilter();
    }

    @Override
    protected void setFilterSettings(FilterSettingsEntity settings) {
        AppContainer.getInstance().getSessionStore().setDefaultFilter(settings);
    }
}
