/*
 * Abstract binding base for a loading screen with two progress bars, an image and an included
 * toolbar binding, plus a SnapLoadingFragment held as the variable named viewModel; subclasses
 * pass the views to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import app.screens.SnapLoadingFragment;

public abstract class SnapLoadingBinding extends androidx.databinding.ViewDataBinding {

    protected SnapLoadingFragment viewModel;
    // views
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final ImageView snapImage;
    @NonNull
    public final ProgressBar loadingBar;

    protected SnapLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , ToolbarBinding toolbarLayout
        , ImageView snapImage
        , ProgressBar loadingBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.toolbarLayout = toolbarLayout;
        this.snapImage = snapImage;
        this.loadingBar = loadingBar;
    }
}
