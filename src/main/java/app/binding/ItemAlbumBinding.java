/*
 * Base binding that exposes its layout's root view and keeps an EncounterUserViewModel, which
 * subclasses set and callers read back through getViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.encounter.EncounterUserViewModel;

/** A visitor tile whose preview popup is always offered (base of layout item_visitors_first_encounter). */
public abstract class ItemAlbumBinding extends ViewDataBinding {
    @NonNull
    public final View rootView;

    protected EncounterUserViewModel viewModel;

    protected ItemAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount, View rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }

    public EncounterUserViewModel getViewModel() {
        return viewModel;
    }
}
