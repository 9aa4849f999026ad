/*
 * Binds an app-lock screen layout to an AppLockViewModel through Android data binding. The
 * constructor maps the inflated views into fields, and setViewModel registers the model and marks
 * it dirty. Callbacks routed through onFieldChange set bits in mDirtyFlags. executeBindings later
 * swaps those bits out under the lock, reads the model's loading, button, header and spinner
 * flags, picks colors, an icon and a visibility from them, and pushes the results onto the views
 * and the included header. Bits 0x1 to 0x40 follow the seven observed fields by local id, and 0x80
 * marks a full refresh.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.selvevan.grizzly.applock.views.KeypadView;
import com.selvevan.grizzly.view.SnackBarProgressBar;

import app.binding2.BindingAdapters;
import app.screens.BaseFragment;
import applock.AppLockViewModel;
import location.CardStyles;

public class AppLockBinding extends BaseDataBinding {

    /**
     * Maps six view ids to slots 15 to 20 of the bindings array that mapBindings fills.
     */
    private static final SparseIntArray viewIdMap;

    /**
     * Describes the one include: the root (index 0) includes a layout named header, whose binding
     * lands in slot 14 and is cast to IncludedHeaderBinding in the constructor.
     */
    private static final IncludedLayouts includedLayouts;

    static {
        // 21 is the size of the bindings array, the same count the public constructor passes to
        // mapBindings.
        includedLayouts = new IncludedLayouts(21);
        includedLayouts.setIncludes(0,
                new String[]{"header"},
                new int[]{14},
                new int[]{2131624188});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131427852, 15);
        viewIdMap.put(2131428656, 16);
        viewIdMap.put(2131428815, 17);
        viewIdMap.put(2131427877, 18);
        viewIdMap.put(2131428081, 19);
        viewIdMap.put(2131428691, 20);
    }

    /**
     * One bit per observed source (0x1 loading, 0x2 field 1, 0x4 header binding, 0x8 button, 0x10
     * header state, 0x20 spinner, 0x40 view model), plus 0x80 for a full refresh. Every read and
     * write is under synchronized(this). The -1 start value is replaced by 128 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final View passwordDivider;

    @NonNull
    private final View confirmDivider;

    @NonNull
    private final View emailDivider;

    @NonNull
    private final View phoneDivider;

    @NonNull
    private final View topDivider;

    @NonNull
    private final View bottomDivider;

    /**
     * Fills a 21-slot array from the inflated root using the include and id tables, then hands it
     * to the private constructor.
     */
    public AppLockBinding(
            DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewIdMap));
    }

    private AppLockBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // 7 is the number of locally observed fields, matching cases 0 to 6 in onFieldChange.
        // Slots are cast in order to the superclass's view fields, so a slot holding another view
        // type throws ClassCastException here.
        super(bindingComponent, root, 7,
                (View) bindings[6],
                (LinearLayout) bindings[15],
                (View) bindings[12],
                (LinearLayout) bindings[18],
                (IncludedHeaderBinding) bindings[14],
                (KeypadView) bindings[19],
                (TextView) bindings[5],
                (AppCompatImageView) bindings[4],
                (View) bindings[8],
                (LinearLayout) bindings[16],
                (SnackBarProgressBar) bindings[20],
                (LinearLayout) bindings[1],
                (View) bindings[10],
                (LinearLayout) bindings[17]);
        // Each view's tag is cleared once the view is captured, and setContainedBinding links the
        // included header binding to this one.
        this.panelOne.setTag(null);
        this.panelTwo.setTag(null);
        setContainedBinding(this.header);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordDivider = (View) bindings[11];
        this.passwordDivider.setTag(null);
        this.confirmDivider = (View) bindings[13];
        this.confirmDivider.setTag(null);
        this.emailDivider = (View) bindings[2];
        this.emailDivider.setTag(null);
        this.phoneDivider = (View) bindings[3];
        this.phoneDivider.setTag(null);
        this.topDivider = (View) bindings[7];
        this.topDivider.setTag(null);
        this.bottomDivider = (View) bindings[9];
        this.bottomDivider.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.panelThree.setTag(null);
        this.panelFour.setTag(null);
        this.sectionDivider.setTag(null);
        setRootTag(root);
        // The first executeBindings runs every block, because invalidateAll sets the full-refresh
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: 0x80 alone selects every block in executeBindings, because
            // each mask there includes it.
            mDirtyFlags = 128L;
        }
        // The header keeps its own flags, so it is invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if any local bit is set or if the included header has work of its
            // own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 6 match the updateRegistration calls in executeBindings and setViewModel.
        // Each handler sets its bit and returns true only for fieldId 0, so a change reported
        // under any other field id leaves the flags untouched. Local ids outside 0 to 6 return
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeKeypadState((BaseFragment) object, fieldId);
            case 2:
                return onChangeToolbarState((IncludedHeaderBinding) object, fieldId);
            case 3:
                return onChangeButtonState((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeHeaderState((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeSpinnerState((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelState((AppLockViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Sets 0x1, so the next pass recomputes every loading-driven color and the icon, and nothing
     * else.
     */
    private boolean onChangeLoadingState(ObservableBoolean LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeKeypadState(BaseFragment KeypadState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarState(IncludedHeaderBinding ToolbarState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonState(ObservableBoolean ButtonState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderState(ObservableBoolean HeaderState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSpinnerState(ObservableBoolean SpinnerState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x40 appears in every mask of executeBindings, so a view-model change refreshes all derived
     * values.
     */
    private boolean onChangeViewModelState(AppLockViewModel ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((AppLockViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AppLockViewModel ViewModel) {
        // The observer for local field 6 moves to the new model before the model is stored, so
        // only the new model's changes set 0x40.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // After setting 0x40, the method announces property 34 and schedules a rebind. The views
        // change only when executeBindings runs.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int colorTopDivider = 0;
        int colorTitleText = 0;
        Drawable iconImageDrawable = null;
        int colorSectionDivider = 0;
        int colorBottomDivider = 0;
        int colorPanelTwo = 0;
        int colorPanelThree = 0;
        AppLockViewModel headerViewModel = null;
        int colorPasswordDivider = 0;
        boolean headerStateGet = false;
        int colorEmailDivider = 0;
        int colorPhoneDivider = 0;
        int colorConfirmDivider = 0;
        int colorPanelOne = 0;

        // Copying and clearing the bits happen in one locked step, so a change that arrives during
        // this pass sets a fresh bit that is kept for the next pass.
        synchronized (this) {
            // Store dirty flags for future use.
            dirtyFlags = mDirtyFlags;
            // Reset all flags to zero.
            mDirtyFlags = 0;
        }

        AppLockViewModel viewModel = mViewModel;
        // 0xfb covers every bit except 0x4, so a change reported only for field 2 reads no model
        // values here. Example: a loading change sets 0x1, which passes 0xfb and 0xc1 but no other
        // mask, so only the loading block runs.
        if ((dirtyFlags & 0xfbL) != 0) {
            // This block runs on a full refresh (0x80), a new model (0x40) or a loading change
            // (0x1).
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableBoolean loadingState = null;
                if (viewModel != null) {
                    // With no model, loadingState stays null, field 0 is registered with null, and
                    // loading counts as false.
                    loadingState = viewModel.getLoadingState();
                }
                // Register LoadingState in the dependency graph.
                updateRegistration(0, loadingState);
                boolean loadingStateGet = false;
                if (loadingState != null) {
                    loadingStateGet = loadingState.get();
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    // Extra bits are ORed into the local copy only, chosen by the loading value,
                    // and no later mask tests them.
                    dirtyFlags |= loadingStateGet ? 356865280L : 713730560L;
                }
                // Each view takes the first id of its pair when loading is true and the second
                // when false. The nine colors in this block all share the same first id.
                colorTopDivider = getColorFromResource(topDivider, loadingStateGet ? 2131100790 : 2131099850);
                colorTitleText = getColorFromResource(titleText, loadingStateGet ? 2131100790 : 2131100841);
                // The icon drawable is loaded through AppCompatResources with the image view's
                // context and is chosen by loading in the same way.
                iconImageDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconImage.getContext(), loadingStateGet ? 2131231349 : 2131231223);
                colorSectionDivider = getColorFromResource(sectionDivider, loadingStateGet ? 2131100790 : 2131101247);
                colorPanelOne = getColorFromResource(panelOne, loadingStateGet ? 2131100790 : 2131101247);
                colorPasswordDivider = getColorFromResource(passwordDivider, loadingStateGet ? 2131100790 : 2131099850);
                colorBottomDivider = getColorFromResource(bottomDivider, loadingStateGet ? 2131100790 : 2131099850);
                colorPanelTwo = getColorFromResource(panelTwo, loadingStateGet ? 2131100790 : 2131101247);
                colorPanelThree = getColorFromResource(panelThree, loadingStateGet ? 2131100790 : 2131101247);
                colorConfirmDivider = getColorFromResource(confirmDivider, loadingStateGet ? 2131100790 : 2131099850);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                // The header gets the current view model itself, registered as field 1, so a
                // change reported on it sets 0x2.
                headerViewModel = viewModel;
                // Register the view model handed to the header in the dependency graph.
                updateRegistration(1, headerViewModel);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean buttonState = null;
                if (viewModel != null) {
                    buttonState = viewModel.getButtonState();
                }
                // Register ButtonState in the dependency graph.
                updateRegistration(3, buttonState);
                boolean buttonStateGet = false;
                if (buttonState != null) {
                    buttonStateGet = buttonState.get();
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    // As above, these bits go only into the local copy and are not tested again.
                    dirtyFlags |= buttonStateGet ? 2097152L : 1048576L;
                }
                // The email divider takes the first id when the button flag is true and the second
                // when it is false. A null model or flag counts as false.
                colorEmailDivider = getColorFromResource(emailDivider, buttonStateGet ? 2131101247 : 2131099735);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableBoolean headerState = null;
                if (viewModel != null) {
                    headerState = viewModel.getHeaderState();
                }
                // Register HeaderState in the dependency graph.
                updateRegistration(4, headerState);
                if (headerState != null) {
                    // headerStateGet stays false when the model or its flag is null, so panelFour
                    // then receives false.
                    headerStateGet = headerState.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableBoolean spinnerState = null;
                if (viewModel != null) {
                    spinnerState = viewModel.getSpinnerState();
                }
                // Register SpinnerState in the dependency graph.
                updateRegistration(5, spinnerState);
                boolean spinnerStateGet = false;
                if (spinnerState != null) {
                    spinnerStateGet = spinnerState.get();
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    dirtyFlags |= spinnerStateGet ? 2147483648L : 1073741824L;
                }
                // The phone divider is chosen the same way as the email divider, but by the
                // spinner flag.
                colorPhoneDivider = getColorFromResource(phoneDivider, spinnerStateGet ? 2131101247 : 2131099735);
            }
        }

        // Each apply block uses the same mask as the block that computed its values, so values
        // still at their zero defaults are never applied.
        if ((dirtyFlags & 0xc1L) != 0) {
            // Each card view gets its color plus a dimension read from its own resources, with the
            // remaining CardStyles.apply arguments passed as zeros and nulls.
            CardStyles.apply(this.panelOne, colorPanelOne, null, this.panelOne.getResources().getDimension(2131165408), 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, null, null, null, null);
            CardStyles.apply(this.panelTwo, colorPanelTwo, null, this.panelTwo.getResources().getDimension(2131165408), 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, null, null, null, null);
            // Divider colors are wrapped as drawables before being set as backgrounds.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.passwordDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(colorPasswordDivider));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.confirmDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(colorConfirmDivider));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.topDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(colorTopDivider));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bottomDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(colorBottomDivider));
            this.titleText.setTextColor(colorTitleText);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, iconImageDrawable);
            CardStyles.apply(this.panelThree, colorPanelThree, null, this.panelThree.getResources().getDimension(2131165408), 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, null, null, null, null);
            CardStyles.apply(this.sectionDivider, colorSectionDivider, null, this.sectionDivider.getResources().getDimension(2131165408), 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The included header receives the same model, which it applies when its own bindings
            // run.
            this.header.setViewModel(headerViewModel);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The email and phone dividers use a different dimension id from the panels.
            CardStyles.apply(this.emailDivider, colorEmailDivider, null, this.emailDivider.getResources().getDimension(2131165405), 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            CardStyles.apply(this.phoneDivider, colorPhoneDivider, null, this.phoneDivider.getResources().getDimension(2131165405), 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // panelFour is refreshed only for a header-state change, a new model or a full
            // refresh.
            BindingAdapters.setVisible(this.panelFour, headerStateGet);
        }
        // The header's pending bindings run at the end of every pass, whatever bits were set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.header);
    }
}
