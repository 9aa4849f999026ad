/*
 * Exposes the single text view of the row and a static inflate helper. The concrete subclass that
 * the framework maps to the layout supplies premiumView once, in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

public abstract class PremiumItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView premiumView;

    protected PremiumItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView premiumView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.premiumView = premiumView;
    }

    @NonNull
    public static PremiumItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates through the default binding component. The returned object is whichever binding
        // the framework maps to item_chat_non_premium.
        return (PremiumItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_non_premium, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
