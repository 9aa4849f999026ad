/*
 * Typed holder for the item_chat_other_video layout: a subclass passes a RelativeLayout badge and
 * a SquareImageView to the constructor, and inflate builds the layout through data binding with
 * the default component, needing no cast because inflateInternal is generic over its result type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.SquareImageView;
import message.ImageViewModel2;

/** A video from the other user (layout item_chat_other_video). */
public abstract class VideoSnapItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout durationBadge;
    @NonNull
    public final SquareImageView videoSnapView;

    /**
     * No code here assigns it, so it stays null until a subclass does.
     */
    protected ImageViewModel2 viewModel;

    protected VideoSnapItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout durationBadge, SquareImageView videoSnapView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.durationBadge = durationBadge;
        this.videoSnapView = videoSnapView;
    }

    @NonNull
    public static VideoSnapItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_other_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
