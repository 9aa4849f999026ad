/*
 * Holds the presenter that a header binding shows. Subclasses implement setViewModel to store it
 * and schedule a rebind, and setFragment forwards to that method, so both names have the same
 * effect.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.BaseFragment;

/** The back-button header (layout header) that screens include, bound to their presenter. */
public abstract class IncludedHeaderBinding extends ViewDataBinding {

    protected BaseFragment<?> viewModel;

    protected IncludedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(BaseFragment<?> viewModel);

    public void setFragment(BaseFragment<?> fragment) {
        setViewModel(fragment);
    }
}
