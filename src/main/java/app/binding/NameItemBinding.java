/*
 * Abstract binding for a name row with a container, a name text and a secondary text. Its inflate
 * builds the row from the item_chat_my_message layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

public abstract class NameItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout nameContainer;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView secondaryText;

    /**
     * nameText and secondaryText are both TextViews, so the argument order must match the field
     * order.
     */
    protected NameItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout nameContainer, TextView nameText, TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameContainer = nameContainer;
        this.nameText = nameText;
        this.secondaryText = secondaryText;
    }

    /**
     * Uses DataBindingUtil's default component and casts the generic ViewDataBinding result to
     * this type. root may be null.
     */
    @NonNull
    public static NameItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (NameItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_my_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
