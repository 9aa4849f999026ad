/*
 * Binds a settings screen layout to a SettingsViewModel. The constructor picks every view out of
 * the bindings array built by mapBindings, creates one ClickHandler per source id plus one
 * CheckedListener, and calls invalidateAll. Observable members of the view model are registered in
 * numbered slots, and a change in any slot makes onFieldChange OR a bit into dirtyFlags.
 * executeBindings then snapshots and clears those bits, recomputes only the values whose mask bits
 * are set, pushes them into the views and finally runs the included header binding. Taps come back
 * through onClick with an integer source id that selects one view model action, and the text
 * switch writes its state back through an inverse listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.myprofile.NotificationSettingsEntity;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;

import app.binding2.BindingAdapters;
import callbacks.CheckedListener;
import callback.ClickHandler;
import app.screens.BaseFragment;
import app.screens.SettingsViewModel;

/**
 * Implements both callback interfaces itself, so each ClickHandler and the CheckedListener can
 * forward to onClick or onCheckedChanged together with the integer id it was built with.
 */
public class FragmentEditAccountBinding extends NavigatorHostBinding implements ClickHandler.ClickListener, CheckedListener.OnCheckedHandler {
    /**
     * Keys are view ids and values are slots 35 to 48 of the bindings array, which mapBindings
     * fills for views it finds by id rather than by binding tag.
     */
    private static final SparseIntArray viewIdMap;
    /**
     * Sized to 49, the same slot count passed to mapBindings, so valid slot indices run from 0 to
     * 48.
     */
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(49);
    /**
     * The listener field names do not follow their source ids. To trace a tap, look up the id each
     * listener gets in the constructor and the view it is attached to in executeBindings. For
     * example, onClickRowSeven has id 24 and is set on saveButton, so tapping that button reaches
     * showDeleteReasons.
     */
    private final View.OnClickListener onClickRowOne;
    private final View.OnClickListener onClickRowTwo;
    private final View.OnClickListener onClickRowThree;
    private final View.OnClickListener onClickRowFour;
    /**
     * This is the only checked-change listener (id 15), and it is attached to switchSix rather
     * than to a row.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedRowFive;
    private final View.OnClickListener onClickRowSix;
    private final View.OnClickListener onClickRowSeven;
    private final View.OnClickListener onClickRowEight;
    private final View.OnClickListener onClickRowNine;
    private final View.OnClickListener onClickRowTen;
    private final View.OnClickListener onClickRowEleven;
    private final View.OnClickListener onClickRowTwelve;
    private final View.OnClickListener onClickHeader;
    private final View.OnClickListener onClickRowThirteen;
    private final View.OnClickListener onClickRowFourteen;
    private final View.OnClickListener onClickRowFifteen;
    private final View.OnClickListener onClickRowSixteen;
    private final View.OnClickListener onClickRowSeventeen;
    private final View.OnClickListener onClickRowEighteen;
    private final View.OnClickListener onClickRowNineteen;
    private final View.OnClickListener onClickRowTwenty;
    private final View.OnClickListener onClickRowTwentyOne;
    private final View.OnClickListener onClickRowTwentyTwo;
    private final View.OnClickListener onClickRowTwentyThree;
    @NonNull
    private final LinearLayout rootLayout;
    
    @NonNull
    private final ConstraintLayout headerLayout;
    
    @NonNull
    private final TextView labelOne;
    
    @NonNull
    private final MaterialSwitch textSwitch;
    
    @NonNull
    private final TextView labelTwo;
    
    @NonNull
    private final LinearLayout rowTwo;
    
    @NonNull
    private final ConstraintLayout rowThree;
    
    @NonNull
    private final TextView labelThree;
    
    @NonNull
    private final ConstraintLayout rowFour;
    
    @NonNull
    private final MaterialSwitch switchFour;
    
    @NonNull
    private final TextView labelFour;
    
    @NonNull
    private final TextView valueEmail;
    
    @NonNull
    private final ConstraintLayout rowFive;
    
    @NonNull
    private final MaterialSwitch switchFive;
    
    @NonNull
    private final TextView labelFive;
    
    @NonNull
    private final MaterialSwitch switchSix;
    
    @NonNull
    private final LinearLayout rowSix;
    
    @NonNull
    private final LinearLayout rowSeven;
    
    @NonNull
    private final LinearLayout rowEight;
    
    @NonNull
    private final LinearLayout rowNine;
    
    @NonNull
    private final LinearLayout rowTen;
    
    @NonNull
    private final LinearLayout rowEleven;
    
    @NonNull
    private final LinearLayout rowTwelve;
    
    @NonNull
    private final LinearLayout rowThirteen;
    
    @NonNull
    private final LinearLayout rowFourteen;
    
    @NonNull
    private final TextView valueLocation;
    
    @NonNull
    private final TextView labelFifteen;
    
    @NonNull
    private final LinearLayout rowSixteen;
    
    @NonNull
    private final LinearLayout rowSeventeen;
    
    @NonNull
    private final ConstraintLayout rowEighteen;
    
    @NonNull
    private final MaterialSwitch switchSeven;
    
    // Writes the state of the text switch back into the notification settings
    private InverseBindingListener textChangedCallback = new InverseBindingListener() {
        // Runs after the text switch changes state. If the view model or its notificationSettings
        // is null, the new state is dropped and nothing is written.
        @Override
        public void onChange() {
            boolean checked = textSwitch.isChecked();
            SettingsViewModel viewModel = FragmentEditAccountBinding.this.viewModel;
            if (viewModel != null) {
                NotificationSettingsEntity notificationSettings = viewModel.notificationSettings;
                if (notificationSettings != null) {
                    notificationSettings.setText(checked);
                }
            }
        }
    };

    // Represents the flags as a bitfield.
    private long dirtyFlags = -1L;

    static {
        // Declares that the root layout (index 0) includes one layout named header whose binding
        // lands in slot 34, which the private constructor casts to IncludedHeaderBinding.
        includedLayouts.setIncludes(0, new String[]{"header"}, new int[]{34}, new int[]{2131624188});
        // Built once per class load and shared by every instance, because it only describes the
        // layout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131428107, 35);
        viewIdMap.put(2131428051, 36);
        viewIdMap.put(2131427946, 37);
        viewIdMap.put(2131428154, 38);
        viewIdMap.put(2131427947, 39);
        viewIdMap.put(2131428145, 40);
        viewIdMap.put(2131427948, 41);
        viewIdMap.put(2131428105, 42);
        viewIdMap.put(2131428234, 43);
        viewIdMap.put(2131428152, 44);
        viewIdMap.put(2131427949, 45);
        viewIdMap.put(2131428235, 46);
        viewIdMap.put(2131428231, 47);
        viewIdMap.put(2131428764, 48);
    }

    /**
     * Public entry point. It resolves all 49 view slots first and then hands the array to the
     * private constructor.
     */
    public FragmentEditAccountBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, includedLayouts, viewIdMap));
    }

    private FragmentEditAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots (0 to 9) used by updateRegistration and
        // onFieldChange. Slots 33 to 48 go to the superclass fields.
        super(bindingComponent, root, 10
            , (MaterialButton) bindings[33]
            , (Guideline) bindings[37]
            , (Guideline) bindings[39]
            , (Guideline) bindings[41]
            , (Guideline) bindings[45]
            , (IncludedHeaderBinding) bindings[34]
            , (ImageView) bindings[36]
            , (ImageView) bindings[16]
            , (ImageView) bindings[23]
            , (TextView) bindings[42]
            , (TextView) bindings[35]
            , (TextView) bindings[40]
            , (TextView) bindings[44]
            , (TextView) bindings[38]
            , (ConstraintLayout) bindings[47]
            , (LinearLayout) bindings[43]
            , (LinearLayout) bindings[46]
            , (LinearLayout) bindings[48]
            );
        // Clears the layout tag that mapBindings used to locate each view once the view has been
        // captured. The same step repeats for every tagged view below.
        this.saveButton.setTag(null);
        // Links the included header binding to this one so that its rebinds run as part of this
        // binding.
        setContainedBinding(this.header);
        this.headerImage.setTag(null);
        this.backImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (ConstraintLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.labelOne = (TextView) bindings[10];
        this.labelOne.setTag(null);
        this.textSwitch = (MaterialSwitch) bindings[11];
        this.textSwitch.setTag(null);
        this.labelTwo = (TextView) bindings[12];
        this.labelTwo.setTag(null);
        this.rowTwo = (LinearLayout) bindings[13];
        this.rowTwo.setTag(null);
        this.rowThree = (ConstraintLayout) bindings[14];
        this.rowThree.setTag(null);
        this.labelThree = (TextView) bindings[15];
        this.labelThree.setTag(null);
        this.rowFour = (ConstraintLayout) bindings[17];
        this.rowFour.setTag(null);
        this.switchFour = (MaterialSwitch) bindings[18];
        this.switchFour.setTag(null);
        this.labelFour = (TextView) bindings[19];
        this.labelFour.setTag(null);
        this.valueEmail = (TextView) bindings[2];
        this.valueEmail.setTag(null);
        this.rowFive = (ConstraintLayout) bindings[20];
        this.rowFive.setTag(null);
        this.switchFive = (MaterialSwitch) bindings[21];
        this.switchFive.setTag(null);
        this.labelFive = (TextView) bindings[22];
        this.labelFive.setTag(null);
        this.switchSix = (MaterialSwitch) bindings[24];
        this.switchSix.setTag(null);
        this.rowSix = (LinearLayout) bindings[25];
        this.rowSix.setTag(null);
        this.rowSeven = (LinearLayout) bindings[26];
        this.rowSeven.setTag(null);
        this.rowEight = (LinearLayout) bindings[27];
        this.rowEight.setTag(null);
        this.rowNine = (LinearLayout) bindings[28];
        this.rowNine.setTag(null);
        this.rowTen = (LinearLayout) bindings[29];
        this.rowTen.setTag(null);
        this.rowEleven = (LinearLayout) bindings[3];
        this.rowEleven.setTag(null);
        this.rowTwelve = (LinearLayout) bindings[30];
        this.rowTwelve.setTag(null);
        this.rowThirteen = (LinearLayout) bindings[31];
        this.rowThirteen.setTag(null);
        this.rowFourteen = (LinearLayout) bindings[32];
        this.rowFourteen.setTag(null);
        this.valueLocation = (TextView) bindings[4];
        this.valueLocation.setTag(null);
        this.labelFifteen = (TextView) bindings[5];
        this.labelFifteen.setTag(null);
        this.rowSixteen = (LinearLayout) bindings[6];
        this.rowSixteen.setTag(null);
        this.rowSeventeen = (LinearLayout) bindings[7];
        this.rowSeventeen.setTag(null);
        this.rowEighteen = (ConstraintLayout) bindings[8];
        this.rowEighteen.setTag(null);
        this.switchSeven = (MaterialSwitch) bindings[9];
        this.switchSeven.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        this.onClickRowOne = new ClickHandler(this, 11);
        this.onClickRowTwo = new ClickHandler(this, 23);
        this.onClickRowThree = new ClickHandler(this, 7);
        this.onClickRowFour = new ClickHandler(this, 19);
        this.onCheckedRowFive = new CheckedListener(this, 15);
        this.onClickRowSix = new ClickHandler(this, 3);
        this.onClickRowSeven = new ClickHandler(this, 24);
        this.onClickRowEight = new ClickHandler(this, 12);
        this.onClickRowNine = new ClickHandler(this, 20);
        this.onClickRowTen = new ClickHandler(this, 8);
        this.onClickRowEleven = new ClickHandler(this, 4);
        this.onClickRowTwelve = new ClickHandler(this, 16);
        this.onClickHeader = new ClickHandler(this, 1);
        this.onClickRowThirteen = new ClickHandler(this, 21);
        this.onClickRowFourteen = new ClickHandler(this, 13);
        this.onClickRowFifteen = new ClickHandler(this, 17);
        this.onClickRowSixteen = new ClickHandler(this, 9);
        this.onClickRowSeventeen = new ClickHandler(this, 5);
        this.onClickRowEighteen = new ClickHandler(this, 22);
        this.onClickRowNineteen = new ClickHandler(this, 2);
        this.onClickRowTwenty = new ClickHandler(this, 10);
        this.onClickRowTwentyOne = new ClickHandler(this, 18);
        this.onClickRowTwentyTwo = new ClickHandler(this, 14);
        this.onClickRowTwentyThree = new ClickHandler(this, 6);
        // Must come after every listener is created, because the first executeBindings attaches
        // them under the 0x800 bit that invalidateAll sets.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads dirtyFlags under the same lock the writers use. The header is checked outside the
        // lock because it keeps its own state.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, because executeBindings always finishes
        // by running it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any earlier bits can be dropped because 0x800 is part
                // of every mask in executeBindings, so every value is recomputed anyway.
                dirtyFlags = 0x800L;
        }
        // The header is invalidated as well, so a full rebind also refreshes the included layout.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 34 (the view model) is accepted. Any other id leaves the binding
        // unchanged and returns false so the caller knows it was not handled.
        if (34 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SettingsViewModel ViewModel) {
        // Slot 9 watches the view model object itself, so its own change notifications set bit
        // 0x200 through onChangeViewModel.
        updateRegistration(9, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every value mask (0xa03, 0xa04, 0xa08, 0xe20, 0xa40, 0xa80, 0xb00),
            // so a new view model recomputes all bound values but does not reattach listeners.
            dirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that variable 34 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings or
        // setViewModel. An unknown slot returns false, which means no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((MyProfile) object, fieldId);
            case 1 :
                return onChangeProfileList((ObservableField<MyProfile>) object, fieldId);
            case 2 :
                return onChangeFlagTwo((ObservableBoolean) object, fieldId);
            case 3 :
                // Slot 3 holds the same view model object, registered a second time under the
                // handler name for the header binding.
                return onChangeHandler((BaseFragment) object, fieldId);
            case 4 :
                // Bit 0x10 from a header change is outside the 0xfef test in executeBindings, so
                // it leaves all values at their defaults and only the final header execution does
                // work.
                return onChangeHeader((IncludedHeaderBinding) object, fieldId);
            case 5 :
                return onChangeSettings((NotificationSettingsEntity) object, fieldId);
            case 6 :
                // Slot 6 is registered on the view model's metricPreference field, whose value is
                // shown in labelThree.
                return onChangeEmail((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeFlagSeven((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeFlagEight((ObservableBoolean) object, fieldId);
            case 9 :
                // Slot 9 is registered in setViewModel, not in executeBindings.
                return onChangeViewModel((SettingsViewModel) object, fieldId);
        }
        return false;
    }
    // Field id 0 stands for any change of the observed object
    private boolean onChangeProfile(MyProfile Profile, int fieldId) {
        // Any other field id is ignored and returns false, so no rebind is requested. The other
        // single-bit handlers below follow the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is the ObservableField holding the profile, so replacing the profile sets 0x2, while
     * edits inside the current profile arrive through slot 0.
     */
    private boolean onChangeProfileList(ObservableField<MyProfile> ProfileList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is the view model's hideAgeEnabled flag.
     */
    private boolean onChangeFlagTwo(ObservableBoolean FlagTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHandler(BaseFragment Handler, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(IncludedHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 watches the notificationSettings object and can raise two different bits depending on
     * the field id.
     */
    private boolean onChangeSettings(NotificationSettingsEntity Settings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        // Field id 31 is the text property of the notification settings
        if (fieldId == 24) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(ObservableField<String> Email, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is the view model's hideDistanceEnabled flag.
     */
    private boolean onChangeFlagSeven(ObservableBoolean FlagSeven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is the view model's fingerprintEnabled flag.
     */
    private boolean onChangeFlagEight(ObservableBoolean FlagEight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SettingsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock. Any change that arrives while this pass runs
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingsViewModel viewModel = this.viewModel;
        boolean hideMyAgePremium;
        boolean text;
        String hideAgeText;
        String metricPreferenceValue;
        boolean hideMyDistancePremium;
        String email;
        String profileId;
        SettingsViewModel handler;
        boolean showGlobalGrids;
        boolean fingerprintEnabled;
        boolean hideAgeEnabled;
        boolean hideDistanceDisabled;

        // 0xfef is every bit from 0x1 to 0x800 except 0x10 (header). When only the header changed,
        // everything falls through to the defaults further down.
        if ((dirtyFlags & 0xfefL) != 0) {
                // 0xa03 combines the full rebind bit, the view model bit, the profile field and
                // the profile object.
                if ((dirtyFlags & 0xa03L) != 0) {
                        ObservableField<MyProfile> viewModelprofile;
                        if (viewModel != null) {
                            viewModelprofile = viewModel.profile;
                        } else {
                            viewModelprofile = null;
                        }
                        // Re-registering on every pass moves the listener to whatever
                        // ObservableField the current view model holds, or removes it when the
                        // field is null.
                        updateRegistration(1, viewModelprofile);
                        MyProfile viewModelprofileValue;
                        if (viewModelprofile != null) {
                            viewModelprofileValue = viewModelprofile.get();
                        } else {
                            viewModelprofileValue = null;
                        }
                        // Registers the profile object itself, so changes inside the current
                        // profile set 0x1.
                        updateRegistration(0, viewModelprofileValue);
                        long id;
                        if (viewModelprofileValue != null) {
                            hideMyDistancePremium = viewModelprofileValue.isHideMyDistancePremium();
                            email = viewModelprofileValue.getEmail();
                            showGlobalGrids = viewModelprofileValue.isShowGlobalGrids();
                            id = viewModelprofileValue.getId();
                            hideMyAgePremium = viewModelprofileValue.isHideMyAgePremium();
                        } else {
                            // With no profile loaded, the id becomes 0, and profileId below
                            // becomes the string "0", which is what valueLocation shows.
                            id = 0L;
                            hideMyAgePremium = false;
                            hideMyDistancePremium = false;
                            showGlobalGrids = false;
                            email = null;
                        }
                        profileId = String.valueOf(id);
                } else {
                    // These defaults are never pushed into views, because the matching setters at
                    // the end also require a 0xa03 bit.
                    hideMyAgePremium = false;
                    hideMyDistancePremium = false;
                    showGlobalGrids = false;
                    email = null;
                    profileId = null;
                }
                // 0xa04 combines bits 0x800, 0x200 and 0x4 (hideAgeEnabled changed).
                long hideAgeDirtyFlags = dirtyFlags & 0xa04L;
                if (hideAgeDirtyFlags != 0) {
                    ObservableBoolean viewModelHideAgeFlag;
                    if (viewModel != null) {
                        viewModelHideAgeFlag = viewModel.hideAgeEnabled;
                    } else {
                        viewModelHideAgeFlag = null;
                    }
                    // Moves the slot 2 listener to the current view model's flag, or drops it when
                    // there is no view model.
                    updateRegistration(2, viewModelHideAgeFlag);
                    if (viewModelHideAgeFlag != null) {
                        hideAgeEnabled = viewModelHideAgeFlag.get();
                    } else {
                        hideAgeEnabled = false;
                    }
                    if (hideAgeDirtyFlags != 0) {
                        dirtyFlags |= hideAgeEnabled ? 0x2000L : 0x1000L;
                    }
                    // Picks one of two string resources from labelFifteen's resources, so
                    // labelFifteen's text follows the same flag as the visibility changes below.
                    hideAgeText = labelFifteen.getResources().getString(hideAgeEnabled ? 2132017537 : 2132017294);
                } else {
                    hideAgeEnabled = false;
                    hideAgeText = null;
                }

                // 0xa08 runs when the view model is replaced or notifies. The handler is simply
                // the view model, or null.
                if ((dirtyFlags & 0xa08L) != 0) {
                    if (viewModel != null) {
                        handler = viewModel;
                    } else {
                        handler = null;
                    }
                    // The handler is re-registered under slot 3 so that its notifications set 0x8
                    // and the header is handed the object again.
                    updateRegistration(3, handler);
                } else {
                    handler = null;
                }
                // 0xe20 also includes 0x400, the single settings property raised through
                // onChangeSettings.
                if ((dirtyFlags & 0xe20L) != 0) {
                    NotificationSettingsEntity viewModelnotificationSettings;
                    if (viewModel != null) {
                        viewModelnotificationSettings = viewModel.notificationSettings;
                    } else {
                        viewModelnotificationSettings = null;
                    }
                    // Registering the settings object makes later edits to it, including those
                    // written by textChangedCallback, come back as 0x20 or 0x400.
                    updateRegistration(5, viewModelnotificationSettings);
                    if (viewModelnotificationSettings != null) {
                        text = viewModelnotificationSettings.isText();
                    } else {
                        text = false;
                    }
                } else {
                    text = false;
                }
                // 0xa40 covers the metricPreference field in slot 6.
                if ((dirtyFlags & 0xa40L) != 0) {
                    ObservableField<String> viewModelmetricPreference;
                    if (viewModel != null) {
                        viewModelmetricPreference = viewModel.metricPreference;
                    } else {
                        viewModelmetricPreference = null;
                    }
                    // Moves the slot 6 listener to the current view model's field; a null field
                    // leaves labelThree with null text.
                    updateRegistration(6, viewModelmetricPreference);
                    if (viewModelmetricPreference != null) {
                        metricPreferenceValue = viewModelmetricPreference.get();
                    } else {
                        metricPreferenceValue = null;
                    }
                } else {
                    metricPreferenceValue = null;
                }

                // 0xa80 covers the hideDistanceEnabled flag in slot 7.
                if ((dirtyFlags & 0xa80L) != 0) {
                        ObservableBoolean viewModelhideDistanceEnabled;
                        if (viewModel != null) {
                            viewModelhideDistanceEnabled = viewModel.hideDistanceEnabled;
                        } else {
                            viewModelhideDistanceEnabled = null;
                        }
                        updateRegistration(7, viewModelhideDistanceEnabled);
                        // The value is negated, so a missing view model or flag gives true. For
                        // example, hideDistanceEnabled false gives hideDistanceDisabled true, and
                        // that is passed to setVisible for headerImage.
                        hideDistanceDisabled = !(viewModelhideDistanceEnabled != null ? viewModelhideDistanceEnabled.get() : false);
                } else {
                    hideDistanceDisabled = false;
                }
                // 0xb00 covers the fingerprintEnabled flag in slot 8.
                if ((dirtyFlags & 0xb00L) != 0) {
                        ObservableBoolean viewModelFingerprintEnabled;
                        if (viewModel != null) {
                            viewModelFingerprintEnabled = viewModel.fingerprintEnabled;
                        } else {
                            viewModelFingerprintEnabled = null;
                        }
                        // Moves the slot 8 listener to the current view model's flag, so a later
                        // toggle raises 0x100.
                        updateRegistration(8, viewModelFingerprintEnabled);
                        if (viewModelFingerprintEnabled != null) {
                            fingerprintEnabled = viewModelFingerprintEnabled.get();
                        } else {
                            fingerprintEnabled = false;
                        }
                } else {
                    fingerprintEnabled = false;
                }
        } else {
            // Reached only when the snapshot holds no bit other than 0x10. None of these defaults
            // reach a view because every setter below needs one of the cleared bits.
            hideAgeEnabled = false;
            hideMyAgePremium = false;
            hideDistanceDisabled = false;
            hideMyDistancePremium = false;
            showGlobalGrids = false;
            text = false;
            fingerprintEnabled = false;
            hideAgeText = null;
            handler = null;
            metricPreferenceValue = null;
            email = null;
            profileId = null;
        }
        // Bit 0x800 comes only from invalidateAll, so listeners are attached on the first pass and
        // after each full invalidation, not on ordinary value changes.
        if ((dirtyFlags & 0x800L) != 0) {
            this.saveButton.setOnClickListener(this.onClickRowSeven);
            this.backImage.setOnClickListener(this.onClickRowTwentyTwo);
            this.headerLayout.setOnClickListener(this.onClickHeader);
            // Installs textChangedCallback as the inverse listener, with no plain checked-change
            // listener, so user toggles flow back into notificationSettings.
            CompoundButtonBindingAdapter.setListeners(this.textSwitch, null, this.textChangedCallback);
            this.labelTwo.setOnClickListener(this.onClickRowThree);
            this.rowTwo.setOnClickListener(this.onClickRowTen);
            this.rowThree.setOnClickListener(this.onClickRowSixteen);
            this.rowFour.setOnClickListener(this.onClickRowTwenty);
            this.switchFour.setOnClickListener(this.onClickRowOne);
            this.rowFive.setOnClickListener(this.onClickRowEight);
            this.switchFive.setOnClickListener(this.onClickRowFourteen);
            // switchSix gets a checked-change listener, not a click listener. When the profile's
            // showGlobalGrids value changes the switch state, that listener can also fire and
            // reach onGlobalGridChanged.
            CompoundButtonBindingAdapter.setListeners(this.switchSix, this.onCheckedRowFive, null);
            this.rowSix.setOnClickListener(this.onClickRowTwelve);
            this.rowSeven.setOnClickListener(this.onClickRowFifteen);
            this.rowEight.setOnClickListener(this.onClickRowTwentyOne);
            this.rowNine.setOnClickListener(this.onClickRowFour);
            this.rowTen.setOnClickListener(this.onClickRowNine);
            this.rowEleven.setOnClickListener(this.onClickRowNineteen);
            this.rowTwelve.setOnClickListener(this.onClickRowThirteen);
            this.rowThirteen.setOnClickListener(this.onClickRowEighteen);
            this.rowFourteen.setOnClickListener(this.onClickRowTwo);
            this.rowSixteen.setOnClickListener(this.onClickRowSix);
            this.rowSeventeen.setOnClickListener(this.onClickRowEleven);
            this.rowEighteen.setOnClickListener(this.onClickRowSeventeen);
            this.switchSeven.setOnClickListener(this.onClickRowTwentyThree);
        }
        // The header receives the same view model, or null when none is set.
        if ((dirtyFlags & 0xa08L) != 0) {
            this.header.setViewModel(handler);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
            BindingAdapters.setVisible(this.headerImage, hideDistanceDisabled);
        }
        // hideAgeEnabled alone drives every call in this block, so each label and switch pair and
        // labelFifteen's text change together.
        if ((dirtyFlags & 0xa04L) != 0) {
                BindingAdapters.setInvisible(this.labelOne, hideAgeEnabled);
                BindingAdapters.setVisible(this.switchFour, hideAgeEnabled);
                BindingAdapters.setInvisible(this.labelFour, hideAgeEnabled);
                BindingAdapters.setVisible(this.switchFive, hideAgeEnabled);
                BindingAdapters.setInvisible(this.labelFive, hideAgeEnabled);
                TextViewBindingAdapter.setText(this.labelFifteen, hideAgeText);
                BindingAdapters.setVisible(this.switchSeven, hideAgeEnabled);
        }
        // Re-checks the text switch from the settings entity after an edit, a replacement of the
        // settings object or a new view model.
        if ((dirtyFlags & 0xe20L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.textSwitch, text);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            TextViewBindingAdapter.setText(this.labelThree, metricPreferenceValue);
        }
        // The profile values are written together, so a new profile or an edit inside it refreshes
        // all three switches, the email text and the id text.
        if ((dirtyFlags & 0xa03L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchFour, hideMyAgePremium);
            TextViewBindingAdapter.setText(this.valueEmail, email);
            CompoundButtonBindingAdapter.setChecked(this.switchFive, hideMyDistancePremium);
            CompoundButtonBindingAdapter.setChecked(this.switchSix, showGlobalGrids);
            // Shows the profile id converted to text, for example "0" when no profile is loaded.
            TextViewBindingAdapter.setText(this.valueLocation, profileId);
        }
        // Only this flag drives switchSeven's checked state, while its visibility follows
        // hideAgeEnabled.
        if ((dirtyFlags & 0xb00L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchSeven, fingerprintEnabled);
        }
        // Runs the included header's pending bindings after this binding's own views have been
        // updated.
        executeBindingsOn(header);
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // The case order is arbitrary. Each case copies viewModel into a local, does nothing if it
        // is null, and calls exactly one action. Some actions are reachable from two ids, such as
        // ids 4 and 19 for openDiscreetAppIcon and ids 10 and 12 for openPremium with
        // EDIT_PROFILE_HIDE.
        switch(sourceId) {
            case 17: {
                // localize variables for thread safety
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openFollowUs();
                }
                break;
            }
            case 13: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openHelpCenter();
                }
                break;
            }
            case 19: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openDiscreetAppIcon();
                }
                break;
            }
            case 20: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openPremium(PremiumOpenedEnum.PROFILE);
                }
                break;
            }
            // Ids 1, 7 and 8 all call doNothing. They belong to headerLayout, labelTwo and
            // rowFive.
            case 7: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.doNothing();
                }
                break;
            }
            case 23: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openGiveFeedback();
                }
                break;
            }
            case 22: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openPrivacyLink();
                }
                break;
            }
            case 12: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openPremium(PremiumOpenedEnum.EDIT_PROFILE_HIDE);
                }
                break;
            }
            case 1: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.doNothing();
                }
                break;
            }
            case 4: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openDiscreetAppIcon();
                }
                break;
            }
            case 21: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openCommunityLink();
                }
                break;
            }
            case 2: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openEmailSettings();
                }
                break;
            }
            case 16: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openContactSupport();
                }
                break;
            }
            case 14: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openPasswordSettings();
                }
                break;
            }
            case 18: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openTermsLink();
                }
                break;
            }
            case 24: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showDeleteReasons();
                }
                break;
            }
            case 11: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showReadAllMessagesDialog();
                }
                break;
            }
            // Id 3 comes from onClickRowSix, which is attached to rowSixteen.
            case 3: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openAppLock();
                }
                break;
            }
            case 9: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showUnitsOfMeasureSheet();
                }
                break;
            }
            case 10: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openPremium(PremiumOpenedEnum.EDIT_PROFILE_HIDE);
                }
                break;
            }
            case 5: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openPremium(PremiumOpenedEnum.EDIT_PROFILE_FINGERPRINT);
                }
                break;
            }
            case 6: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleFingerprint();
                }
                break;
            }
            case 8: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.doNothing();
                }
                break;
            }
            // An id that no listener was built with is ignored.
            default:
                break;
        }
    }

    @Override
    public final void onCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // sourceId is not checked because only one CheckedListener exists. The switch and its new
        // checked state are passed straight to onGlobalGridChanged.
        SettingsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onGlobalGridChanged(callbackArg_0, callbackArg_1);
        }
    }
}
