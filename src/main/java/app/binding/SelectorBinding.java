/*
 * Declares one SelectorLinearLayout field and an EncounterItem in mVm for subclasses that bind a
 * selector layout; the constructor only stores the view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chat.gallery.EncounterItem;

import com.selvevan.grizzly.view.SelectorLinearLayout;

public abstract class SelectorBinding extends ViewDataBinding {
    @NonNull
    public final SelectorLinearLayout selector;

    protected EncounterItem mVm;

    /**
     * _localFieldCount goes to ViewDataBinding to size its array of observed fields.
     */
    protected SelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, SelectorLinearLayout selector) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selector = selector;
    }

}
