/*
 * Base type for visitor tile bindings. It holds the tile's root view and the
 * EncounterUserViewModel that subclasses set and read during rebinds.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.encounter.EncounterUserViewModel;

/** A visitor tile whose preview popup needs isPopupEnabled (layout item_visitors_encounter). */
public abstract class ItemVisitorBinding extends ViewDataBinding {
    @NonNull
    public final View rootView;

    /**
     * Protected so a subclass's setViewModel and executeBindings use it directly; getViewModel
     * only reads it.
     */
    protected EncounterUserViewModel viewModel;

    protected ItemVisitorBinding(Object _bindingComponent, View _root, int _localFieldCount, View rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }

    public EncounterUserViewModel getViewModel() {
        return viewModel;
    }
}
