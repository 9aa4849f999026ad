/*
 * Keeps the FilterPresetsScreen as the view model of its layout, with no views, factory or setter
 * declared at this level.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.banner.FilterPresetsScreen;

public abstract class FilterPresetsBinding extends ViewDataBinding {
    protected FilterPresetsScreen viewModel;

    protected FilterPresetsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
