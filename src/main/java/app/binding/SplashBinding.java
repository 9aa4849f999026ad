/*
 * Carries only the SplashFragment the layout is bound to. It exposes no views, so callers use the
 * root.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.SplashFragment;

public abstract class SplashBinding extends ViewDataBinding {

    protected SplashFragment viewModel;

    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
