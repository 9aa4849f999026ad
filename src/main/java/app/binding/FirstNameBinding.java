/*
 * Exposes the toolbar of the first name screen and keeps its FirstNameViewModel, leaving all value
 * binding to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import firstname.FirstNameViewModel;

public abstract class FirstNameBinding extends ViewDataBinding {
    /**
     * Final and non-null, so the toolbar stays the same for the binding's whole life.
     */
    @NonNull
    public final Toolbar toolbar;

    protected FirstNameViewModel viewModel;

    protected FirstNameBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
