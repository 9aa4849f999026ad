/*
 * Abstract binding whose viewModel field holds the emoticon fragment; setFragment is a second
 * entry point that forwards to the subclass's setViewModel, so both paths reach the same code.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.gallery.EmoticonDialogFragment;

/** The emoticon sheet (layout dialog_chat_emoji_bottom_sheet), bound to its fragment. */
public abstract class EmoticonDialogBinding extends ViewDataBinding {
    protected EmoticonDialogFragment viewModel;

    protected EmoticonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setFragment(EmoticonDialogFragment fragment) {
        setViewModel(fragment);
    }

    public abstract void setViewModel(EmoticonDialogFragment viewModel);
}
