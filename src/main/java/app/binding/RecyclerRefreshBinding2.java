/*
 * An abstract binding that holds only a protected EncountersFragment reference, for a concrete
 * subclass to set and bind against.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.EncountersFragment;

public abstract class RecyclerRefreshBinding2 extends ViewDataBinding {

    protected EncountersFragment viewModel;

    protected RecyclerRefreshBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
