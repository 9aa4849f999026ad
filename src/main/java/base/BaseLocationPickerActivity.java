package base;

import app.binding.LocationPickerBinding;
import app.filter.BaseFilterSettingsFragment;

/** An activity that shows a filter's location picker presenter. */
public abstract class BaseLocationPickerActivity<S extends BaseFilterSettingsFragment<LocationPickerBinding>>
        extends BaseBindingActivity<LocationPickerBinding, S> {
}
