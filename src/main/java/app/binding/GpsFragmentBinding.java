/*
 * Base for the GPS check screen's binding, holding the GpsCheckFragment that subclasses bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.GpsCheckFragment;

public abstract class GpsFragmentBinding extends ViewDataBinding {

    protected GpsCheckFragment viewModel;

    protected GpsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
