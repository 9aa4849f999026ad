/*
 * Declares no view fields and no variable field, so callers reach the screen only through the
 * binding's root.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The user search screen (UserSearchFragment): the search state and the user found. */
public abstract class UserSearchFragmentBinding extends ViewDataBinding {

    protected UserSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
