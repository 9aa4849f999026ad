/*
 * Adds no views of its own: subclasses pass the three constructor arguments straight through, and
 * the viewModel field stays null until assigned.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.WebViewModel;

/** Layout activity_web_view, bound to its WebViewModel. */
public abstract class WebViewBinding extends ViewDataBinding {
    protected WebViewModel viewModel;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
