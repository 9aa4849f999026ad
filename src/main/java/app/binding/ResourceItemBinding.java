/*
 * Gives typed access to the row's sticker image and a static inflate helper. The image view is
 * passed in by the concrete subclass and, being final, is never replaced afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

/** A sticker from the other user (layout item_chat_other_sticker). */
public abstract class ResourceItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView resourceImage;

    protected ResourceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView resourceImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resourceImage = resourceImage;
    }

    @NonNull
    public static ResourceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the concrete binding for item_chat_other_sticker through the default binding
        // component set in DataBindingUtil.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_other_sticker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
