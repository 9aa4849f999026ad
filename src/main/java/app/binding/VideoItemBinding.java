/*
 * Typed holder for the item_chat_my_video layout: a subclass passes the layout's duration TextView
 * and video ImageView to the constructor, which keeps them in final fields, and inflate builds the
 * layout through data binding with the default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

public abstract class VideoItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView durationBadge;
    @NonNull
    public final ImageView videoView;

    protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView durationBadge, ImageView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.durationBadge = durationBadge;
        this.videoView = videoView;
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view comes back
        // unattached.
        return (VideoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_my_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
