/*
 * Abstract binding that keeps final references to the icon-change button, the icon list and the
 * included toolbar's binding, all handed in by a subclass constructor. The view model field is
 * left for subclass code to set and read.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mivovia.MivoViaViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class DiscreetAppIconBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton buttonChangeIcon;
    @NonNull
    public final RecyclerView recyclerIcons;
    @NonNull
    public final ToolbarBinding toolbarLayout;

    protected MivoViaViewModel viewModel;

    protected DiscreetAppIconBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton buttonChangeIcon, RecyclerView recyclerIcons, ToolbarBinding toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonChangeIcon = buttonChangeIcon;
        this.recyclerIcons = recyclerIcons;
        this.toolbarLayout = toolbarLayout;
    }
}
