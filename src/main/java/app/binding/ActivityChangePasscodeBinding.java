/*
 * Binds the change-passcode screen: it finds its views, styles four card views and hands the view
 * model on to an included header binding. Changes arrive through onFieldChange or setViewModel,
 * which set bits in dirtyFlags and ask for a rebind. executeBindings later takes those bits and
 * updates only what they cover. The bits are 0x1 for local field 0, 0x2 for the header, 0x4 for
 * the view model and 0x8 for a full invalidate. The header is refreshed through setViewModel and
 * executeBindingsOn, so its pending state counts as this binding's too.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.screens.BaseFragment;

import com.selvevan.grizzly.applock.views.KeypadView;

import location.CardStyles;

import passcode.ChangePasscodeViewModel;

/**
 * The views are stored by the base class constructor; this class adds only the root layout, the
 * dirty bits and the change handling.
 */
public class ActivityChangePasscodeBinding extends ActivityChangePasscodeBindingBase {

    /**
     * Holds 12 view slots; the included header layout sits under the root view in slot 5.
     */
    private static final IncludedLayouts INCLUDES;

    /**
     * Maps view resource ids to slots 6 to 11 so mapBindings can find views that carry an id but
     * no binding expression.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new IncludedLayouts(12);
        INCLUDES.setIncludes(0, new String[]{"header"}, new int[]{5}, new int[]{app.R.layout.header});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131428421, 6);
        VIEW_IDS.put(2131427852, 7);
        VIEW_IDS.put(2131428656, 8);
        VIEW_IDS.put(2131428815, 9);
        VIEW_IDS.put(2131427877, 10);
        VIEW_IDS.put(2131428081, 11);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;

    public ActivityChangePasscodeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array: slot 0 is the root, slots 1 to 4 are tagged views,
        // slot 5 is the header and slots 6 to 11 come from VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }

    private ActivityChangePasscodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observable, one for each onFieldChange case (0, 1 and 2); the
        // view arguments must follow the base constructor's parameter order.
        super(bindingComponent, root, 3, (View) bindings[1], (LinearLayout) bindings[7],
                (View) bindings[4], (LinearLayout) bindings[10],
                (app.binding.IncludedHeaderBinding) bindings[5], (com.selvevan.grizzly.applock.views.KeypadView) bindings[11],
                (TextView) bindings[6], (View) bindings[2],
                (LinearLayout) bindings[8],
                (View) bindings[3],
                (LinearLayout) bindings[9]);
        // Clears the binding tags that mapBindings used to locate these views.
        this.cardOne.setTag(null);
        this.cardTwo.setTag(null);
        // Registers the header as a child binding, which invalidateAll, hasPendingBindings and
        // executeBindingsOn depend on.
        setContainedBinding(this.header);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardThree.setTag(null);
        this.cardFour.setTag(null);
        setRootTag(root);
        // Called last so the first pass runs with every view already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with only the full-invalidate bit, which is the one that
            // triggers card styling.
            dirtyFlags = 0x8L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending header work also counts, because this binding drives the header's executions.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is accepted; for any other id this returns false and stores nothing.
        if (34 == variableId) {
            setViewModel((ChangePasscodeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ChangePasscodeViewModel ViewModel) {
        // Observes the new view model in local field slot 2, so any later change to it reaches
        // onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeState((BaseFragment) object, fieldId);
            case 1:
                return onChangeAdapter((app.binding.IncludedHeaderBinding) object, fieldId);
            case 2:
                return onChangeViewModel((ChangePasscodeViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (fieldId 0) marks the 0x1 bit; a change to any other field id
     * returns false and causes no rebind.
     */
    private boolean onChangeState(BaseFragment BaseFragment, int fieldId) {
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

    /**
     * Marks bit 0x2 for the header; no mask in executeBindings tests this bit, so a rebind it
     * causes only reaches executeBindingsOn.
     */
    private boolean onChangeAdapter(IncludedHeaderBinding IncludedHeaderBinding, int fieldId) {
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

    private boolean onChangeViewModel(ChangePasscodeViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and clears them under the lock, so a change during this pass sets fresh
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChangePasscodeViewModel viewModel = this.viewModel;

        // 0xd is 0x8, 0x4 and 0x1 together: after setViewModel the bits are 0x4, and 0x4 & 0xd =
        // 4, so this step and header.setViewModel run, while 0x4 & 0x8 = 0 skips the card styling.
        if ((dirtyFlags & 0xdL) != 0) {
            updateRegistration(0, viewModel);
        }
        // Runs only after invalidateAll, because the card colour and dimension are fixed resources
        // and not view model data.
        if ((dirtyFlags & 0x8L) != 0) {
            CardStyles.apply(this.cardOne, getColorFromResource(this.cardOne, 2131101247), null,
                    this.cardOne.getResources().getDimension(2131165408), 0f, 0f, 0f, 0f, null, null, null, null, null,
                    null, null);
            CardStyles.apply(this.cardTwo, getColorFromResource(this.cardTwo, 2131101247), null,
                    this.cardTwo.getResources().getDimension(2131165408), 0f, 0f, 0f, 0f, null, null, null, null, null,
                    null, null);
            CardStyles.apply(this.cardThree, getColorFromResource(this.cardThree, 2131101247), null,
                    this.cardThree.getResources().getDimension(2131165408), 0f, 0f, 0f, 0f, null, null, null, null, null,
                    null, null);
            CardStyles.apply(this.cardFour, getColorFromResource(this.cardFour, 2131101247), null,
                    this.cardFour.getResources().getDimension(2131165408), 0f, 0f, 0f, 0f, null, null, null, null, null,
                    null, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.header.setViewModel(viewModel);
        }
        // Runs the header's own pending bindings in the same pass, after it has been given the
        // view model.
        executeBindingsOn(header);
    }
}
