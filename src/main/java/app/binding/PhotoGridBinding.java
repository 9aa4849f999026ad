/*
 * Abstract data-binding base for a photo grid: it exposes the linkText view and keeps the
 * PhotoGridFragment itself as its model.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.screens.PhotoGridFragment;

public abstract class PhotoGridBinding extends ViewDataBinding {
    @NonNull
    public final TextView linkText;

    protected PhotoGridFragment viewModel;

    protected PhotoGridBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView linkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linkText = linkText;
    }
}
