/*
 * The model field is typed as the picker fragment itself, so this binding keeps the fragment
 * rather than a separate view model object.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.PrivatePhotosSelectFragment;

/** The private photo picker of a chat (layout private_photos_chat_fragment). */
public abstract class OtherUserBinding extends ViewDataBinding {

    protected PrivatePhotosSelectFragment viewModel;

    protected OtherUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
