/*
 * Declares the getter and setter pair every filter settings screen supplies for its
 * FilterSettingsEntity, on top of BaseFragment's binding type.
 */
package app.filter;

import androidx.databinding.ViewDataBinding;

import app.screens.BaseFragment;

import com.selvevan.grizzly.entity.FilterSettingsEntity;

/** A presenter that edits one set of filter settings, which its subclass reads and stores. */
public abstract class BaseFilterSettingsFragment<T extends ViewDataBinding> extends BaseFragment<T> {
    protected abstract FilterSettingsEntity getFilterSettings();

    protected abstract void setFilterSettings(FilterSettingsEntity settings);
}
