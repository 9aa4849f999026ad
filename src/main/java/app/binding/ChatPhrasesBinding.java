/*
 * Declares the chat phrases sheet's saved-phrases button and its fragment slot. setFragment
 * forwards to setViewModel, which subclasses implement.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chat.gallery.ChatPhrasesDialogFragment;

/** The chat phrases sheet (layout dialog_chat_phrases_bottom_sheet), bound to its fragment. */
public abstract class ChatPhrasesBinding extends ViewDataBinding {
    @NonNull
    public final Button savedPhrasesButton;
    /**
     * Typed as the dialog fragment itself, so setViewModel stores the fragment.
     */
    protected ChatPhrasesDialogFragment viewModel;

    protected ChatPhrasesBinding(Object _bindingComponent, View _root, int _localFieldCount, Button savedPhrasesButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.savedPhrasesButton = savedPhrasesButton;
    }

    /**
     * This is only an alias: it passes the same fragment to setViewModel.
     */
    public void setFragment(ChatPhrasesDialogFragment fragment) {
        setViewModel(fragment);
    }

    /**
     * Each subclass decides how the fragment is stored and which rebind it triggers.
     */
    public abstract void setViewModel(ChatPhrasesDialogFragment viewModel);
}
