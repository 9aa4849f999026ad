/*
 * Wraps one chat row that has a snap image and a viewed indicator. Callers inflate it and then
 * reach both images through the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

public abstract class SnapItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView snapImage;
    @NonNull
    public final ImageView viewedIndicator;

    protected SnapItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView snapImage, ImageView viewedIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.snapImage = snapImage;
        this.viewedIndicator = viewedIndicator;
    }

    /**
     * Inflates item_chat_my_snap with the default binding component. When attachToRoot is false,
     * root only supplies layout parameters, as with LayoutInflater.
     */
    @NonNull
    public static SnapItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (SnapItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_my_snap, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
