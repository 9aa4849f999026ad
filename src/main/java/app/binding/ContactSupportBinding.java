/*
 * Holds the ContactSupportViewModel slot of the support screen's binding, which has no view
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.support.ContactSupportViewModel;

/** The support screen; its root is the layout_shared container of the support fragments. */
public abstract class ContactSupportBinding extends ViewDataBinding {
    /**
     * A subclass assigns this field; this class never sets it.
     */
    protected ContactSupportViewModel viewModel;

    protected ContactSupportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
