/*
 * Abstract binding base with no views of its own that carries a BaseViewModel variable for
 * subclasses to bind.
 */
package app.binding;

import android.view.View;

import viewmodel.BaseViewModel;

public abstract class ViewModelBinding extends androidx.databinding.ViewDataBinding {

    protected BaseViewModel viewModel;

    protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
