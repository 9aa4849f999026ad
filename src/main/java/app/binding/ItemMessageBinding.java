/*
 * Declares the typed view handles of a conversation row and a static inflate method that builds
 * the binding for layout item_conversation. The concrete binding created by inflateInternal passes
 * in the seven views, which callers then fill directly through the public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

/** A conversation row (layout item_conversation). */
public abstract class ItemMessageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final ImageView photo;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView time;
    @NonNull
    public final ImageView lastMessageIcon;
    @NonNull
    public final TextView lastMessage;
    @NonNull
    public final View unread;

    /**
     * The views are supplied by the subclass that maps the layout; none is looked up here.
     */
    protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemLayout, ImageView photo, TextView name, TextView time, ImageView lastMessageIcon, TextView lastMessage, View unread) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.photo = photo;
        this.name = name;
        this.time = time;
        this.lastMessageIcon = lastMessageIcon;
        this.lastMessage = lastMessage;
        this.unread = unread;
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when true the row is added to root, otherwise a
        // non-null root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_conversation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
