/*
 * Keeps a Switch in step with a TestingRemindScreen's testingRemind flag, both ways. A pass sets
 * the switch's checked state from the screen. Only on a full pass is the CheckedListener attached,
 * and its callback writes the new state back through setTestingRemind. An included toolbar is
 * contained, invalidated, queried, given the lifecycle owner and executed with this binding.
 */
package app.binding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.selvevan.grizzly.R;

import app.chat.banner.TestingRemindScreen;
import callbacks.CheckedListener;

/** The switch shows the screen's testingRemind and a change is sent back to it. Bits: 0x1 view model, 0x2 full rebind. */
public class ActivityTestingRemindBinding extends TestingRemindBinding implements CheckedListener.OnCheckedHandler {
    /**
     * Three slots: the root at 0, the Switch at 1 and the toolbar include at 2.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);

    static {
        // The toolbar_normal layout included under the root is bound into slot 2.
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{2}, new int[]{R.layout.toolbar_normal});
    }

    @NonNull
    private final Switch mboundView1;
    @NonNull
    private final ToolbarBinding toolbar;
    /**
     * One listener is created per binding and reused, so later passes never need to attach
     * another.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback1;
    private long mDirtyFlags = -1L;

    public ActivityTestingRemindBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private ActivityTestingRemindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots: testingRemind is read by a plain getter and isn't watched, so a change
        // made elsewhere shows only after setViewModel or invalidateAll.
        super(bindingComponent, root, 0);
        this.mboundView1 = (Switch) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[2];
        setContainedBinding(this.toolbar);
        root.setTag(null);
        setRootTag(root);
        // Created after the views are mapped; it's handed to the switch in the first pass, not
        // here.
        mCallback1 = new CheckedListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbar.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((TestingRemindScreen) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TestingRemindScreen viewModel) {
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
        TestingRemindScreen viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model shows the switch unchecked.
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModel != null && viewModel.getTestingRemind());
        }
        // Example: setViewModel alone gives flags 0x1, and 0x1 & 0x2 is 0, so the listener is set
        // only on the first or a full pass. Because setChecked runs before the listener is
        // attached on that first pass, the initial state doesn't call back into the screen.
        if ((dirtyFlags & 0x2L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.mboundView1, mCallback1, null);
        }
        // The toolbar's own pending pass runs last, inside this one.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton button, boolean checked) {
        // The field is read once into a local, so the null check and the call use the same view
        // model; with none set, the switch change is dropped.
        TestingRemindScreen viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.setTestingRemind(checked);
        }
    }
}
