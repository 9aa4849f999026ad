/*
 * Gives the snackbar progress bar's start icon, message and progress bar to the code that fills
 * them, once the layout is inflated straight into the view that hosts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

/** The message row and progress bar of SnackBarProgressBar (layout view_snackbar_progress_bar, a merge). */
public abstract class SnackBarProgressBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView startIcon;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final ProgressBar progressView;

    protected SnackBarProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView startIcon, TextView messageView, ProgressBar progressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startIcon = startIcon;
        this.messageView = messageView;
        this.progressView = progressView;
    }

    /**
     * The layout is a merge, so the inflater needs a non-null root with attachToRoot true and
     * throws otherwise. The generic result of inflateInternal needs no cast.
     */
    @NonNull
    public static SnackBarProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_snackbar_progress_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
