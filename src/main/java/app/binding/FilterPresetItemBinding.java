/*
 * Holds the FilterPresetItem for one saved filter row; this base declares no views and no setter,
 * so binding the item is left to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.banner.FilterPresetItem;

/**
 * A saved filter row (layout item_saved_filters), bound to its FilterPresetItem.
 */
public abstract class FilterPresetItemBinding extends ViewDataBinding {

    protected FilterPresetItem viewModel;

    protected FilterPresetItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
