/*
 * Binds the email screen to an ExistingEmailViewModel. The model's emailValid boolean, observed as
 * local field 0, enables the button; each edit of the input goes to onEmailChanged; a tap on the
 * button calls checkExistingEmail. The bits are 0x1 for emailValid, 0x2 for the model and 0x4 for
 * a full rebind. The text watcher and click listener are attached only on the full rebind, and
 * both read the current model when they fire, so swapping the model needs no rewiring.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import auth.email.ExistingEmailViewModel;
import callback.ClickHandler;
import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.R;

/** Typing goes to the view model; the button, enabled while the email is valid, checks it. */
public class ActivityInputEmailBinding extends SearchFormBinding implements ClickHandler.ClickListener {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.searchInput, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.button, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback1;

    public ActivityInputEmailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityInputEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: emailValid, at id 0.
        super(bindingComponent, root, 1
            , (AppCompatEditText) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (MaterialButton) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (Toolbar) bindings[5]);
        root.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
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
            setViewModel((ExistingEmailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ExistingEmailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from emailValid, local id 0, with field id 0 sets bit 0x1. The 0x7 mask in
        // executeBindings picks that up and re-reads the button's enabled state.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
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
        ExistingEmailViewModel viewModel = this.viewModel;
        // 0x7 covers all three bits, so a new model, a full rebind or a validity change each
        // re-read emailValid.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean emailValid = viewModel != null ? viewModel.getEmailValid() : null;
            updateRegistration(0, emailValid);
            // The button stays disabled while there is no model, or while emailValid is null or
            // false.
            this.button.setEnabled(emailValid != null && emailValid.get());
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the on-text-changed callback is set; the before and after callbacks are null.
            // The lambda reads this.viewModel on each keystroke, so typing before a model is set
            // is dropped.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, (text, start, before, count) -> {
                ExistingEmailViewModel vm = this.viewModel;
                if (vm != null) {
                    vm.onEmailChanged(text.toString());
                }
            }, null, null);
            this.button.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ExistingEmailViewModel vm = this.viewModel;
        // With no model, the tap is ignored.
        if (vm == null) {
            return;
        }
        vm.checkExistingEmail();
    }
}
