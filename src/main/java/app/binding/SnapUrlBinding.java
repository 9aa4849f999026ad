/*
 * Carries only the SnapUrlFragment the layout is bound to and exposes no views; nothing here
 * assigns that field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.SnapUrlFragment;

/** Layout activity_snap_video, bound to its SnapUrlFragment. */
public abstract class SnapUrlBinding extends ViewDataBinding {
    protected SnapUrlFragment viewModel;

    protected SnapUrlBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
