/*
 * Keeps a detail screen's views in step with an EncounterProfileFragment2 through Android data
 * binding, and sends their clicks back to it. Each observable the code reads is registered under a
 * local id from 0 to 13. A change on one sets a matching bit in mDirtyFlags, and a later
 * executeBindings call snapshots and clears those bits, re-reads only the affected values and
 * pushes them to views through BindingAdapters. Derived conditions, such as which private-access
 * button may show, are stored as extra high bits in the local copy so later steps can branch on
 * them. Clicks on fourteen views go through ClickHandler objects carrying ids 1 to 14 and reach
 * _internalCallbackOnClick, which calls the current view model.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.selvevan.grizzly.view.StatefulLayout;

import app.binding2.BindingAdapters;
import callback.ClickHandler;
import app.screens.BaseFragment;
import app.screens.EncounterProfileFragment2;

/**
 * Binds the stateful detail screen to an EncounterProfileFragment2. It also acts as the single click listener
 * for every clickable view, routing each click by a numeric source id.
 */
public class StatefulLayoutBinding extends app.binding.BindingBase implements ClickHandler.ClickListener {

    /**
     * Describes the one included layout: slot 35 holds an included "header" whose binding lands at
     * index 36, and the layout id is passed through as given.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 39 is the size of the bindings array that mapBindings fills, indices 0 to 38, which
        // matches the highest index the constructor reads.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(35, 
            new String[] {"header"},
            new int[] {36},
            new int[] {2131624188});
        // These views carry no binding expressions but must still be found by view id; they map to
        // indices 37 and 38, which the constructor hands to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131428928, 37);
        sViewsWithIds.put(2131427878, 38);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Each mboundViewN field holds bindings[N]. mboundView1 is the StatefulLayout that receives
     * the layout state and the empty, error and offline click handlers.
     */
    @NonNull
    private final com.selvevan.grizzly.view.StatefulLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ProgressBar mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.ProgressBar mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.ProgressBar mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView19;
    @NonNull
    private final android.widget.ProgressBar mboundView20;
    @NonNull
    private final android.widget.ImageView mboundView22;
    @NonNull
    private final android.widget.ImageView mboundView23;
    @NonNull
    private final android.widget.ProgressBar mboundView24;
    @NonNull
    private final android.widget.Space mboundView25;
    @NonNull
    private final android.widget.ImageView mboundView26;
    @NonNull
    private final android.widget.Space mboundView27;
    @NonNull
    private final android.widget.Space mboundView29;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView30;
    @NonNull
    private final android.widget.ProgressBar mboundView32;
    @NonNull
    private final android.widget.Space mboundView33;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ProgressBar mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Each mCallbackN is a ClickHandler built with source id N; that number decides which branch
     * of _internalCallbackOnClick runs for the view it is attached to.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Pending-change bits, guarded by synchronized(this). Bits 0x1 to 0x800 match the observables
     * registered under local ids 0 to 11, 0x1000 the view model, 0x2000 the header and 0x4000 a
     * full invalidation. Starting at -1L sets every bit, but the constructor's invalidateAll call
     * overwrites it with 0x4000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Entry point used on inflation: mapBindings walks the view tree under root and fills the
     * 39-slot array with views by index, with the header binding at index 36.
     */
    public StatefulLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private StatefulLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of local observable ids, 0 to 13, that onFieldChange dispatches on. The
        // cast views become base-class fields such as emptyLayout, viewPager, loadingSpinner and
        // headerView.
        super(bindingComponent, root, 14
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.fragment.app.FragmentContainerView) bindings[38]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.GridLayout) bindings[2]
            , (app.binding.IncludedHeaderBinding) bindings[36]
            , (com.selvevan.grizzly.view.CustomViewPager) bindings[37]
            );
        // Clearing the tags removes the layout tags that mapBindings used to locate these views.
        this.emptyLayout.setTag(null);
        this.errorFrame.setTag(null);
        this.rootLayout.setTag(null);
        this.rootView.setTag(null);
        this.viewPager.setTag(null);
        this.loadingSpinner.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.selvevan.grizzly.view.StatefulLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ProgressBar) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ProgressBar) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.ProgressBar) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.widget.ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.ProgressBar) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.Space) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.ImageView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.Space) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView29 = (android.widget.Space) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.FrameLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView32 = (android.widget.ProgressBar) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.Space) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Registers the header as a child binding of this one; setRootTag then links root to this
        // binding object.
        setContainedBinding(headerView);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        mCallback11 = new ClickHandler(this, 11);
        mCallback7 = new ClickHandler(this, 7);
        mCallback4 = new ClickHandler(this, 4);
        mCallback12 = new ClickHandler(this, 12);
        mCallback8 = new ClickHandler(this, 8);
        mCallback1 = new ClickHandler(this, 1);
        mCallback13 = new ClickHandler(this, 13);
        mCallback9 = new ClickHandler(this, 9);
        mCallback5 = new ClickHandler(this, 5);
        mCallback14 = new ClickHandler(this, 14);
        mCallback2 = new ClickHandler(this, 2);
        mCallback10 = new ClickHandler(this, 10);
        mCallback6 = new ClickHandler(this, 6);
        // Schedules the first full bind. Until executeBindings runs, no values or click listeners
        // are on the views.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((EncounterProfileFragment2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable EncounterProfileFragment2 ViewModel) {
        // Registers the new model under local id 12 so that its own notifications reach
        // onChangeViewModel. Bit 0x1000, set below, is part of every 0x5xxx mask in
        // executeBindings. With a null model, each field observable is then unregistered and the
        // values fall back to false, 0 or null.
        updateRegistration(12, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x4000 instead of OR-ing it. Every 0x5xxx mask includes that bit, so the next
        // pass re-reads all values and also reattaches the click listeners, and the older bits add
        // nothing. The header keeps its own pending state and is invalidated separately.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if any bit is pending here (checked under the lock) or if the header still
        // has unapplied changes. It returns false only when both are clean.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the id that was passed to updateRegistration for the observable. The
        // return value tells the framework whether a rebind is needed, and unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrimary((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.databinding.ObservableField<com.selvevan.grizzly.view.StatefulLayout.State>) object, fieldId);
            case 2 :
                return onChangeViewModelSecondary((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeRowFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeSpinnerFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeEmptyLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeItem((BaseFragment) object, fieldId);
            case 7 :
                return onChangeIconFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelOffline((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeCounter((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeViewModelError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeViewModel((EncounterProfileFragment2) object, fieldId);
            case 13 :
                return onChangeHeader((app.binding.IncludedHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrimary(androidx.databinding.ObservableBoolean ViewModelPrimary, int fieldId) {
        // Only fieldId 0, the id an observable reports when its whole value changes, counts as a
        // change. Any other property id is ignored and returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.databinding.ObservableField<com.selvevan.grizzly.view.StatefulLayout.State> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondary(androidx.databinding.ObservableBoolean ViewModelSecondary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowFlag(androidx.databinding.ObservableBoolean RowFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpinnerFlag(androidx.databinding.ObservableBoolean SpinnerFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyLoading(androidx.databinding.ObservableBoolean EmptyLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same model object is also registered under id 6 as a BaseFragment. Its bit 0x40 drives
     * only the step that hands the model to the header.
     */
    private boolean onChangeItem(BaseFragment Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconFlag(androidx.databinding.ObservableBoolean IconFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOffline(androidx.databinding.ObservableBoolean ViewModelOffline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCounter(androidx.databinding.ObservableInt Counter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(androidx.databinding.ObservableBoolean ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(androidx.databinding.ObservableInt Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(EncounterProfileFragment2 ViewModel, int fieldId) {
        // A whole-object notification from the model marks 0x1000, which makes every field block
        // in executeBindings re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Header notifications set 0x2000. No mask in executeBindings tests that bit, but the header
     * is still run through executeBindingsOn at the end of every pass.
     */
    private boolean onChangeHeader(app.binding.IncludedHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // a fresh bit and triggers another pass instead of being lost. Bits above 0x4000 are added
        // only to this local copy to record derived booleans and are never written back.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one model, even if setViewModel runs meanwhile.
        EncounterProfileFragment2 viewModel = mViewModel;
        boolean viewModelOffline = false;
        ObservableInt counter = null;
        boolean status3 = false;
        boolean status4 = false;
        boolean iconFlag = false;
        EncounterProfileFragment2 viewModel1 = null;
        boolean viewModelNotPrimary = false;
        boolean spinnerFlag = false;
        boolean status6 = false;
        StatefulLayout.State viewModelStateGetValue = null;
        boolean viewModelPrimary = false;
        boolean viewModelError = false;
        boolean status5 = false;
        ObservableBoolean viewModelSecondary1 = null;
        ObservableBoolean emptyLoading = null;
        boolean emptyLoadingValue = false;
        boolean viewModelSecondary = false;
        boolean status1 = false;
        boolean status2 = false;

        // 0x5fff covers every raw bit except the header's 0x2000. A header-only change therefore
        // skips all field reads and reaches only executeBindingsOn at the end.
        if ((dirtyFlags & 0x5fffL) != 0) {

            // 0x5025 joins the inputs of the private-access buttons: hasPrivatePhotoAccess (0x1),
            // isMenuShown (0x4), isEmpty (0x20), the model (0x1000) and a full invalidation
            // (0x4000).
            long primaryFlags = dirtyFlags & 0x5025L;
            if (primaryFlags != 0) {
                    ObservableBoolean viewModelPrimary1 = null;
                    if (viewModel != null) {
                        // read viewModel.hasPrivatePhotoAccess
                        viewModelPrimary1 = viewModel.hasPrivatePhotoAccess;
                    }
                    // Moves the listener under id 0 onto the current observable, or removes it
                    // when the model or field is null, so a replaced model no longer triggers
                    // rebinds.
                    updateRegistration(0, viewModelPrimary1);

                    if (viewModelPrimary1 != null) {
                        viewModelPrimary = viewModelPrimary1.get();
                    }
                if (primaryFlags != 0) {
                    // Records the access flag as a local bit: 0x400000 when true, 0x200000 when
                    // false. Its negation is recorded as 0x1000000 or 0x800000. One bit of each
                    // pair is set, so the isEmpty read keyed on 0x1400000 further down runs
                    // whenever this block ran.
                    dirtyFlags |= viewModelPrimary ? 0x400000L : 0x200000L;
                }
                    viewModelNotPrimary = !viewModelPrimary;
                if ((dirtyFlags & 0x5025L) != 0) {
                    dirtyFlags |= viewModelNotPrimary ? 0x1000000L : 0x800000L;
                }
            }


            // The StatefulLayout state is read only when it or the model changed. With no model it
            // stays null, and setState receives null.
            if ((dirtyFlags & 0x5002L) != 0) {
                    ObservableField<StatefulLayout.State> viewModelState = null;
                    if (viewModel != null) {
                        // read viewModel.getLayoutState()
                        viewModelState = viewModel.getLayoutState();
                    }
                    updateRegistration(1, viewModelState);

                    if (viewModelState != null) {
                        viewModelStateGetValue = viewModelState.get();
                    }
            }


            // 0x5428 groups the inputs of the error row: controlsVisible (0x400),
            // getPrivatePhotosState (0x8) and isEmpty (0x20), plus the model and full-invalidation
            // bits.
            long errorFlags = dirtyFlags & 0x5428L;
            if (errorFlags != 0) {
                    EncounterProfileFragment2 viewModelIPCEvents = null;
                    if (viewModel != null) {
                        // read viewModel (controlsVisible)
                        viewModelIPCEvents = viewModel;
                    }
                    ObservableBoolean viewModelIPCEventsError = null;
                    if (viewModelIPCEvents != null) {
                        viewModelIPCEventsError = viewModelIPCEvents.controlsVisible;
                    }
                    updateRegistration(10, viewModelIPCEventsError);

                    if (viewModelIPCEventsError != null) {
                        viewModelError = viewModelIPCEventsError.get();
                    }
                // controlsVisible is encoded as 0x10000 when true and 0x8000 otherwise. Only the
                // true bit causes getPrivatePhotosState to be read below.
                if (errorFlags != 0) {
                    if(viewModelError) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }


            // isMenuShown is kept in viewModelSecondary1, declared outside the block, so the later
            // re-read for the buttons can reuse the same reference.
            if ((dirtyFlags & 0x5004L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isMenuShown
                        viewModelSecondary1 = viewModel.isMenuShown;
                    }
                    updateRegistration(2, viewModelSecondary1);

                    if (viewModelSecondary1 != null) {
                        viewModelSecondary = viewModelSecondary1.get();
                    }
            }


            // getPendingFlag decides whether loadingSpinner is visible.
            if ((dirtyFlags & 0x5010L) != 0) {
                    ObservableBoolean viewModelSpinnerFlag = null;
                    if (viewModel != null) {
                        // read viewModel.getPendingFlag()
                        viewModelSpinnerFlag = viewModel.getPendingFlag();
                    }
                    updateRegistration(4, viewModelSpinnerFlag);

                    if (viewModelSpinnerFlag != null) {
                        spinnerFlag = viewModelSpinnerFlag.get();
                    }
            }


            // isEmpty is used directly to hide the pager and nearby views. Negated, it gates the
            // buttons and the empty row.
            if ((dirtyFlags & 0x5020L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isEmpty
                        emptyLoading = viewModel.isEmpty;
                    }
                    updateRegistration(5, emptyLoading);

                    if (emptyLoading != null) {
                        emptyLoadingValue = emptyLoading.get();
                    }
            }


            // The model is registered a second time under id 6 so that its changes can refresh the
            // header's view model.
            if ((dirtyFlags & 0x5040L) != 0) {
                    // read viewModel
                    if (viewModel != null) {
                        viewModel1 = viewModel;
                    }
                    updateRegistration(6, viewModel1);
            }


            // While isMessageSending is true, rootView is hidden and progress bar 32 is shown.
            if ((dirtyFlags & 0x5080L) != 0) {
                    ObservableBoolean viewModelIconFlag = null;
                    if (viewModel != null) {
                        // read viewModel.isMessageSending
                        viewModelIconFlag = viewModel.isMessageSending;
                    }
                    updateRegistration(7, viewModelIconFlag);

                    if (viewModelIconFlag != null) {
                        iconFlag = viewModelIconFlag.get();
                    }
            }


            // This flag comes from the model's host and controls whether the header's root view is
            // shown.
            if ((dirtyFlags & 0x5100L) != 0) {
                    ObservableBoolean viewModelOffline1 = null;
                    if (viewModel != null) {
                        // read viewModel.getHost().getHostFlag()
                        viewModelOffline1 = viewModel.getHost().getHostFlag();
                    }
                    updateRegistration(8, viewModelOffline1);

                    if (viewModelOffline1 != null) {
                        viewModelOffline = viewModelOffline1.get();
                    }
            }


            // The ObservableInt itself, not its value, is what bindIcon later receives for view
            // 26.
            if ((dirtyFlags & 0x5200L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.favoriteIconRes
                        counter = viewModel.favoriteIconRes;
                    }
                    updateRegistration(9, counter);

                    if (counter != null) {
                        counter.get();
                    }
            }


            // pendingEmoticon selects at most one of six status booleans. Values outside 1 to 6,
            // such as the default 0, leave all six false.
            if ((dirtyFlags & 0x5800L) != 0) {
                    ObservableInt viewModelStatus = null;
                    if (viewModel != null) {
                        // read viewModel.pendingEmoticon
                        viewModelStatus = viewModel.pendingEmoticon;
                    }
                    updateRegistration(11, viewModelStatus);
                    int statusValue = 0;
                    if (viewModelStatus != null) {
                        statusValue = viewModelStatus.get();
                    }

                    // Example: a value of 3 sets only status3, so icon 10 is hidden and progress
                    // bar 11 is shown while the other five icons stay visible.
                    status1 = statusValue == 1;
                    status5 = statusValue == 5;
                    status6 = statusValue == 6;
                    status2 = statusValue == 2;
                    status3 = statusValue == 3;
                    status4 = statusValue == 4;
            }

        }

        boolean rowFlag = false;
        // getPrivatePhotosState is read only when controlsVisible was true (bit 0x10000);
        // otherwise rowFlag stays false.
        if ((dirtyFlags & 0x10000L) != 0) {
                ObservableBoolean viewModelRowFlag = null;
                if (viewModel != null) {
                    // read viewModel.getPrivatePhotosState()
                    viewModelRowFlag = viewModel.getPrivatePhotosState();
                }
                updateRegistration(3, viewModelRowFlag);

                if (viewModelRowFlag != null) {
                    rowFlag = viewModelRowFlag.get();
                }
        }

        boolean notEmptyLoading = false;
        // Runs when either 0x400000 or 0x1000000 is set, that is, whenever the button inputs
        // changed. It computes !isEmpty, which both buttons need.
        if ((dirtyFlags & 0x1400000L) != 0) {
                if (viewModel != null) {
                    emptyLoading = viewModel.isEmpty;
                }
                updateRegistration(5, emptyLoading);
                if (emptyLoading != null) {
                    emptyLoadingValue = emptyLoading.get();
                }
                notEmptyLoading = !emptyLoadingValue;
        }

        long errorRowFlags = dirtyFlags & 0x5428L;
        if (errorRowFlags != 0) {
                // the row is only shown while an error is present
                if (!viewModelError) {
                    rowFlag = false;
                }
            if (errorRowFlags != 0) {
                // rowFlag is encoded as 0x40000 when true and 0x20000 otherwise. Only 0x40000
                // causes isEmpty to be read for the empty row.
                if(rowFlag) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        else {
                // If none of the row's inputs changed, rowFlag is false, and the emptyLayout step
                // below is skipped anyway.
                rowFlag = false;
        }

        long primaryIdleFlags = dirtyFlags & 0x5025L;
        boolean primaryIdle = false;
        boolean notPrimaryIdle = false;
        if (primaryIdleFlags != 0) {
                // Each button needs !isEmpty plus its own side of hasPrivatePhotoAccess, so at
                // most one of primaryIdle and notPrimaryIdle is true.
                primaryIdle = viewModelPrimary ? notEmptyLoading : false;
                notPrimaryIdle = viewModelNotPrimary ? notEmptyLoading : false;
            if (primaryIdleFlags != 0) {
                // Bits 0x100000 and 0x4000000 mark that one button passed its idle check, and they
                // gate the isMenuShown read below.
                dirtyFlags |= primaryIdle ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x5025L) != 0) {
                dirtyFlags |= notPrimaryIdle ? 0x4000000L : 0x2000000L;
            }
        }

        boolean notSecondary = false;
        // 0x4100000 means one of the idle conditions held. Only then is notSecondary computed;
        // otherwise it stays false and both buttons end up hidden.
        if ((dirtyFlags & 0x4100000L) != 0) {
                if (viewModel != null) {
                    viewModelSecondary1 = viewModel.isMenuShown;
                }
                updateRegistration(2, viewModelSecondary1);
                if (viewModelSecondary1 != null) {
                    viewModelSecondary = viewModelSecondary1.get();
                }
                notSecondary = !viewModelSecondary;
        }

        // Reads isEmpty for the empty row, but only when rowFlag was true.
        if ((dirtyFlags & 0x40000L) != 0) {
                if (viewModel != null) {
                    emptyLoading = viewModel.isEmpty;
                }
                updateRegistration(5, emptyLoading);
                if (emptyLoading != null) {
                    emptyLoadingValue = emptyLoading.get();
                }
                notEmptyLoading = !emptyLoadingValue;
        }

        long emptyLayoutFlags = dirtyFlags & 0x5428L;
        // Final emptyLayout rule: the layout is visible only when controlsVisible,
        // getPrivatePhotosState and !isEmpty all hold. For example, with controlsVisible true, the
        // state flag true and isEmpty false, bits 0x10000 and 0x40000 are set and notEmptyLoading
        // stays true.
        if (emptyLayoutFlags == 0 || !rowFlag) {
                notEmptyLoading = false;
        }

        long primaryButtonFlags = dirtyFlags & 0x5025L;
        boolean showPrimaryButton = false;
        boolean showNotPrimaryButton = false;
        if (primaryButtonFlags != 0) {
                // Worked case: access true, isEmpty false and isMenuShown false give primaryIdle
                // true and notSecondary true. So showPrimaryButton is true, showNotPrimaryButton
                // is false, view 23 shows and view 22 hides. Opening the menu hides both.
                showPrimaryButton = primaryIdle ? notSecondary : false;
                showNotPrimaryButton = notPrimaryIdle ? notSecondary : false;
        }

        // batch finished
        if (emptyLayoutFlags != 0) {
            // Each setter below runs only for a group whose bits were set, so views whose inputs
            // did not change are left alone.
            BindingAdapters.setVisible(this.emptyLayout, notEmptyLoading);
        }
        if ((dirtyFlags & 0x5400L) != 0) {
            // rootLayout's visibility follows controlsVisible directly.
            BindingAdapters.setVisible(this.rootLayout, viewModelError);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // Listeners are attached only on a full invalidation. Each click reads mViewModel at
            // the moment it happens, so swapping the model needs no reattachment.
            this.rootView.setOnClickListener(mCallback14);
            this.viewPager.setOnClickListener(mCallback13);
            // The three StatefulLayout handlers carry ids 1 to 3.
            this.mboundView1.setEmptyClickHandler(mCallback1);
            this.mboundView1.setErrorClickHandler(mCallback2);
            this.mboundView1.setOfflineClickHandler(mCallback3);
            this.mboundView12.setOnClickListener(mCallback7);
            this.mboundView15.setOnClickListener(mCallback8);
            this.mboundView18.setOnClickListener(mCallback9);
            this.mboundView22.setOnClickListener(mCallback10);
            this.mboundView23.setOnClickListener(mCallback11);
            this.mboundView26.setOnClickListener(mCallback12);
            this.mboundView3.setOnClickListener(mCallback4);
            this.mboundView6.setOnClickListener(mCallback5);
            this.mboundView9.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x5080L) != 0) {
            // rootView, whose click calls onChatClick, is gone while a message is sending.
            BindingAdapters.setGone(this.rootView, iconFlag);
            BindingAdapters.setVisible(this.mboundView32, iconFlag);
        }
        if ((dirtyFlags & 0x5020L) != 0) {
            // When isEmpty is true, the pager, the favorite view 26, the frame 30 and the spaces
            // 25, 27, 29 and 33 are all gone.
            BindingAdapters.setGone(this.viewPager, emptyLoadingValue);
            BindingAdapters.setGone(this.mboundView25, emptyLoadingValue);
            BindingAdapters.setGone(this.mboundView26, emptyLoadingValue);
            BindingAdapters.setGone(this.mboundView27, emptyLoadingValue);
            BindingAdapters.setGone(this.mboundView29, emptyLoadingValue);
            BindingAdapters.setGone(this.mboundView30, emptyLoadingValue);
            BindingAdapters.setGone(this.mboundView33, emptyLoadingValue);
        }
        if ((dirtyFlags & 0x5010L) != 0) {
            BindingAdapters.setVisible(this.loadingSpinner, spinnerFlag);
        }
        if ((dirtyFlags & 0x5002L) != 0) {
            // setState receives the current StatefulLayout.State, or null when there is no model
            // or field.
            this.mboundView1.setState(viewModelStateGetValue);
        }
        if ((dirtyFlags & 0x5800L) != 0) {
            // Each pair swaps an icon for its progress bar while pendingEmoticon names that slot.
            // Value 1 maps to views 4 and 5, 2 to 7 and 8, 3 to 10 and 11, 4 to 13 and 14, 5 to 16
            // and 17, and 6 to 19 and 20.
            BindingAdapters.setGone(this.mboundView10, status3);
            BindingAdapters.setVisible(this.mboundView11, status3);
            BindingAdapters.setGone(this.mboundView13, status4);
            BindingAdapters.setVisible(this.mboundView14, status4);
            BindingAdapters.setGone(this.mboundView16, status5);
            BindingAdapters.setVisible(this.mboundView17, status5);
            BindingAdapters.setGone(this.mboundView19, status6);
            BindingAdapters.setVisible(this.mboundView20, status6);
            BindingAdapters.setGone(this.mboundView4, status1);
            BindingAdapters.setVisible(this.mboundView5, status1);
            BindingAdapters.setGone(this.mboundView7, status2);
            BindingAdapters.setVisible(this.mboundView8, status2);
        }
        if (primaryButtonFlags != 0) {
            // View 22 shows when access is false and view 23 when it is true; both route to
            // onPrivateAccessClick.
            BindingAdapters.setVisible(this.mboundView22, showNotPrimaryButton);
            BindingAdapters.setVisible(this.mboundView23, showPrimaryButton);
        }
        if ((dirtyFlags & 0x5004L) != 0) {
            // Progress bar 24 shows while isMenuShown is true, the same condition that hides both
            // access buttons.
            BindingAdapters.setVisible(this.mboundView24, viewModelSecondary);
        }
        if ((dirtyFlags & 0x5200L) != 0) {
            BindingAdapters.bindIcon(this.mboundView26, counter);
        }
        if ((dirtyFlags & 0x5100L) != 0) {
            // The header's root is shown while the host flag is true.
            BindingAdapters.setVisible(this.headerView.getRoot(), viewModelOffline);
        }
        if ((dirtyFlags & 0x5040L) != 0) {
            // Passes null to the header when there is no model.
            this.headerView.setViewModel(viewModel1);
        }
        // Runs the header's pending bindings in the same pass, whether or not any bit was set
        // here.
        executeBindingsOn(headerView);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the ClickHandler that fired. Each case reads mViewModel and
        // does nothing when it is null.
        switch(sourceId) {
            // Ids 1, 2 and 3 come from the StatefulLayout's empty, error and offline handlers, and
            // all three reload through refreshContent.
            case 1: {
                // localize variables for thread safety
                EncounterProfileFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.refreshContent();
                }
                break;
            }
            case 2: {
                EncounterProfileFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.refreshContent();
                }
                break;
            }
            case 3: {
                EncounterProfileFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.refreshContent();
                }
                break;
            }
            // Ids 4 to 9 belong to views 3, 6, 9, 12, 15 and 18 and pass selections 1 to 6. These
            // are the same numbers pendingEmoticon is compared against to swap each slot's icon
            // for its progress bar.
            case 4: {
                EncounterProfileFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onEmoticonSelected(1);
                }
                break;
            }
            case 5: {
                EncounterProfileFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onEmoticonSelected(2);
                }
                break;
            }
            case 6: {
                EncounterProfileFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onEmoticonSelected(3);
                }
                break;
            }
            case 7: {
                EncounterProfileFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onEmoticonSelected(4);
                }
                break;
            }
            case 8: {
                EncounterProfileFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onEmoticonSelected(5);
                }
                break;
            }
            case 9: {
                EncounterProfileFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onEmoticonSelected(6);
                }
                break;
            }
            // Ids 10 and 11 are the two access buttons, views 22 and 23, and at most one of them
            // is visible at a time.
            case 10: {
                // viewModel.onPrivateAccessClick()
                EncounterProfileFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onPrivateAccessClick();
                }
                break;
            }
            case 11: {
                // viewModel.onPrivateAccessClick()
                EncounterProfileFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onPrivateAccessClick();
                }
                break;
            }
            // Id 12 is view 26, the icon that bindIcon fills from favoriteIconRes.
            case 12: {
                // viewModel.onFavoriteClick()
                EncounterProfileFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onFavoriteClick();
                }
                break;
            }
            // Id 13 is attached to viewPager.
            case 13: {
                // viewModel.collapsePrivatePhotos()
                EncounterProfileFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.collapsePrivatePhotos();
                }
                break;
            }
            // Id 14 is attached to rootView, which is gone while isMessageSending is true.
            case 14: {
                EncounterProfileFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onChatClick();
                }
                break;
            }
            // No ClickHandler created here uses another id, so this branch does nothing.
            default:
                break;
        }
    }

}
