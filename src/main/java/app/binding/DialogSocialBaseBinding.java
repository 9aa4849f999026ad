/*
 * Base binding that holds one text field, socialInput, which subclasses pass in at construction.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSocialBaseBinding extends ViewDataBinding {
    @NonNull
    public final EditText socialInput;

    /**
     * Hands the component, root and local field count to ViewDataBinding and keeps the given
     * EditText.
     */
    protected DialogSocialBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText socialInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.socialInput = socialInput;
    }
}
