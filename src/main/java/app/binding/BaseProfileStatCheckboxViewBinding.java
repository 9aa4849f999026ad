/*
 * Holds the checked text, divider and icon views of a profile stat checkbox row, passed in by a
 * concrete subclass after mapping. It declares no variables.
 */
package app.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseProfileStatCheckboxViewBinding extends ViewDataBinding {
    @NonNull
    public final CheckedTextView checkedTextView;
    /**
     * A separating view; this class never sets its visibility.
     */
    @NonNull
    public final View divider;
    /** An icon before the text, hidden unless a row shows one. */
    @NonNull
    public final ImageView iconView;

    protected BaseProfileStatCheckboxViewBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckedTextView checkedTextView, View divider, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkedTextView = checkedTextView;
        this.divider = divider;
        this.iconView = iconView;
    }
}
