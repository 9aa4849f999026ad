/*
 * Binds the profile verification confirm layout: it finds the user photo, two action buttons and
 * an included toolbar, wires the buttons on a full rebind, and forwards invalidation, pending
 * checks, lifecycle owner and each pass to the toolbar's binding. Clicks reach onClick through
 * ClickHandler, which picks the view model action by source id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.verification.ProfileVerificationViewModel;
import callback.ClickHandler;
import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.R;

/** Confirm sends the photo for verification; close leaves the screen. */
public class ActivityConfirmProfileVerificationBinding extends ConfirmProfileVerificationBinding implements ClickHandler.ClickListener {
    /**
     * Five slots; layout index 0 includes toolbar_normal, whose binding lands in slot 2.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{2}, new int[]{R.layout.toolbar_normal});
        // The photo goes to slot 1; slots 3 and 4, the buttons, are not listed here.
        sViewsWithIds.put(R.id.imageUserPhoto, 1);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final MaterialButton confirmButton;
    @NonNull
    private final MaterialButton closeButton;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public ActivityConfirmProfileVerificationBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityConfirmProfileVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ToolbarBinding) bindings[2]);
        // Makes this binding the toolbar's container, so the included binding is tied to this one.
        setContainedBinding(this.toolbarLayout);
        this.confirmButton = (MaterialButton) bindings[3];
        this.confirmButton.setTag(null);
        this.closeButton = (MaterialButton) bindings[4];
        this.closeButton.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 tell onClick which button fired.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full rebind also refreshes the included layout.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either this binding or the toolbar counts.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included toolbar uses the same owner.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((ProfileVerificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProfileVerificationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation; a model change alone (bits 0x1)
        // skips this, since onClick reads the current model at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(mCallback1);
            this.closeButton.setOnClickListener(mCallback2);
        }
        // Runs every pass, even with no bit set, so the toolbar's own pending bindings are flushed
        // along with this one.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ProfileVerificationViewModel vm = this.viewModel;
        // A click before any model is set is dropped.
        if (vm == null) {
            return;
        }
        // Source 1 is the confirm button; any other id, here only 2 from the close button, closes
        // the screen.
        if (sourceId == 1) {
            vm.onPhotoSelected();
        } else {
            vm.closeScreen();
        }
    }
}
