/*
 * Connects the discover-tab filter screen to the session store from AppContainer, reading and
 * writing the discover filter, filter name and change notifications there. Distance is stored in
 * the settings as metres and shown in whole kilometres or miles according to isMetric:
 * applyDistance converts the shown value into the settings and updateDistanceUi converts it back.
 * Preset names come back from a bottom sheet, and starting the travel activity depends on premium
 * status.
 */
package filter;

import app.attrs.ApiConfig;

import app.binding.FilterFragmentBinding;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.FilterBottomSheetFragment;

import app.filter.FilterViewModel;

import com.selvevan.grizzly.activity.travel.TravelActivity;
import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.enums.FilterType;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;

import location.AppContainer;

public class DistanceFilterFragment extends FilterViewModel<FilterFragmentBinding> {

    @Override
    public void onCreate() {
        // Edit-preset mode comes from the launching intent and defaults to false. Only outside
        // that mode are the settings replaced by the session's discover filter, and this happens
        // before super.onCreate() so they are in place for the base setup.
        initialized = getActivity().getIntent().getBooleanExtra("is_edit_preset_mode", false);
        if (!initialized) {
            settings = AppContainer.getInstance().getSessionStore().getDiscoverFilter();
        }
        super.onCreate();
    }

    @Override
    public void notifyFiltersUi() {
        AppContainer.getInstance().getSessionStore().notifyFilterSettingsChanged();
    }

    @Override
    public void applyFilterSettings(FilterSettingsEntity filterSettings) {
        AppContainer.getInstance().getSessionStore().setDiscoverFilter(filterSettings);
    }

    @Override
    public void showFilterName(String key) {
        AppContainer.getInstance().getSessionStore().setFilterName(key);
    }

    @Override
    public void applyDistance(int value) {
        // Example: with imperial units, 60 becomes Math.round(60 * 1000 * 1.609344) = 96561
        // stored; with metric units, 97 becomes 97000.
        mode = value;
        heading.set(Integer.toString(value));
        enabled.set(true);
        // The stored distance is in metres; the shown value is in kilometres or miles.
        if (AppContainer.getInstance().getSessionStore().isMetric()) {
            settings.setDistance(mode * 1000);
        } else {
            settings.setDistance(Math.round(mode * 1000.0F * 1.609344F));
        }
        notifyChanged();
    }

    private void applyPresetName(String name, boolean isDelete) {
        // A deletion from the bottom sheet leaves the settings and the name list untouched.
        // Otherwise the name is stored as given, but the list keeps it only if it is non-null and
        // not blank.
        if (!isDelete) {
            settings.setName(name);
            this.name.clear();
            if (name != null && !name.trim().isEmpty()) {
                this.name.add(name);
            }
            notifyChanged();
        }
    }

    @Override
    public FilterSettingsEntity loadSettings() {
        return AppContainer.getInstance().getSessionStore().getDiscoverFilter();
    }

    @Override
    public void updateDistanceUi() {
        Integer distance = settings.getDistance();
        // A null or non-positive stored distance falls back to 97 for metric and to
        // ApiConfig.DEFAULT_DISTANCE otherwise. A positive one is rounded back to whole units: for
        // example, 96561 metres gives round(96.561 * 0.62137) = 60 miles, the value clearLocation
        // sets.
        if (AppContainer.getInstance().getSessionStore().isMetric()) {
            if (distance == null) {
                mode = 97;
            }
            if ((distance != null) && (distance <= 0)) {
                mode = 97;
            }
            if ((distance != null) && (distance > 0)) {
                mode = Math.round(distance / 1000.0F);
            }
        } else {
            if (distance == null) {
                mode = ApiConfig.DEFAULT_DISTANCE;
            }
            if ((distance != null) && (distance <= 0)) {
                mode = ApiConfig.DEFAULT_DISTANCE;
            }
            if ((distance != null) && (distance > 0)) {
                mode = Math.round(distance / 1000.0F * 0.62137F);
            }
        }
        heading.set(Integer.toString(mode));
        enabled.set(true);
    }

    @Override
    protected void updateAgeUi() {
        if (AppContainer.getInstance().getSessionStore().isMetric()) {
            distance = 161;
        } else {
            distance = 100;
        }
    }

    @Override
    public void clearLocation() {
        // Resetting goes through applyDistance, so the settings, heading and change notification
        // update together.
        if (AppContainer.getInstance().getSessionStore().isMetric()) {
            applyDistance(97);
        } else {
            applyDistance(60);
        }
    }

    @Override
    public void openLocationPicker() {
        FilterBottomSheetFragment bottomSheet = FilterBottomSheetFragment.Companion.newInstance(FilterType.DISCOVER_TAB);
        // The method reference sends the sheet's name and delete flag to applyPresetName; the cast
        // requires the hosting activity to be an AppCompatActivity.
        bottomSheet.setDoneListener(this::applyPresetName);
        bottomSheet.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), bottomSheet.getTag());
    }

    @Override
    public void refreshResults() {
        // Premium sessions start the travel activity and expect a result under request code 133;
        // other sessions go to openPremium with the LOCATION source.
        if (AppContainer.getInstance().getSessionStore().isPremium()) {
            getActivity().startActivityForResult(TravelActivity.Companion.createIntent(getActivity()), 133);
        } else {
            openPremium(PremiumOpenedEnum.LOCATION);
        }
    }

}
