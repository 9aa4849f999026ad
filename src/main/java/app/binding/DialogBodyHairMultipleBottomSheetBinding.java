/*
 * Binds four checkable rows to a multiple-choice set of BodyHairEnum values held by a
 * BodyHairSelectionState. executeBindings reads the view model's selected list, observes it in
 * slot 0, and checks each row whose value the list contains. A click on a row calls toggle on the
 * view model with that row's value. Changes arrive as bits in dirtyFlags: setViewModel sets one, a
 * list change reported through onFieldChange sets another, and invalidateAll requests a full pass.
 * Each of these then asks for a rebind, and executeBindings takes and clears the bits under the
 * object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import callback.ClickHandler;
import app.dialog.BodyHairSelectionState;

import com.selvevan.grizzly.enums.BodyHairEnum;

public class DialogBodyHairMultipleBottomSheetBinding extends FragmentBodyHairBinding implements ClickHandler.ClickListener {

    /**
     * Both null: the layout has no included bindings and no views mapped by id, so every entry of
     * the bindings array comes from the views the layout itself binds.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CheckedTextView smoothCheck;
    @NonNull
    private final CheckedTextView someHairCheck;
    @NonNull
    private final CheckedTextView hairyCheck;
    @NonNull
    private final CheckedTextView veryHairyCheck;
    /**
     * One listener per row, each built with its own source id in the constructor; they are
     * attached only on a full rebind.
     */
    private final android.view.View.OnClickListener smoothListener;
    private final android.view.View.OnClickListener hairyListener;
    private final android.view.View.OnClickListener veryHairyListener;
    private final android.view.View.OnClickListener someHairListener;
    // bit 0: selected items changed, bit 1: view model set, bit 2: full rebind including click listeners
    private long dirtyFlags = -1;

    /**
     * mapBindings collects 5 views: index 0 is the root LinearLayout, and 1 to 4 are the smooth,
     * some-hair, hairy and very-hairy rows, matching the casts in the private constructor.
     */
    public DialogBodyHairMultipleBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogBodyHairMultipleBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for observing the selected list, the slot used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        this.smoothCheck = (CheckedTextView) bindings[1];
        this.smoothCheck.setTag(null);
        this.someHairCheck = (CheckedTextView) bindings[2];
        this.someHairCheck.setTag(null);
        this.hairyCheck = (CheckedTextView) bindings[3];
        this.hairyCheck.setTag(null);
        this.veryHairyCheck = (CheckedTextView) bindings[4];
        this.veryHairyCheck.setTag(null);
        setRootTag(root);
        // listeners
        this.smoothListener = new ClickHandler(this, 1);
        this.hairyListener = new ClickHandler(this, 3);
        this.veryHairyListener = new ClickHandler(this, 4);
        this.someHairListener = new ClickHandler(this, 2);
        // Replaces the initial -1 with only the full-rebind bit, so the first executeBindings both
        // sets the checks and attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from onFieldChange for slot 0. Only fieldId 0 marks the checks stale (bit 0x1); any
     * other id is left unhandled and returns false.
     */
    private boolean onChangeItems(androidx.databinding.ObservableArrayList<BodyHairEnum> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced by the full-rebind bit, which
            // already covers everything the other bits would trigger.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((androidx.databinding.ObservableArrayList<BodyHairEnum>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(BodyHairSelectionState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 34 is accepted, the same id setViewModel passes to notifyPropertyChanged; any
        // other id returns false and leaves the binding untouched.
        if (34 == variableId) {
            setViewModel((BodyHairSelectionState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock keeps any bits set while this pass runs
        // for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<BodyHairEnum> viewModelItems = null;
        boolean viewModelItemsVeryHairy = false;
        BodyHairSelectionState viewModel = this.viewModel;
        boolean viewModelItemsVeryHairyJavaLangBooleanFalseViewModelItemsVeryHairyViewModelItemsVeryHairyJavaLangBooleanTrue = false;
        boolean viewModelItemsSomeHairyViewModelItemsSomeHairJavaLangBooleanFalseViewModelItemsSomeHairyViewModelItemsSomeHairJavaLangBooleanTrue = false;
        boolean viewModelItemsHairyViewModelItemsHairyJavaLangBooleanFalseViewModelItemsHairyViewModelItemsHairyJavaLangBooleanTrue = false;
        boolean viewModelItemsSmoothViewModelItemsSmoothJavaLangBooleanFalseViewModelItemsSmoothViewModelItemsSmoothJavaLangBooleanTrue = false;
        boolean viewModelItemsSomeHairy = false;
        boolean viewModelItemsHairy = false;
        boolean viewModelItemsSmooth = false;

        // Any bit in 0x7 recomputes the checks. Example: after a list change the flags are 0x1, so
        // the checks refresh, but the listeners, gated on 0x4, are not reattached.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.items
                viewModelItems = viewModel.getSelected();
            }
            // Registering a null list, which happens when there is no view model or no selection,
            // stops observing the earlier list, so its later changes no longer mark the binding
            // dirty.
            updateRegistration(0, viewModelItems);

            // With no list every row stays unchecked, since all four booleans keep their false
            // defaults.
            if (viewModelItems != null) {
                // read viewModel.items.contains(BodyHairEnum.VERY_HAIRY)
                viewModelItemsVeryHairy = viewModelItems.contains(BodyHairEnum.VERY_HAIRY);
                // read viewModel.items.contains(BodyHairEnum.SOME_HAIR)
                viewModelItemsSomeHairy = viewModelItems.contains(BodyHairEnum.SOME_HAIR);
                // read viewModel.items.contains(BodyHairEnum.SMOOTH)
                viewModelItemsSmooth = viewModelItems.contains(BodyHairEnum.SMOOTH);
                // read viewModel.items.contains(BodyHairEnum.HAIRY)
                viewModelItemsHairy = viewModelItems.contains(BodyHairEnum.HAIRY);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                viewModelItemsVeryHairyJavaLangBooleanFalseViewModelItemsVeryHairyViewModelItemsVeryHairyJavaLangBooleanTrue = viewModelItemsVeryHairy;
                viewModelItemsSomeHairyViewModelItemsSomeHairJavaLangBooleanFalseViewModelItemsSomeHairyViewModelItemsSomeHairJavaLangBooleanTrue = viewModelItemsSomeHairy;
                viewModelItemsHairyViewModelItemsHairyJavaLangBooleanFalseViewModelItemsHairyViewModelItemsHairyJavaLangBooleanTrue = viewModelItemsHairy;
                viewModelItemsSmoothViewModelItemsSmoothJavaLangBooleanFalseViewModelItemsSmoothViewModelItemsSmoothJavaLangBooleanTrue = viewModelItemsSmooth;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.smoothCheck.setChecked(viewModelItemsSmoothViewModelItemsSmoothJavaLangBooleanFalseViewModelItemsSmoothViewModelItemsSmoothJavaLangBooleanTrue);
            this.someHairCheck.setChecked(viewModelItemsSomeHairyViewModelItemsSomeHairJavaLangBooleanFalseViewModelItemsSomeHairyViewModelItemsSomeHairJavaLangBooleanTrue);
            this.hairyCheck.setChecked(viewModelItemsHairyViewModelItemsHairyJavaLangBooleanFalseViewModelItemsHairyViewModelItemsHairyJavaLangBooleanTrue);
            this.veryHairyCheck.setChecked(viewModelItemsVeryHairyJavaLangBooleanFalseViewModelItemsVeryHairyViewModelItemsVeryHairyJavaLangBooleanTrue);
        }
        // Listeners are fixed for the life of the binding, so they are set only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.smoothCheck.setOnClickListener(this.smoothListener);
            this.someHairCheck.setOnClickListener(this.someHairListener);
            this.hairyCheck.setOnClickListener(this.hairyListener);
            this.veryHairyCheck.setOnClickListener(this.veryHairyListener);
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BodyHairSelectionState viewModel = this.viewModel;



        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggle(com.selvevan.grizzly.enums.BodyHairEnum.SMOOTH);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggle(com.selvevan.grizzly.enums.BodyHairEnum.VERY_HAIRY);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggle(com.selvevan.grizzly.enums.BodyHairEnum.SOME_HAIR);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggle(com.selvevan.grizzly.enums.BodyHairEnum.HAIRY);
                }
                break;
            }
        }
    }
}
