/*
 * Base binding for the item_chat_other_unsupported layout, with no views or variables of its own.
 * inflate goes through ViewDataBinding.inflateInternal with the default binding component, so the
 * library picks the concrete binding class for that layout.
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

/** A message of a kind this version cannot show (layout item_chat_other_unsupported). */
public abstract class HeaderItemBinding extends ViewDataBinding {
    protected HeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_other_unsupported, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
