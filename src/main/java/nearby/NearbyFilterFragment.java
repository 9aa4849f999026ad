/*
 * Reuses DistanceFilterFragment but reads and writes the session store's default filter, the same
 * filter that NearbyFilterSettingsController edits.
 */
package nearby;

import com.selvevan.grizzly.entity.FilterSettingsEntity;

import filter.DistanceFilterFragment;
import location.AppContainer;

/** The nearby grid's filter screen: the discover tab's screen over the session's default filter. */
public class NearbyFilterFragment extends DistanceFilterFragment {

    @Override
    public void onCreate() {
        super.onCreate();
        // Settings are loaded only while the inherited initialized flag is false, and only after
        // the superclass has set up.
        if (!initialized) {
            settings = loadSettings();
        }
    }

    @Override
    public FilterSettingsEntity loadSettings() {
        return AppContainer.getInstance().getSessionStore().getDefaultFilter();
    }

    @Override
    public void applyFilterSettings(FilterSettingsEntity filterSettings) {
        AppContainer.getInstance().getSessionStore().setDefaultFilter(filterSettings);
    }
}
