/*
 * Binds a WebView to WebViewModel. The view's visibility follows the model's visible
 * ObservableBoolean, and the model's URL is loaded when a model is set or on a full rebind.
 * visible is registered as local field 0, so when it flips, only bit 0x1 is marked and the next
 * pass updates visibility without reloading the page.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.screens.WebViewModel;

/** Loads the model's URL while it is visible. Bits: 0x1 visible, 0x2 view model, 0x4 full rebind. */
public class ActivityWebViewBinding extends WebViewBinding {
    @NonNull
    private final WebView mboundView1;
    private long mDirtyFlags = -1L;

    public ActivityWebViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActivityWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the visible observable.
        super(bindingComponent, root, 1);
        this.mboundView1 = (WebView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((WebViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(WebViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the framework schedule a rebind for the changed visible value.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean visible = viewModel != null ? viewModel.getVisible() : null;
            updateRegistration(0, visible);
            // Example: with no model or no visible value the view stays VISIBLE. Only a present
            // value of false gives GONE.
            this.mboundView1.setVisibility(visible == null || visible.get() ? View.VISIBLE : View.GONE);
        }
        // The URL is read on every pass but loaded only for bits 0x2 or 0x4. A visibility-only
        // pass (0x1) skips loading, and a null URL never calls loadUrl, leaving the current page.
        String url = viewModel != null ? viewModel.getUrl() : null;
        if ((dirtyFlags & 0x6L) != 0 && url != null) {
            this.mboundView1.loadUrl(url);
        }
    }
}
