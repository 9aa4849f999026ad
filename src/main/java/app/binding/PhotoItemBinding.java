/*
 * Abstract data-binding base that adds nothing to ViewDataBinding: no model field and no view
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PhotoItemBinding extends ViewDataBinding {
    protected PhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
