/*
 * Gives typed access to the inflated chat seen-mark row and a static way to inflate it. A concrete
 * subclass, chosen by the data binding framework, supplies the binding; the constructor only
 * forwards to the base class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

/** The seen mark under the last message (layout item_chat_seen). */
public abstract class PlaceholderItemBinding extends ViewDataBinding {
    protected PlaceholderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PlaceholderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Goes through the default binding component set in DataBindingUtil. With a null root, the
        // row is inflated without parent layout params and attachToRoot has no effect.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_seen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
