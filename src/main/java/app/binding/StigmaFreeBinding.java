/*
 * Exposes the included toolbar as its own ToolbarBinding, so callers reach the Toolbar through
 * toolbar.toolbar. It also carries the StigmaFreeScreen the layout is bound to.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chat.banner.StigmaFreeScreen;

/** The stigma-free setting (layout activity_stigma_free), bound to its StigmaFreeScreen. */
public abstract class StigmaFreeBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding toolbar;
    protected StigmaFreeScreen viewModel;

    protected StigmaFreeBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
