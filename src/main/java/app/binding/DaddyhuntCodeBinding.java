/*
 * Holds the DaddyhuntCodeScreen slot for its screen's binding, with no view fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.banner.DaddyhuntCodeScreen;

public abstract class DaddyhuntCodeBinding extends ViewDataBinding {
    /**
     * A subclass assigns this field; this class never sets it.
     */
    protected DaddyhuntCodeScreen viewModel;

    protected DaddyhuntCodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
