/*
 * Abstract binding for one emoticon item, holding its image and two text views; instances come
 * from inflate, which builds the item_chat_my_emoticon layout through data binding.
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

public abstract class EmoticonItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView emoticonImage;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView titleText;

    /**
     * Views are stored as passed; messageText and titleText share a type, so swapping them in a
     * subclass call still compiles.
     */
    protected EmoticonItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView emoticonImage, TextView messageText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emoticonImage = emoticonImage;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @NonNull
    public static EmoticonItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (EmoticonItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_my_emoticon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
