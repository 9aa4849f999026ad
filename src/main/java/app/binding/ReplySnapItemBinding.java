/*
 * Gives typed access to the row's reply button and icon, plus a static inflate helper that goes
 * through the default binding component. The concrete subclass supplies both views, which are
 * stored once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

/** A contact card from the other user (layout item_chat_other_request_info). */
public abstract class ReplySnapItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout replyButton;
    @NonNull
    public final ImageView replyIcon;

    protected ReplySnapItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout replyButton, ImageView replyIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.replyButton = replyButton;
        this.replyIcon = replyIcon;
    }

    @NonNull
    public static ReplySnapItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the row is added to root at once; otherwise
        // the caller must add the returned binding's root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_other_request_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
