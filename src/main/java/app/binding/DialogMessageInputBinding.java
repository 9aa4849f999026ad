/*
 * Base binding for a layout with one text field, messageInput, which subclasses supply when they
 * construct it.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The message input dialog (layout dialog_note). */
public abstract class DialogMessageInputBinding extends ViewDataBinding {
    @NonNull
    public final EditText messageInput;

    /**
     * Passes the binding component, root and local field count up to ViewDataBinding and stores
     * the given EditText for callers to read.
     */
    protected DialogMessageInputBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText messageInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageInput = messageInput;
    }
}
