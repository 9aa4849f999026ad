/*
 * Holds a chat row's sticker image and the frame around it, inflated from item_chat_my_sticker.
 * Callers reach both views directly after inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

public abstract class StickerItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView stickerImage;
    @NonNull
    public final FrameLayout stickerView;

    protected StickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView stickerImage, FrameLayout stickerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stickerImage = stickerImage;
        this.stickerView = stickerView;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root supplies only layout
     * parameters and the row comes back unattached.
     */
    @NonNull
    public static StickerItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (StickerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_my_sticker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
