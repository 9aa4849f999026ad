/*
 * Casts the host activity to the shared Listener interface, so callback screens can call back into
 * it, and fails with a ClassCastException naming the host class when the host does not implement
 * it.
 */
package app.screens;

import androidx.databinding.ViewDataBinding;

import contracts.Listener;

public abstract class BaseCallbackFragment<T extends ViewDataBinding> extends BaseFragment<T> {

    protected Listener requireListener() {
        try {
            return (Listener) getHostActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getHostActivity().getClass().toString() + " must implement " + Listener.class.toString());
        }
    }
}
