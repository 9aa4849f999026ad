/*
 * Inflates the typing indicator row. It exposes no views, so callers only show or remove its root.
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

/** The typing indicator of the other user (layout item_chat_typing). */
public abstract class TapItemBinding extends ViewDataBinding {
    protected TapItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses the default binding component. Passing attachToRoot true adds the row to root at once;
     * false only borrows root's layout parameters.
     */
    @NonNull
    public static TapItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_typing, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
