/*
 * Gives a system message row's single text view to the chat code once the row is inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

/** A system message in the chat (layout item_chat_system). */
public abstract class SystemMessageItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;

    protected SystemMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }

    /**
     * Inflates with the default binding component. The generic result of inflateInternal needs no
     * cast, and root may be null when attachToRoot is false.
     */
    @NonNull
    public static SystemMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_system, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
