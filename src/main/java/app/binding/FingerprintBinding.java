/*
 * Keeps a FingerprintFragment as the view model of its layout; the fragment itself is the bound
 * object, and no views are exposed.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.FingerprintFragment;

public abstract class FingerprintBinding extends ViewDataBinding {
    protected FingerprintFragment viewModel;

    protected FingerprintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
