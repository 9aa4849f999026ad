/*
 * Hands the Toolbar to the screens that include this layout; they reach it through their own
 * binding's toolbar field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * A toolbar-only layout (toolbar_normal), mostly included in screens: the root is the toolbar.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    /**
     * The subclass supplies the toolbar view, and the constructor stores it for callers.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
