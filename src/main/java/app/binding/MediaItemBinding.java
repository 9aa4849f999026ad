/*
 * Abstract binding for one media item with a caption, a container and an image. The static inflate
 * builds it from the item_chat_my_giphy layout using the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

public abstract class MediaItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView captionView;
    @NonNull
    public final FrameLayout mediaContainer;
    @NonNull
    public final ImageView mediaView;

    /**
     * The three views are stored once, in caption, container and image order, and are never
     * reassigned.
     */
    protected MediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView captionView, FrameLayout mediaContainer, ImageView mediaView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captionView = captionView;
        this.mediaContainer = mediaContainer;
        this.mediaView = mediaView;
    }

    /**
     * The cast succeeds only if the binding generated for item_chat_my_giphy extends this class;
     * otherwise it throws ClassCastException.
     */
    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (MediaItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_my_giphy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
