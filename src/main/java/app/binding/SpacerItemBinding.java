/*
 * Inflates a chat row that exposes no views, so callers use only its root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

public abstract class SpacerItemBinding extends ViewDataBinding {
    protected SpacerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses item_chat_my_unsupported with the default binding component. Root and attachToRoot
     * behave as in LayoutInflater.inflate.
     */
    @NonNull
    public static SpacerItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (SpacerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_my_unsupported, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
