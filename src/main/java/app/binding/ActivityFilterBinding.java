package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import app.filter.FilterViewModel;
import callback.ClickHandler;
import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.RangeSeekBar;

public class ActivityFilterBinding extends FilterFragmentBinding implements ClickHandler.ClickListener {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cancelButton, 1);
        sViewsWithIds.put(R.id.applyButton, 2);
        sViewsWithIds.put(R.id.chipGroup, 3);
        sViewsWithIds.put(R.id.ageRange, 4);
        sViewsWithIds.put(R.id.heightRange, 5);
        sViewsWithIds.put(R.id.weightRange, 6);
        sViewsWithIds.put(R.id.distanceRange, 7);
        sViewsWithIds.put(R.id.resetButton, 8);
    }

    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback1;

    public ActivityFilterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[2]
            , (FilterChipGroup) bindings[3]
            , (RangeSeekBar) bindings[4]
            , (RangeSeekBar) bindings[5]
            , (RangeSeekBar) bindings[6]
            , (RangeSeekBar) bindings[7]
            , (AppCompatButton) bindings[8]);
        root.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setViewModel((FilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FilterViewModel viewModel) {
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
        if ((dirtyFlags & 0x2L) != 0) {
            this.resetButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        FilterViewModel vm = this.viewModel;
        if (vm == null) {
            return;
        }
        vm.resetFilters();
    }
}
