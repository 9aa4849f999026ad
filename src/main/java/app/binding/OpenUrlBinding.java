/*
 * Abstract data-binding base that adds one field, the UrlPresenter it keeps as its model;
 * subclasses supply the ViewDataBinding constructor arguments.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import weblinks.UrlPresenter;

public abstract class OpenUrlBinding extends ViewDataBinding {

    protected UrlPresenter viewModel;

    protected OpenUrlBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
