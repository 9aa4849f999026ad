/*
 * Abstract binding base that holds a layout's button and toolbar views plus a ButtonViewModel
 * variable; subclasses pass the views found in the inflated root to the constructor and supply the
 * binding logic.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.button.ButtonViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonToolbarBinding extends androidx.databinding.ViewDataBinding {

    protected ButtonViewModel viewModel;
    // views
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final Toolbar toolbar;

    protected ButtonToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton button
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.toolbar = toolbar;
    }
}
