/*
 * Binds a sign-up layout whose two EditTexts and RadioGroup are mapped by id into SignUpBinding's
 * fields, and stores a SignUpFragment view model under id 34. setViewModel sets bit 0x1 and
 * schedules a pass, and invalidateAll sets bit 0x2. executeBindings clears the bits and writes
 * nothing to the views, so any use of the view model lies outside this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.screens.SignUpFragment;
import com.selvevan.grizzly.R;

public class ActivitySignUpBinding extends SignUpBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids place the three views in slots 1 to 3; slot 0 is the root, so mapBindings needs
        // four slots.
        sViewsWithIds.put(R.id.aboutInput, 1);
        sViewsWithIds.put(R.id.firstInput, 2);
        sViewsWithIds.put(R.id.typeRadioGroup, 3);
    }

    private long mDirtyFlags = -1L;

    public ActivitySignUpBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // No include table is passed, so only the root and the three id-mapped views are
        // collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivitySignUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots: no observable on the view model is registered, so its changes schedule
        // no pass.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (RadioGroup) bindings[3]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The -1 set at construction is replaced here by the full-pass bit alone.
            mDirtyFlags = 0x2L;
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
            // The cast fails with ClassCastException if id 34 carries anything but a
            // SignUpFragment.
            setViewModel((SignUpFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SignUpFragment viewModel) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
