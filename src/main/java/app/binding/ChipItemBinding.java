/*
 * Declares the view field for a single saved-phrase chip. A subclass passes the TextView, which is
 * also the layout's root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A saved-phrase chip (layout activity_chat_phrase_chip); the root is the text. */
public abstract class ChipItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView text;

    /**
     * The TextView passed here is the same view that getRoot() returns.
     */
    protected ChipItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }
}
