/*
 * Binds a screen that has an included toolbar and one switch to a StigmaFreeScreen object. The
 * switch's checked state and its visibility are read from that object when it or the whole binding
 * is invalidated. Flipping the switch calls back through _internalCallbackOnCheckedChanged, which
 * writes the new state to setStigmaFree. The bits in dirtyFlags are 0x1 for the toolbar, 0x2 for
 * the view model and 0x4 for a full invalidate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.R;
import app.binding2.BindingAdapters;
import app.chat.banner.StigmaFreeScreen;

import callbacks.CheckedListener;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Implements the checked handler, so the CheckedListener built in the constructor can call back
 * into this binding.
 */
public class ActivityStigmaFreeBinding extends StigmaFreeBinding implements CheckedListener.OnCheckedHandler {

    private static final IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;

    static {
        // Holds three slots: the toolbar_normal layout is included under the root view and fills
        // slot 2.
        INCLUDES = new IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{2}, new int[]{R.layout.toolbar_normal});
        // No views are looked up by id only.
        VIEW_IDS = null;
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The only bound view: its checked state and its visibility come from the view model.
     */
    @NonNull
    private final Switch toggleSwitch;

    // Listeners
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;

    // dirty flag
    private long dirtyFlags = -1;

    public ActivityStigmaFreeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private ActivityStigmaFreeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2, (ToolbarBinding) bindings[2]);
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleSwitch = (Switch) bindings[1];
        this.toggleSwitch.setTag(null);
        setRootTag(root);
        // listeners
        checkedChangeListener = new CheckedListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Invalidates the included toolbar too, so both bindings rebuild together.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work counts too, because executeBindings runs it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 34; any other id returns false.
        if (34 == variableId) {
            setViewModel((app.chat.banner.StigmaFreeScreen) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(app.chat.banner.StigmaFreeScreen ViewModel) {
        // Observes the screen object in slot 1, so its changes reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 1:
                return onChangeViewModel((app.chat.banner.StigmaFreeScreen) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1, which no mask below tests, so such a pass only runs the toolbar's own
     * bindings.
     */
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(StigmaFreeScreen ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelSwitchOn = false;
        boolean viewModelStigmaFree2 = false;
        app.chat.banner.StigmaFreeScreen viewModel = this.viewModel;

        // 0x6 covers the view-model bit and the full-invalidate bit; with a null view model both
        // values stay false.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.switchOn
                    viewModelSwitchOn = viewModel.getSwitchOn();
                    // read viewModel.stigmaFree2
                    viewModelStigmaFree2 = viewModel.getStigmaFree();
                }


        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Checked state comes from getStigmaFree and visibility from getSwitchOn; a null
                // view model passes false to both.
                CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelStigmaFree2);
                BindingAdapters.setVisible(this.toggleSwitch, viewModelSwitchOn);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // The listener is fixed, so it is set only when the whole binding is invalidated.
                CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, checkedChangeListener, null);
        }
        executeBindingsOn(toolbar);
    }

    /**
     * Sends the new checked value to setStigmaFree; when no view model is set, the change is
     * dropped.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        app.chat.banner.StigmaFreeScreen viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.setStigmaFree(callbackArg_1);
        }
    }
}
