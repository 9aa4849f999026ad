/*
 * Holds the views of one expiring photo item in a chat, whose view model is a MessageItemModel.
 * The inflate factory inflates layout item_chat_expiring_other_photo and casts the result to this
 * type, so callers get the unviewed and viewed indicators and the snap container as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

import message.MessageItemModel;

public abstract class ExpiringSnapItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout unviewedIcon;
    @NonNull
    public final LinearLayout snapView;
    @NonNull
    public final TextView viewedIcon;

    protected MessageItemModel viewModel;

    protected ExpiringSnapItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout indicatorRight,
            RelativeLayout unviewedIcon, LinearLayout snapView, TextView viewedIcon, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unviewedIcon = unviewedIcon;
        this.snapView = snapView;
        this.viewedIcon = viewedIcon;
    }

    /**
     * The new root is added to root only when attachToRoot is true; otherwise root only supplies
     * layout parameters.
     */
    @NonNull
    public static ExpiringSnapItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ExpiringSnapItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_expiring_other_photo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
