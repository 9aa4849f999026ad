/*
 * Holds a chat message row's container, message text and time text, inflated from
 * item_chat_other_message. Callers set the texts and reach the container through the field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

public abstract class TextItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout messageContainer;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView timeText;

    protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout messageContainer, TextView messageText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageContainer = messageContainer;
        this.messageText = messageText;
        this.timeText = timeText;
    }

    /**
     * Uses the default binding component and casts the generic result. With attachToRoot false,
     * root only provides layout parameters.
     */
    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (TextItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_other_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
