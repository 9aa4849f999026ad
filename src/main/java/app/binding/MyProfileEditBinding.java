/*
 * Binds the profile-editing screen to an EditProfileFragment. It reads the fragment's observable
 * fields (six photo slots, the profile, the progress count and text, the featuring value, the
 * verification-notice flag and the account behavior) and turns them into texts, visibility flags
 * and image URLs for the views. Each observable source has a local id from 0 to 15. A change goes
 * through onFieldChange to a handler that ORs one bit into dirtyFlags, and executeBindings later
 * takes those bits and updates only the view groups whose masks match. Clicks and the smart-photos
 * switch return through onCallbackClick and onCheckedChanged, which forward to the fragment. Until
 * setFragment supplies a fragment, every read falls back to null, false or zero, and clicks do
 * nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.selvevan.grizzly.entity.AccountBehaviorType;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.enums.BodyHairEnum;
import com.selvevan.grizzly.enums.BuildEnum;
import com.selvevan.grizzly.enums.EthnicityEnum;
import com.selvevan.grizzly.enums.HIVStatusEnum;
import com.selvevan.grizzly.enums.MyProfileVerificationStatusType;
import com.selvevan.grizzly.enums.ProfileFeaturingEnum;
import com.selvevan.grizzly.enums.RelationshipStatusEnum;
import com.selvevan.grizzly.enums.SexualPositionEnum;
import com.selvevan.grizzly.view.SquareImageView;

import app.binding2.BindingAdapters;
import callbacks.CheckedListener;
import callback.ClickHandler;
import app.screens.BaseFragment;
import app.screens.EditProfileFragment;
import app.screens.ProfileActions;

import java.util.List;

/**
 * Extends EditProfileBinding, which supplies the row, text, header and fragment fields used here
 * without a declaration, and implements both callback interfaces so the listener objects built in
 * the constructor can call back into it. The only mutable state of its own is dirtyFlags, and
 * after construction every read and write of it happens inside synchronized(this).
 */
public class MyProfileEditBinding extends EditProfileBinding
        implements ClickHandler.ClickListener, CheckedListener.OnCheckedHandler {

    /**
     * Describes the single included layout. The view in slot 0 (the root LinearLayout) includes
     * one layout named header, whose binding lands in slot 99 of the bindings array; the private
     * constructor casts that slot to IncludedHeaderBinding.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps the ids of views that are found by id, rather than through the layout's binding tags,
     * to their fixed slots 100 to 177 in the bindings array that mapBindings fills.
     */
    private static final SparseIntArray VIEW_IDS;

    /**
     * Views used only by this class. The constructor fills them from fixed slots. Each photo tile
     * takes four consecutive slots in the order badge, image, placeholder, button: the first tile
     * uses 7 to 10 and the sixth uses 27 to 30. If a view moves in the layout, these indexes must
     * move with it.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView firstPhotoButton;
    @NonNull
    private final ImageView secondPhotoBadge;
    @NonNull
    private final SquareImageView secondPhotoImage;
    @NonNull
    private final ConstraintLayout secondPhotoPlaceholder;
    @NonNull
    private final ImageView secondPhotoButton;
    @NonNull
    private final ImageView thirdPhotoBadge;
    @NonNull
    private final SquareImageView thirdPhotoImage;
    @NonNull
    private final ConstraintLayout thirdPhotoPlaceholder;
    @NonNull
    private final ImageView thirdPhotoButton;
    @NonNull
    private final ImageView fourthPhotoBadge;
    @NonNull
    private final SquareImageView fourthPhotoImage;
    @NonNull
    private final ConstraintLayout fourthPhotoPlaceholder;
    @NonNull
    private final ImageView fourthPhotoButton;
    @NonNull
    private final ImageView fifthPhotoBadge;
    @NonNull
    private final SquareImageView fifthPhotoImage;
    @NonNull
    private final ConstraintLayout fifthPhotoPlaceholder;
    @NonNull
    private final ImageView fifthPhotoButton;
    @NonNull
    private final ImageView sixthPhotoBadge;
    @NonNull
    private final SquareImageView sixthPhotoImage;
    @NonNull
    private final ConstraintLayout sixthPhotoPlaceholder;
    @NonNull
    private final ImageView sixthPhotoButton;
    /**
     * Shows profile.isHasSmartPhotos and reports toggles through smartPhotosCheckedListener
     * (source id 10) to onCheckedChanged, which passes them to the fragment.
     */
    @NonNull
    private final MaterialSwitch smartPhotosSwitch;
    /**
     * Missing-value markers. Each takes a flag computed in executeBindings: this one is shown for
     * a blank display name and aboutMissingIndicator for a blank about text. A null value gives
     * false for these blank checks, so the marker key is a present but whitespace-only value.
     */
    @NonNull
    private final View nameMissingIndicator;
    @NonNull
    private final View aboutMissingIndicator;
    /**
     * Updated only through BindingAdapters.adjustViewNumbers with the fragment's featuring value,
     * under mask 0x10500 (featuring bit 1024, fragment bit 256, full-invalidate bit 65536).
     */
    @NonNull
    private final TextView featuringStatusText;
    /**
     * Its visibility flag is fragment.canShowVerification. It is rebound under mask 0x10108, so
     * only a change to that field, a fragment change or a full invalidate touches it.
     */
    @NonNull
    private final TextView verificationNoticeText;
    @NonNull
    private final View birthdayMissingIndicator;
    @NonNull
    private final View ethnicityMissingIndicator;
    /**
     * Its flag comes from profile.isShowHelpUserPhoto, a Boolean unboxed with safeUnbox, so an
     * unset value gives false.
     */
    @NonNull
    private final View photoHelpIndicator;
    @NonNull
    private final View sexualPositionsMissingIndicator;
    /**
     * Shows profile.getAsStringSexualPositions. The matching missing marker is driven by an empty
     * position list, not by this string.
     */
    @NonNull
    private final TextView sexualPositionsText;
    @NonNull
    private final ImageView firstPhotoBadge;
    @NonNull
    private final View relationshipMissingIndicator;
    @NonNull
    private final View lookingForMissingIndicator;
    @NonNull
    private final SquareImageView firstPhotoImage;
    @NonNull
    private final ConstraintLayout firstPhotoPlaceholder;
    /**
     * Shows "/" followed by the username, and its visibility flag is true only when the username
     * has at least one character. For a null username, Java concatenation produces "/null" while
     * the flag is false; both are set in the same block.
     */
    @NonNull
    private final TextView facebookText;
    @NonNull
    private final TextView instagramText;
    /**
     * Each listener below is a ClickHandler or CheckedListener built in the constructor with
     * a fixed source id. onCallbackClick and onCheckedChanged switch on that id, so an id
     * must stay in step with its case there.
     */
    private final View.OnClickListener instagramClickListener;
    private final View.OnClickListener weightClickListener;
    private final View.OnClickListener thirdPhotoClickListener;
    private final View.OnClickListener relationshipStatusClickListener;
    private final View.OnClickListener fourthPhotoClickListener;
    private final View.OnClickListener heightClickListener;
    private final View.OnClickListener verifyClickListener;
    private final View.OnClickListener firstPhotoClickListener;
    private final View.OnClickListener facebookClickListener;
    private final View.OnClickListener birthdayClickListener;
    private final View.OnClickListener secondPhotoClickListener;
    private final View.OnClickListener preferredAgeRangeClickListener;
    private final View.OnClickListener bodyHairClickListener;
    /**
     * Id 9, which leads to fragment.showInfo with a fixed argument; the progress info icon (id 2)
     * uses the same method with a different argument.
     */
    private final View.OnClickListener smartPhotosInfoClickListener;
    private final View.OnClickListener codeClickListener;
    /**
     * The only CheckedListener this class builds. Because it is alone, onCheckedChanged does not
     * look at the source id.
     */
    private final CompoundButton.OnCheckedChangeListener smartPhotosCheckedListener;
    private final View.OnClickListener sexualPositionsClickListener;
    private final View.OnClickListener locationClickListener;
    private final View.OnClickListener ethnicityClickListener;
    private final View.OnClickListener fifthPhotoClickListener;
    private final View.OnClickListener lookingForClickListener;
    private final View.OnClickListener buildClickListener;
    private final View.OnClickListener sixthPhotoClickListener;
    private final View.OnClickListener profileProgressClickListener;
    private final View.OnClickListener testingPracticesClickListener;
    private final View.OnClickListener progressInfoClickListener;
    private final View.OnClickListener lastTestedClickListener;
    /**
     * Id 11. The name text listener (id 12) leads to the same editName call, so tapping either the
     * row or the text opens the same editor.
     */
    private final View.OnClickListener nameRowClickListener;
    private final View.OnClickListener hivStatusClickListener;
    private final View.OnClickListener nameTextClickListener;
    private final View.OnClickListener saferSexPracticesClickListener;
    private final View.OnClickListener photosClickListener;
    private final View.OnClickListener requestFeaturingClickListener;
    private final View.OnClickListener stigmaFreeClickListener;
    // one bit per observed field that still has to be rebound
    private long dirtyFlags = -1L;

    static {
        // Sized for the 178 binding slots; the public constructor passes the same count to
        // mapBindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(178);
        // The included header goes under the view in slot 0 and its binding into slot 99, which is
        // why the private constructor reads bindings[99] as IncludedHeaderBinding.
        INCLUDES.setIncludes(0, new String[]{"header"}, new int[]{99}, new int[]{2131624188});
        // Each put pairs a view id with a slot. These slot numbers must match the indexes the
        // private constructor casts: changing one side alone hands the wrong view to a field or
        // fails the cast.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131428224, 100);
        VIEW_IDS.put(2131428126, 101);
        VIEW_IDS.put(2131427724, 102);
        VIEW_IDS.put(2131428125, 103);
        VIEW_IDS.put(2131428119, 104);
        VIEW_IDS.put(2131428221, 105);
        VIEW_IDS.put(2131428438, 106);
        VIEW_IDS.put(2131428024, 107);
        VIEW_IDS.put(2131428439, 108);
        VIEW_IDS.put(2131428025, 109);
        VIEW_IDS.put(2131428440, 110);
        VIEW_IDS.put(2131428026, 111);
        VIEW_IDS.put(2131428441, 112);
        VIEW_IDS.put(2131428027, 113);
        VIEW_IDS.put(2131428442, 114);
        VIEW_IDS.put(2131428028, 115);
        VIEW_IDS.put(2131428443, 116);
        VIEW_IDS.put(2131428029, 117);
        VIEW_IDS.put(2131428231, 118);
        VIEW_IDS.put(2131428764, 119);
        VIEW_IDS.put(2131427741, 120);
        VIEW_IDS.put(2131428123, 121);
        VIEW_IDS.put(2131427734, 122);
        VIEW_IDS.put(2131428197, 123);
        VIEW_IDS.put(2131428098, 124);
        VIEW_IDS.put(2131427735, 125);
        VIEW_IDS.put(2131428045, 126);
        VIEW_IDS.put(2131428122, 127);
        VIEW_IDS.put(2131427736, 128);
        VIEW_IDS.put(2131428039, 129);
        VIEW_IDS.put(2131428111, 130);
        VIEW_IDS.put(2131427737, 131);
        VIEW_IDS.put(2131428155, 132);
        VIEW_IDS.put(2131428143, 133);
        VIEW_IDS.put(2131428100, 134);
        VIEW_IDS.put(2131427738, 135);
        VIEW_IDS.put(2131428226, 136);
        VIEW_IDS.put(2131428137, 137);
        VIEW_IDS.put(2131427739, 138);
        VIEW_IDS.put(2131428156, 139);
        VIEW_IDS.put(2131427740, 140);
        VIEW_IDS.put(2131428112, 141);
        VIEW_IDS.put(2131427725, 142);
        VIEW_IDS.put(2131428108, 143);
        VIEW_IDS.put(2131427726, 144);
        VIEW_IDS.put(2131428102, 145);
        VIEW_IDS.put(2131427727, 146);
        VIEW_IDS.put(2131428101, 147);
        VIEW_IDS.put(2131427728, 148);
        VIEW_IDS.put(2131428141, 149);
        VIEW_IDS.put(2131428671, 150);
        VIEW_IDS.put(2131427729, 151);
        VIEW_IDS.put(2131428136, 152);
        VIEW_IDS.put(2131427730, 153);
        VIEW_IDS.put(2131428116, 154);
        VIEW_IDS.put(2131427731, 155);
        VIEW_IDS.put(2131428109, 156);
        VIEW_IDS.put(2131428202, 157);
        VIEW_IDS.put(2131428117, 158);
        VIEW_IDS.put(2131427732, 159);
        VIEW_IDS.put(2131428120, 160);
        VIEW_IDS.put(2131427733, 161);
        VIEW_IDS.put(2131428050, 162);
        VIEW_IDS.put(2131428140, 163);
        VIEW_IDS.put(2131428113, 164);
        VIEW_IDS.put(2131428228, 165);
        VIEW_IDS.put(2131428138, 166);
        VIEW_IDS.put(2131428146, 167);
        VIEW_IDS.put(2131428115, 168);
        VIEW_IDS.put(2131428144, 169);
        VIEW_IDS.put(2131428052, 170);
        VIEW_IDS.put(2131428142, 171);
        VIEW_IDS.put(2131428038, 172);
        VIEW_IDS.put(2131427828, 173);
        VIEW_IDS.put(2131428110, 174);
        VIEW_IDS.put(2131428044, 175);
        VIEW_IDS.put(2131427988, 176);
        VIEW_IDS.put(2131428114, 177);
    }

    /**
     * Public entry point. mapBindings walks the root view and fills a 178-element array with the
     * views and the included header binding. The private constructor then picks each view out of
     * that array by slot.
     */
    public MyProfileEditBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 178, INCLUDES, VIEW_IDS));
    }

    /**
     * Reached through onFieldChange for local id 2. A fieldId of 0 is the data-binding id for a
     * change to the whole object, which is what ObservableField.set reports. Any other id returns
     * false and leaves dirtyFlags alone. Bit 4 is part of mask 0x10104, the third-tile group.
     */
    private boolean onChangeThirdPhoto(ObservableField<PhotoEntity> photo, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
    }

    /**
     * Local id 0. Example: the fragment stores a new photo in slot 4, dirtyFlags gains 1, and the
     * next pass finds 1 & 0x10101 non-zero, so it re-reads photoSlot4 and redraws only that tile
     * (plus any other dirty groups).
     */
    private boolean onChangeFourthPhoto(ObservableField<PhotoEntity> photo, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
    }

    /**
     * Local id 15. Bit 32768 belongs to mask 0x18100, the fifth-tile group.
     */
    private boolean onChangeFifthPhoto(ObservableField<PhotoEntity> photo, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 32768;
                return true;
            }
        }
    }

    /**
     * Local id 13. Bit 8192 belongs to mask 0x12100, the sixth-tile group.
     */
    private boolean onChangeSixthPhoto(ObservableField<PhotoEntity> photo, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8192;
                return true;
            }
        }
    }

    /**
     * Local id 1, the ObservableField holding the profile. Bit 2 is in both profile masks, 0x10382
     * and 0x10302, so replacing the profile recomputes every profile text, marker and the
     * verification chain.
     */
    private boolean onChangeProfile(ObservableField<MyProfile> profileField, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
    }

    /**
     * Local id 9, the MyProfile instance itself. It is registered apart from its holder, so a
     * change reported by the profile object triggers the same profile groups through bit 512 even
     * when the holder field is not set again.
     */
    private boolean onChangeProfileContent(MyProfile profile, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 512;
                return true;
            }
        }
    }

    /**
     * Local id 10. Bit 1024 is part of mask 0x10500, which feeds only featuringStatusText.
     */
    private boolean onChangeFeaturingStatus(ObservableField<ProfileFeaturingEnum> featuringStatus, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1024;
                return true;
            }
        }
    }

    /**
     * Local id 12. Bit 4096 is part of mask 0x11100, which feeds only the progress text.
     */
    private boolean onChangeProfileProgressText(ObservableField<String> progressText, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4096;
                return true;
            }
        }
    }

    /**
     * Local id 14, the same fragment registered as a BaseFragment. Bit 16384 is part of mask
     * 0x14100, which only hands the fragment to the header binding.
     */
    private boolean onChangeBaseFragment(BaseFragment baseFragment, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16384;
                return true;
            }
        }
    }

    /**
     * Local id 11. Bit 2048 is left out of the 0x1f7ff gate in executeBindings, so a header change
     * alone recomputes nothing here. The header still catches up through executeBindingsOn(header)
     * at the end of every pass.
     */
    private boolean onChangeHeader(IncludedHeaderBinding headerBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2048;
                return true;
            }
        }
    }

    /**
     * Local id 8. Bit 256 is in every group mask, so any change reported by the fragment re-reads
     * all of its fields and re-registers their observers.
     */
    private boolean onChangeFragment(EditProfileFragment fragment, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 256;
                return true;
            }
        }
    }

    /**
     * Local id 7. Bit 128 is in 0x10382 but not 0x10302: a behavior change reruns the verification
     * chain without reapplying the profile texts.
     */
    private boolean onChangeAccountBehavior(ObservableField<AccountBehaviorType> accountBehavior, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 128;
                return true;
            }
        }
    }

    /**
     * Local id 3. Bit 8 is part of mask 0x10108, which only drives the verification notice
     * visibility.
     */
    private boolean onChangeVerificationNoticeVisible(ObservableBoolean noticeVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8;
                return true;
            }
        }
    }

    /**
     * Local id 6. Bit 64 is part of mask 0x10140, which only sets the progress bar.
     */
    private boolean onChangeProfileProgress(ObservableInt progress, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 64;
                return true;
            }
        }
    }

    /**
     * Local id 5. Bit 32 is part of mask 0x10120, the first-tile group.
     */
    private boolean onChangeFirstPhoto(ObservableField<PhotoEntity> photo, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 32;
                return true;
            }
        }
    }

    /**
     * Local id 4. Bit 16 is part of mask 0x10110, the second-tile group.
     */
    private boolean onChangeSecondPhoto(ObservableField<PhotoEntity> photo, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16;
                return true;
            }
        }
    }

    /**
     * Receives every ClickHandler callback, and the source id fixed in the constructor selects the
     * fragment method. Each case reads this.fragment at click time and does nothing when it is
     * null, so clicks before setFragment are dropped. Id 10 has no case because it belongs to the
     * switch. Ids outside the listed cases fall through with no effect.
     */
    @Override
    public final void onCallbackClick(int sourceId, View view) {
        EditProfileFragment fragment;
        switch (sourceId) {
            // Id 1, the profile progress layout.
            case 1:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.onProfileProgressClick();
                }
                break;
            // Id 2, the progress info icon. The number given to showInfo is passed through
            // unchanged.
            case 2:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.showInfo(124);
                }
                break;
            // Ids 3 to 8 are photo slots 1 to 6 in order. photo.get() is read at click time, so
            // the fragment gets the slot's current entity even if the views have not been rebound
            // yet. For an empty slot that entity is null.
            case 3:
                fragment = this.fragment;
                if (fragment != null) {
                    ObservableField<PhotoEntity> photo = fragment.photoSlot1;
                    if (photo != null) {
                        fragment.onPhotoClicked(view, photo.get(), false);
                    }
                }
                break;
            case 4:
                fragment = this.fragment;
                if (fragment != null) {
                    ObservableField<PhotoEntity> photo = fragment.photoSlot2;
                    if (photo != null) {
                        fragment.onPhotoClicked(view, photo.get(), false);
                    }
                }
                break;
            case 5:
                fragment = this.fragment;
                if (fragment != null) {
                    ObservableField<PhotoEntity> photo = fragment.photoSlot3;
                    if (photo != null) {
                        fragment.onPhotoClicked(view, photo.get(), false);
                    }
                }
                break;
            case 6:
                fragment = this.fragment;
                if (fragment != null) {
                    ObservableField<PhotoEntity> photo = fragment.photoSlot4;
                    if (photo != null) {
                        fragment.onPhotoClicked(view, photo.get(), false);
                    }
                }
                break;
            case 7:
                fragment = this.fragment;
                if (fragment != null) {
                    ObservableField<PhotoEntity> photo = fragment.photoSlot5;
                    if (photo != null) {
                        fragment.onPhotoClicked(view, photo.get(), false);
                    }
                }
                break;
            case 8:
                fragment = this.fragment;
                if (fragment != null) {
                    ObservableField<PhotoEntity> photo = fragment.photoSlot6;
                    if (photo != null) {
                        fragment.onPhotoClicked(view, photo.get(), false);
                    }
                }
                break;
            case 9:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.showInfo(125);
                }
                break;
            // Ids 11 (name row) and 12 (name text) share one action.
            case 11:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editName();
                }
                break;
            case 12:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editName();
                }
                break;
            // Ids 13 to 15 go to onProfileActionRequested with a ProfileActions value instead of a
            // dedicated edit method.
            case 13:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.onProfileActionRequested(ProfileActions.ProfileAction.PHOTOS);
                }
                break;
            case 14:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.onProfileActionRequested(ProfileActions.ProfileAction.REQUEST_FEATURING);
                }
                break;
            case 15:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.onProfileActionRequested(ProfileActions.ProfileAction.VERIFY);
                }
                break;
            // Ids 16 to 34 each map one detail row to its edit method. The id given to that row's
            // ClickHandler in the constructor must equal the case number here.
            case 16:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editBirthday();
                }
                break;
            case 17:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editWeight();
                }
                break;
            case 18:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editHeight();
                }
                break;
            case 19:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editEthnicity();
                }
                break;
            case 20:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editBuild();
                }
                break;
            case 21:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editBodyHair();
                }
                break;
            case 22:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editSexualPosition();
                }
                break;
            case 23:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editRelationshipStatus();
                }
                break;
            case 24:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editResidence();
                }
                break;
            case 25:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editLookingFor();
                }
                break;
            case 26:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editPreferredAge();
                }
                break;
            // Id 27, the code row.
            case 27:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.openDaddyhuntCode();
                }
                break;
            case 28:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editHivStatus();
                }
                break;
            case 29:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editSaferSex();
                }
                break;
            case 30:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editTestingPractices();
                }
                break;
            case 31:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editLastTested();
                }
                break;
            case 32:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editStigmaFree();
                }
                break;
            case 33:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editFacebookUsername();
                }
                break;
            case 34:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.editInstagramUsername();
                }
        }

    }

    /**
     * Registers the fragment itself under local id 8 before storing it, so changes it reports set
     * bit 256. updateRegistration also drops the observer on a previously set fragment. Setting
     * bit 256 means the next pass re-reads every fragment field and moves each observer to the new
     * fragment's fields. Notifying id 34 (the id setVariable accepts) tells observers of this
     * binding that the variable changed. Passing null clears the registration, and later reads
     * fall back to defaults.
     */
    public void setFragment(EditProfileFragment fragment) {
        this.updateRegistration(8, fragment);
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }

        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Source id 10 is the only CheckedListener, so the id is not checked. The switch state goes to
     * the fragment unchanged, and nothing happens when no fragment is set.
     */
    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton button, boolean checked) {
        EditProfileFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.onSmartPhotosToggled(button, checked);
        }

    }

    /**
     * Runs one rebind pass. Dirty bits 0 to 16 choose which fragment fields to re-read. While
     * reading, the method ORs higher bits into its local copy of dirty to record which branch each
     * value took (photo present, about text present, profile present, verification status present
     * or shown). Later steps test those bits before deriving further values. The view updates at
     * the end use the same group masks, so views whose inputs did not change are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirty;
        // Takes and clears the pending bits under the lock. A change reported while the rest of
        // this method runs sets new bits and causes another pass instead of being wiped.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EditProfileFragment fragment = this.fragment;
        String sexualPositionsString;
        int hasProfile;
        PhotoEntity thirdPhoto;
        PhotoEntity secondPhoto;
        PhotoEntity firstPhoto;
        boolean fourthPhotoMissing;
        String ethnicityDisplay;
        String lookingForTitle;
        String displayHeight;
        int stigmaFreeVisibility;
        String displayTestingPractices;
        String displaySaferSexPractices;
        String buildDisplay;
        String residenceLabel;
        String displayType;
        String displayWeight;
        String displayPreferredAgeRange;
        boolean hasSmartPhotos;
        String hivStatusDisplay;
        String displayLastTested;
        int codeVisibility;
        String facebookHandle;
        boolean thirdPhotoMissing;
        boolean verificationNoticeVisible;
        boolean secondPhotoMissing;
        ProfileFeaturingEnum featuringStatus;
        boolean firstPhotoMissing;
        PhotoEntity sixthPhoto;
        PhotoEntity fourthPhoto;
        boolean hasFacebook;
        String instagramHandle;
        int hasAbout;
        String displayBirthday;
        String displayName;
        String displayAbout;
        EditProfileFragment observedFragment;
        PhotoEntity fifthPhoto;
        boolean fifthPhotoMissing;
        boolean hasInstagram;
        String bodyHairTitle;
        boolean aboutBlank;
        boolean residenceMissing;
        String progressText;
        String relationshipTitle;
        boolean hasFirstPhoto;
        int progress;
        boolean sixthPhotoMissing;
        ObservableField<MyProfile> profileField;
        MyProfile profile;
        boolean lookingForMissing;
        boolean helpUserPhotoVisible;
        boolean nameBlank;
        boolean birthdayBlank;
        boolean ethnicityMissing;
        boolean sexualPositionsEmpty;
        boolean relationshipUnspecified;
        boolean hasSecondPhoto;
        boolean hasThirdPhoto;
        boolean hasFourthPhoto;
        boolean hasFifthPhoto;
        boolean hasSixthPhoto;
        // 0x1f7ff covers bits 0 to 16 except 11. If only the header bit 2048 is set, 2048 &
        // 0x1f7ff is 0: every local takes its default, and only executeBindingsOn(header) does
        // work.
        if ((0x1f7ffL & dirty) != 0L) {
            // 0x10101 is the slot-4 bit 1, the fragment bit 256 and the full-invalidate bit 65536.
            // Every single-field group below has the same three-part shape with its own bit.
            long fourthPhotoDirty = dirty & 0x10101L;
            if (fourthPhotoDirty != 0L) {
                ObservableField<PhotoEntity> photoField;
                if (fragment != null) {
                    photoField = fragment.photoSlot4;
                } else {
                    photoField = null;
                }
                // Registering under id 0 follows whichever ObservableField the fragment returns
                // now. If that is a different object than last time, the old one stops triggering
                // rebinds.
                updateRegistration(0, photoField);
                if (photoField != null) {
                    fourthPhoto = photoField.get();
                } else {
                    fourthPhoto = null;
                }
                if (fourthPhoto != null) {
                    hasFourthPhoto = true;
                } else {
                    hasFourthPhoto = false;
                }
                if (fourthPhoto == null) {
                    fourthPhotoMissing = true;
                } else {
                    fourthPhotoMissing = false;
                }
                // Bit 32 (0x100000000) records a present photo and later lets getSquare be called.
                // Example: slot 4 holds a photo, bit 32 is set, fourthPhotoSquare is read and
                // becomes the tile URL.
                if (fourthPhotoDirty != 0L) {
                    if (hasFourthPhoto) {
                        dirty |= 0x100000000L;
                    } else {
                        dirty |= 0x80000000L;
                    }
                }
            } else {
                hasFourthPhoto = false;
                fourthPhotoMissing = false;
                fourthPhoto = null;
            }
            // 0x10382 adds the behavior bit 128 and the profile-content bit 512 to the holder bit
            // 2, because the verification chain below needs the profile even when only the
            // behavior changed.
            if ((dirty & 0x10382L) != 0L) {
                if (fragment != null) {
                    profileField = fragment.profile;
                } else {
                    profileField = null;
                }
                // Id 1 watches the holder and id 9 watches the MyProfile it currently holds. When
                // the holder is empty, updateRegistration(9, null) clears the second observer.
                updateRegistration(1, profileField);
                if (profileField != null) {
                    profile = profileField.get();
                } else {
                    profile = null;
                }
                updateRegistration(9, profile);
                // 0x10302 leaves out the behavior bit. When only behavior is dirty (dirty = 128),
                // the text work below is skipped and only hasProfile is recomputed for the
                // verification chain.
                long profileDirty = dirty & 0x10302L;
                if (profileDirty != 0L) {
                    boolean stigmaFree;
                    BodyHairEnum bodyHair;
                    EthnicityEnum ethnicity;
                    BuildEnum build;
                    Boolean showHelpUserPhoto;
                    List<SexualPositionEnum> sexualPositions;
                    HIVStatusEnum hivStatus;
                    boolean hasCode;
                    RelationshipStatusEnum relationshipStatus;
                    String instagramUsername;
                    String facebookUsername;
                    // Each getter is read once here. With no profile, all strings are null and all
                    // flags false. That turns on the markers that test for null (looking for,
                    // ethnicity, residence) and leaves off those that test for blank or empty
                    // values.
                    if (profile != null) {
                        lookingForTitle = profile.getLookingForTitle();
                        displayHeight = profile.getDisplayHeight();
                        stigmaFree = profile.getStigmaFree();
                        displayBirthday = profile.getDisplayBirthday();
                        displayTestingPractices = profile.getDisplayTestingPractices();
                        displaySaferSexPractices = profile.getDisplaySaferSexPractices();
                        bodyHair = profile.getBodyHair();
                        ethnicity = profile.getEthnicity();
                        build = profile.getBuild();
                        displayName = profile.getDisplayName();
                        residenceLabel = profile.getResidenceLabel();
                        showHelpUserPhoto = profile.isShowHelpUserPhoto();
                        relationshipStatus = profile.getRelationshipStatus();
                        displayType = profile.getDisplayType();
                        displayWeight = profile.getDisplayWeight();
                        displayPreferredAgeRange = profile.getDisplayPreferredAgeRange();
                        sexualPositionsString = profile.getAsStringSexualPositions();
                        sexualPositions = profile.getSexualPositions();
                        instagramUsername = profile.getInstagram_username();
                        displayAbout = profile.getDisplayAbout();
                        hasSmartPhotos = profile.isHasSmartPhotos();
                        hivStatus = profile.getHIVStatus();
                        displayLastTested = profile.getDisplayLastTested();
                        hasCode = profile.getDaddyhuntCode();
                        facebookUsername = profile.getFacebookUsername();
                    } else {
                        relationshipStatus = null;
                        instagramUsername = null;
                        facebookUsername = null;
                        lookingForTitle = null;
                        displayHeight = null;
                        stigmaFree = false;
                        displayBirthday = null;
                        displayTestingPractices = null;
                        displaySaferSexPractices = null;
                        bodyHair = null;
                        ethnicity = null;
                        build = null;
                        displayName = null;
                        residenceLabel = null;
                        showHelpUserPhoto = null;
                        displayType = null;
                        displayWeight = null;
                        displayPreferredAgeRange = null;
                        sexualPositionsString = null;
                        sexualPositions = null;
                        displayAbout = null;
                        hasSmartPhotos = false;
                        hivStatus = null;
                        displayLastTested = null;
                        hasCode = false;
                    }
                    if (lookingForTitle == null) {
                        lookingForMissing = true;
                    } else {
                        lookingForMissing = false;
                    }
                    if (ethnicity == null) {
                        ethnicityMissing = true;
                    } else {
                        ethnicityMissing = false;
                    }
                    if (residenceLabel == null) {
                        residenceMissing = true;
                    } else {
                        residenceMissing = false;
                    }
                    // safeUnbox maps a null Boolean to false, so an unset help flag passes false
                    // to both help views.
                    helpUserPhotoVisible = ViewDataBinding.safeUnbox(showHelpUserPhoto);
                    // Only the UNSPECIFIED value raises the relationship markers; a null status
                    // gives false.
                    if (relationshipStatus == RelationshipStatusEnum.UNSPECIFIED) {
                        relationshipUnspecified = true;
                    } else {
                        relationshipUnspecified = false;
                    }
                    // Concatenation turns a null username into "@null". The hasInstagram flag,
                    // computed from the length further down, is false in that case, and both are
                    // applied in the same view block.
                    instagramHandle = "@" + instagramUsername;
                    if (displayAbout != null) {
                        hasAbout = 1;
                    } else {
                        hasAbout = 0;
                    }
                    // Same pattern for Facebook. Example: "bear" gives "/bear", length 4,
                    // hasFacebook true; null gives "/null", length 0, hasFacebook false.
                    facebookHandle = "/" + facebookUsername;
                    if (profileDirty != 0L) {
                        dirty |= !stigmaFree ? 16777216L : 8388608L;
                    }
                    // Bit 42 (0x40000000000) is set when about text exists. aboutNotBlank is
                    // computed only under this bit, so a null about text ends with aboutFilled
                    // false.
                    if ((dirty & 0x10302L) != 0L) {
                        if (hasAbout != 0) {
                            dirty |= 0x40000000000L;
                        } else {
                            dirty |= 0x20000000000L;
                        }
                    }
                    if ((dirty & 0x10302L) != 0L) {
                        dirty |= !hasCode ? 274877906944L : 137438953472L;
                    }
                    // isBlank is true for an empty or whitespace-only string, so "  " gives true.
                    // A null birthday gives false.
                    if (displayBirthday != null) {
                        birthdayBlank = displayBirthday.isBlank();
                    } else {
                        birthdayBlank = false;
                    }
                    if (bodyHair != null) {
                        bodyHairTitle = bodyHair.getTitle();
                    } else {
                        bodyHairTitle = null;
                    }
                    if (ethnicity != null) {
                        ethnicityDisplay = ethnicity.getDisplay();
                    } else {
                        ethnicityDisplay = null;
                    }
                    if (build != null) {
                        buildDisplay = build.getDisplayString();
                    } else {
                        buildDisplay = null;
                    }
                    if (displayName != null) {
                        nameBlank = displayName.isBlank();
                    } else {
                        nameBlank = false;
                    }
                    if (relationshipStatus != null) {
                        relationshipTitle = relationshipStatus.getTitle();
                    } else {
                        relationshipTitle = null;
                    }
                    // An empty list raises the sexual-positions markers; a null list gives false
                    // and leaves them off.
                    if (sexualPositions != null) {
                        sexualPositionsEmpty = sexualPositions.isEmpty();
                    } else {
                        sexualPositionsEmpty = false;
                    }
                    int instagramLength = instagramUsername != null ? instagramUsername.length() : 0;
                    if (displayAbout != null) {
                        aboutBlank = displayAbout.isBlank();
                    } else {
                        aboutBlank = false;
                    }
                    if (hivStatus != null) {
                        hivStatusDisplay = hivStatus.getDisplayString();
                    } else {
                        hivStatusDisplay = null;
                    }
                    int facebookLength = facebookUsername != null ? facebookUsername.length() : 0;
                    // 8 and 0 are View.GONE and View.VISIBLE. The code indicator starts as GONE
                    // and becomes VISIBLE only when the profile's code flag is true. The
                    // stigma-free indicator follows getStigmaFree the same way.
                    codeVisibility = 8;
                    if (!stigmaFree) {
                        stigmaFreeVisibility = 8;
                    } else {
                        stigmaFreeVisibility = 0;
                    }
                    if (hasCode) {
                        codeVisibility = 0;
                    }
                    if (instagramLength > 0) {
                        hasInstagram = true;
                    } else {
                        hasInstagram = false;
                    }
                    if (facebookLength > 0) {
                        hasFacebook = true;
                    } else {
                        hasFacebook = false;
                    }
                } else {
                    facebookHandle = null;
                    birthdayBlank = false;
                    relationshipTitle = null;
                    hasInstagram = false;
                    hasFacebook = false;
                    lookingForMissing = false;
                    relationshipUnspecified = false;
                    instagramHandle = null;
                    hasAbout = 0;
                    bodyHairTitle = null;
                    ethnicityDisplay = null;
                    lookingForTitle = null;
                    displayHeight = null;
                    stigmaFreeVisibility = 0;
                    displayBirthday = null;
                    displayTestingPractices = null;
                    displaySaferSexPractices = null;
                    buildDisplay = null;
                    nameBlank = false;
                    sexualPositionsEmpty = false;
                    displayName = null;
                    residenceLabel = null;
                    helpUserPhotoVisible = false;
                    displayType = null;
                    displayWeight = null;
                    displayPreferredAgeRange = null;
                    sexualPositionsString = null;
                    aboutBlank = false;
                    displayAbout = null;
                    hasSmartPhotos = false;
                    hivStatusDisplay = null;
                    displayLastTested = null;
                    ethnicityMissing = false;
                    residenceMissing = false;
                    codeVisibility = 0;
                }
                // hasProfile gates the verification chain. Bit 34 (0x400000000) is set only for a
                // present profile, and only then is the photo verification status read below.
                if (profile != null) {
                    hasProfile = 1;
                } else {
                    hasProfile = 0;
                }
                if ((dirty & 0x10382L) != 0L) {
                    if (hasProfile != 0) {
                        dirty |= 0x400000000L;
                    } else {
                        dirty |= 0x200000000L;
                    }
                }
            } else {
                facebookHandle = null;
                birthdayBlank = false;
                profileField = null;
                relationshipTitle = null;
                hasInstagram = false;
                profile = null;
                hasFacebook = false;
                lookingForMissing = false;
                relationshipUnspecified = false;
                instagramHandle = null;
                hasAbout = 0;
                bodyHairTitle = null;
                ethnicityDisplay = null;
                lookingForTitle = null;
                displayHeight = null;
                stigmaFreeVisibility = 0;
                displayBirthday = null;
                displayTestingPractices = null;
                displaySaferSexPractices = null;
                buildDisplay = null;
                nameBlank = false;
                sexualPositionsEmpty = false;
                displayName = null;
                residenceLabel = null;
                helpUserPhotoVisible = false;
                displayType = null;
                displayWeight = null;
                displayPreferredAgeRange = null;
                sexualPositionsString = null;
                aboutBlank = false;
                displayAbout = null;
                hasSmartPhotos = false;
                hivStatusDisplay = null;
                displayLastTested = null;
                hasProfile = 0;
                ethnicityMissing = false;
                residenceMissing = false;
                codeVisibility = 0;
            }
            // Third tile: registered under id 2, and bit 40 (0x10000000000) records a present
            // photo.
            long thirdPhotoDirty = dirty & 0x10104L;
            if (thirdPhotoDirty != 0L) {
                ObservableField<PhotoEntity> photoField;
                if (fragment != null) {
                    photoField = fragment.photoSlot3;
                } else {
                    photoField = null;
                }
                updateRegistration(2, photoField);
                if (photoField != null) {
                    thirdPhoto = photoField.get();
                } else {
                    thirdPhoto = null;
                }
                if (thirdPhoto != null) {
                    hasThirdPhoto = true;
                } else {
                    hasThirdPhoto = false;
                }
                if (thirdPhoto == null) {
                    thirdPhotoMissing = true;
                } else {
                    thirdPhotoMissing = false;
                }
                if (thirdPhotoDirty != 0L) {
                    if (hasThirdPhoto) {
                        dirty |= 0x10000000000L;
                    } else {
                        dirty |= 0x8000000000L;
                    }
                }
            } else {
                thirdPhoto = null;
                hasThirdPhoto = false;
                thirdPhotoMissing = false;
            }
            // A missing fragment or field gives false, as does a fresh ObservableBoolean that was
            // never set.
            if ((dirty & 0x10108L) != 0L) {
                ObservableBoolean noticeField;
                if (fragment != null) {
                    noticeField = fragment.canShowVerification;
                } else {
                    noticeField = null;
                }
                updateRegistration(3, noticeField);
                if (noticeField != null) {
                    verificationNoticeVisible = noticeField.get();
                } else {
                    verificationNoticeVisible = false;
                }
            } else {
                verificationNoticeVisible = false;
            }
            // Second tile: registered under id 4, and bit 20 (0x100000) records a present photo.
            long secondPhotoDirty = dirty & 0x10110L;
            if (secondPhotoDirty != 0L) {
                ObservableField<PhotoEntity> photoField;
                if (fragment != null) {
                    photoField = fragment.photoSlot2;
                } else {
                    photoField = null;
                }
                updateRegistration(4, photoField);
                if (photoField != null) {
                    secondPhoto = photoField.get();
                } else {
                    secondPhoto = null;
                }
                if (secondPhoto == null) {
                    secondPhotoMissing = true;
                } else {
                    secondPhotoMissing = false;
                }
                if (secondPhoto != null) {
                    hasSecondPhoto = true;
                } else {
                    hasSecondPhoto = false;
                }
                if (secondPhotoDirty != 0L) {
                    if (hasSecondPhoto) {
                        dirty |= 0x100000L;
                    } else {
                        dirty |= 0x80000L;
                    }
                }
            } else {
                secondPhoto = null;
                secondPhotoMissing = false;
                hasSecondPhoto = false;
            }
            // First tile: registered under id 5, and bit 18 (0x40000) records a present photo.
            long firstPhotoDirty = dirty & 0x10120L;
            if (firstPhotoDirty != 0L) {
                ObservableField<PhotoEntity> photoField;
                if (fragment != null) {
                    photoField = fragment.photoSlot1;
                } else {
                    photoField = null;
                }
                updateRegistration(5, photoField);
                if (photoField != null) {
                    firstPhoto = photoField.get();
                } else {
                    firstPhoto = null;
                }
                if (firstPhoto == null) {
                    firstPhotoMissing = true;
                } else {
                    firstPhotoMissing = false;
                }
                if (firstPhoto != null) {
                    hasFirstPhoto = true;
                } else {
                    hasFirstPhoto = false;
                }
                if (firstPhotoDirty != 0L) {
                    if (hasFirstPhoto) {
                        dirty |= 0x40000L;
                    } else {
                        dirty |= 0x20000L;
                    }
                }
            } else {
                firstPhoto = null;
                firstPhotoMissing = false;
                hasFirstPhoto = false;
            }
            // completedSteps feeds the progress bar directly; without a fragment the bar gets 0.
            if ((dirty & 0x10140L) != 0L) {
                ObservableInt progressField;
                if (fragment != null) {
                    progressField = fragment.completedSteps;
                } else {
                    progressField = null;
                }
                updateRegistration(6, progressField);
                if (progressField != null) {
                    progress = progressField.get();
                } else {
                    progress = 0;
                }
            } else {
                progress = 0;
            }
            if ((dirty & 0x10500L) != 0L) {
                ObservableField<ProfileFeaturingEnum> featuringField;
                if (fragment != null) {
                    featuringField = fragment.featuring;
                } else {
                    featuringField = null;
                }
                updateRegistration(10, featuringField);
                if (featuringField != null) {
                    featuringStatus = featuringField.get();
                } else {
                    featuringStatus = null;
                }
            } else {
                featuringStatus = null;
            }
            // The progress text is passed on as it is; null when the fragment or the field is
            // absent.
            if ((dirty & 0x11100L) != 0L) {
                ObservableField<String> progressTextField;
                if (fragment != null) {
                    progressTextField = fragment.completionText;
                } else {
                    progressTextField = null;
                }
                updateRegistration(12, progressTextField);
                if (progressTextField != null) {
                    progressText = progressTextField.get();
                } else {
                    progressText = null;
                }
            } else {
                progressText = null;
            }
            // Sixth tile: registered under id 13, and bit 22 (4194304) records a present photo.
            long sixthPhotoDirty = dirty & 0x12100L;
            if (sixthPhotoDirty != 0L) {
                ObservableField<PhotoEntity> photoField;
                if (fragment != null) {
                    photoField = fragment.photoSlot6;
                } else {
                    photoField = null;
                }
                updateRegistration(13, photoField);
                if (photoField != null) {
                    sixthPhoto = photoField.get();
                } else {
                    sixthPhoto = null;
                }
                if (sixthPhoto == null) {
                    sixthPhotoMissing = true;
                } else {
                    sixthPhotoMissing = false;
                }
                if (sixthPhoto != null) {
                    hasSixthPhoto = true;
                } else {
                    hasSixthPhoto = false;
                }
                if (sixthPhotoDirty != 0L) {
                    dirty |= hasSixthPhoto ? 4194304L : 2097152L;
                }
            } else {
                sixthPhoto = null;
                sixthPhotoMissing = false;
                hasSixthPhoto = false;
            }
            // The same fragment is registered a second time, under id 14, and later handed to the
            // header binding. A change on bit 16384, bit 256 or bit 65536 all lead to
            // header.setFragment.
            if ((dirty & 0x14100L) != 0L) {
                if (fragment != null) {
                    observedFragment = fragment;
                } else {
                    observedFragment = null;
                }
                updateRegistration(14, observedFragment);
            } else {
                observedFragment = null;
            }
            // Fifth tile: registered under id 15, and bit 26 (67108864) records a present photo.
            long fifthPhotoDirty = dirty & 0x18100L;
            if (fifthPhotoDirty != 0L) {
                ObservableField<PhotoEntity> photoField;
                if (fragment != null) {
                    photoField = fragment.photoSlot5;
                } else {
                    photoField = null;
                }
                updateRegistration(15, photoField);
                if (photoField != null) {
                    fifthPhoto = photoField.get();
                } else {
                    fifthPhoto = null;
                }
                fifthPhotoMissing = fifthPhoto == null;
                if (fifthPhoto != null) {
                    hasFifthPhoto = true;
                } else {
                    hasFifthPhoto = false;
                }
                if (fifthPhotoDirty != 0L) {
                    dirty |= hasFifthPhoto ? 67108864L : 33554432L;
                }
            } else {
                hasFifthPhoto = false;
                fifthPhoto = null;
                fifthPhotoMissing = false;
            }
        } else {
            sixthPhoto = null;
            aboutBlank = false;
            residenceMissing = false;
            hasFourthPhoto = false;
            hasSixthPhoto = false;
            hasFifthPhoto = false;
            fifthPhoto = null;
            hasThirdPhoto = false;
            hasSecondPhoto = false;
            hasFirstPhoto = false;
            displayName = null;
            displayAbout = null;
            progressText = null;
            progress = 0;
            verificationNoticeVisible = false;
            featuringStatus = null;
            profile = null;
            fourthPhoto = null;
            sixthPhotoMissing = false;
            fifthPhotoMissing = false;
            secondPhotoMissing = false;
            firstPhotoMissing = false;
            hasAbout = 0;
            observedFragment = null;
            relationshipTitle = null;
            bodyHairTitle = null;
            displayBirthday = null;
            hasInstagram = false;
            instagramHandle = null;
            hasFacebook = false;
            facebookHandle = null;
            sexualPositionsString = null;
            relationshipUnspecified = false;
            sexualPositionsEmpty = false;
            ethnicityMissing = false;
            birthdayBlank = false;
            nameBlank = false;
            hasProfile = 0;
            helpUserPhotoVisible = false;
            lookingForMissing = false;
            thirdPhoto = null;
            profileField = null;
            secondPhoto = null;
            firstPhoto = null;
            fourthPhotoMissing = false;
            ethnicityDisplay = null;
            lookingForTitle = null;
            displayHeight = null;
            stigmaFreeVisibility = 0;
            displayTestingPractices = null;
            displaySaferSexPractices = null;
            buildDisplay = null;
            residenceLabel = null;
            displayType = null;
            displayWeight = null;
            displayPreferredAgeRange = null;
            hasSmartPhotos = false;
            hivStatusDisplay = null;
            displayLastTested = null;
            codeVisibility = 0;
            thirdPhotoMissing = false;
        }
        // A tile's square URL is read only when its present-bit was set above, so getSquare is
        // never called on a null photo. Example: slot 6 is empty, bit 21 is set instead of 22, and
        // sixthPhotoSquare stays null.
        String sixthPhotoSquare;
        if ((dirty & 0x400000L) != 0L && sixthPhoto != null) {
            sixthPhotoSquare = sixthPhoto.getSquare();
        } else {
            sixthPhotoSquare = null;
        }
        String fifthPhotoSquare;
        if ((dirty & 0x4000000L) != 0L && fifthPhoto != null) {
            fifthPhotoSquare = fifthPhoto.getSquare();
        } else {
            fifthPhotoSquare = null;
        }
        // Evaluated only under bit 42, so without about text this stays false whatever aboutBlank
        // holds.
        boolean aboutNotBlank = (dirty & 0x40000000000L) != 0L ? !aboutBlank : false;
        int hasVerificationStatus;
        MyProfileVerificationStatusType verificationStatus;
        // Only for a present profile (bit 34): the profile is fetched again from the fragment and
        // registered again under ids 1 and 9, then its photo verification status is read.
        // hasVerificationStatus is 1 exactly when that status is non-null.
        if ((dirty & 0x400000000L) != 0L) {
            if (fragment != null) {
                profileField = fragment.profile;
            }
            updateRegistration(1, profileField);
            profile = profileField != null ? profileField.get() : profile;
            updateRegistration(9, profile);
            if (profile != null) {
                verificationStatus = profile.getPhotoVerificationStatus2();
            } else {
                verificationStatus = null;
            }
            if (verificationStatus != null) {
                hasVerificationStatus = 1;
            } else {
                hasVerificationStatus = 0;
            }
        } else {
            verificationStatus = null;
            hasVerificationStatus = 0;
        }
        String secondPhotoSquare = (dirty & 0x100000L) != 0L && secondPhoto != null ? secondPhoto.getSquare() : null;
        String firstPhotoSquare = (dirty & 0x40000L) != 0L && firstPhoto != null ? firstPhoto.getSquare() : null;
        String thirdPhotoSquare = (dirty & 0x10000000000L) != 0L && thirdPhoto != null ? thirdPhoto.getSquare() : null;
        String fourthPhotoSquare = (dirty & 0x100000000L) != 0L && fourthPhoto != null ? fourthPhoto.getSquare() : null;
        String firstPhotoUrl;
        // With the tile empty the URL is null, and in the same pass the placeholder flag is true,
        // so setImageUrl and the placeholder always change together.
        if ((dirty & 0x10120L) != 0L) {
            firstPhotoUrl = !hasFirstPhoto ? null : firstPhotoSquare;
        } else {
            firstPhotoUrl = null;
        }
        String secondPhotoUrl;
        if ((dirty & 0x10110L) != 0L) {
            secondPhotoUrl = !hasSecondPhoto ? null : secondPhotoSquare;
        } else {
            secondPhotoUrl = null;
        }
        String sixthPhotoUrl = (dirty & 0x12100L) != 0L ? !hasSixthPhoto ? null : sixthPhotoSquare : null;
        String fifthPhotoUrl;
        if ((dirty & 0x18100L) != 0L) {
            fifthPhotoUrl = !hasFifthPhoto ? null : fifthPhotoSquare;
        } else {
            fifthPhotoUrl = null;
        }
        String fourthPhotoUrl;
        if ((dirty & 0x10101L) != 0L) {
            fourthPhotoUrl = !hasFourthPhoto ? null : fourthPhotoSquare;
        } else {
            fourthPhotoUrl = null;
        }
        // Verification chain, step 1: with no profile, hasVerificationStatus is forced to 0. Bit
        // 28 (0x10000000) then records that a status exists and enables the behavior check.
        long verificationDirty = dirty & 0x10382L;
        if (verificationDirty != 0L) {
            if (hasProfile == 0) {
                hasVerificationStatus = 0;
            }
            if (verificationDirty != 0L) {
                if (hasVerificationStatus != 0) {
                    dirty |= 0x10000000L;
                } else {
                    dirty |= 0x8000000L;
                }
            }
        } else {
            hasVerificationStatus = 0;
        }
        String thirdPhotoUrl;
        if ((dirty & 0x10104L) != 0L) {
            thirdPhotoUrl = !hasThirdPhoto ? null : thirdPhotoSquare;
        } else {
            thirdPhotoUrl = null;
        }
        boolean aboutFilled;
        if ((dirty & 0x10302L) != 0L) {
            aboutFilled = hasAbout == 0 ? false : aboutNotBlank;
        } else {
            aboutFilled = false;
        }
        // Step 2: the account behavior field is read and registered under id 7 only when a status
        // exists, so behavior changes are observed only in that state. Any value other than BAD,
        // null included, counts as not bad. BAD sets bit 29 (0x20000000), which triggers step 3.
        long behaviorDirty = dirty & 0x10000000L;
        int notBadBehavior;
        if (behaviorDirty != 0L) {
            ObservableField<AccountBehaviorType> behaviorField;
            if (fragment != null) {
                behaviorField = fragment.accountBehavior;
            } else {
                behaviorField = null;
            }
            updateRegistration(7, behaviorField);
            if ((behaviorField != null ? behaviorField.get() : null) != AccountBehaviorType.BAD) {
                notBadBehavior = 1;
            } else {
                notBadBehavior = 0;
            }
            if (behaviorDirty != 0L) {
                dirty |= notBadBehavior != 0 ? 1073741824L : 536870912L;
            }
        } else {
            notBadBehavior = 0;
        }
        int limitedInformation;
        // Step 3, only for BAD behavior: the profile is fetched and registered again, and
        // limitedInformation is 1 when the status equals LIMITED_INFORMATION.
        if ((dirty & 0x20000000L) != 0L) {
            if (fragment != null) {
                profileField = fragment.profile;
            }
            updateRegistration(1, profileField);
            if (profileField != null) {
                profile = profileField.get();
            }
            updateRegistration(9, profile);
            if (profile != null) {
                verificationStatus = profile.getPhotoVerificationStatus2();
            }
            if (verificationStatus == MyProfileVerificationStatusType.LIMITED_INFORMATION) {
                limitedInformation = 1;
            } else {
                limitedInformation = 0;
            }
        } else {
            limitedInformation = 0;
        }
        // The status is shown when it exists and behavior is not BAD, or when behavior is BAD but
        // the status is LIMITED_INFORMATION. Example: behavior BAD with status LIMITED_INFORMATION
        // sets bits 28 and 29, limitedInformation becomes 1, and the status is shown. BAD with any
        // other non-null status gives 0.
        int showVerificationStatus = (dirty & 0x10000000L) != 0L ? notBadBehavior != 0 ? 1 : limitedInformation : 0;
        long verificationCheckDirty = dirty & 0x10382L;
        // A missing status forces 0 whatever the behavior. Bit 36 (68719476736) records that a
        // status will be shown.
        if (verificationCheckDirty != 0L) {
            if (hasVerificationStatus == 0) {
                showVerificationStatus = 0;
            }
            if (verificationCheckDirty != 0L) {
                dirty |= showVerificationStatus != 0 ? 68719476736L : 34359738368L;
            }
        } else {
            showVerificationStatus = 0;
        }
        // Under bit 36, the status to show is read again from the profile.
        if ((dirty & 0x1000000000L) != 0L && profile != null) {
            verificationStatus = profile.getPhotoVerificationStatus2();
        }
        // When the profile group is dirty, the two verification adapters get either the real
        // status or NONE, never null. When it is not dirty, they are not called, so the null in
        // the else branch never reaches a view.
        long verificationStatusDirty = dirty & 0x10382L;
        if (verificationStatusDirty != 0L) {
            if (showVerificationStatus == 0) {
                verificationStatus = MyProfileVerificationStatusType.NONE;
            }
        } else {
            verificationStatus = null;
        }
        // Bit 65536 comes only from invalidateAll, which the constructor calls. Listeners and the
        // code label are therefore attached on the first pass and again after each invalidateAll,
        // not on ordinary data changes. The listener fields are final and assigned before that
        // call, so none is null here.
        if ((dirty & 0x10000L) != 0L) {
            profileProgressLayout.setOnClickListener(profileProgressClickListener);
            nameText.setOnClickListener(nameTextClickListener);
            progressInfoIcon.setOnClickListener(progressInfoClickListener);
            smartPhotosInfoIcon.setOnClickListener(this.smartPhotosInfoClickListener);
            // The label text comes from a fixed string resource, not from the
            // profile.
            TextViewBindingAdapter.setText(codeLabel, codeLabel.getResources().getString(2132017471));
            verifyRow.setOnClickListener(this.verifyClickListener);
            birthdayRow.setOnClickListener(birthdayClickListener);
            bodyHairRow.setOnClickListener(bodyHairClickListener);
            buildRow.setOnClickListener(buildClickListener);
            this.codeRow.setOnClickListener(codeClickListener);
            ethnicityRow.setOnClickListener(ethnicityClickListener);
            facebookRow.setOnClickListener(facebookClickListener);
            requestFeaturingRow.setOnClickListener(requestFeaturingClickListener);
            heightRow.setOnClickListener(heightClickListener);
            hivStatusRow.setOnClickListener(hivStatusClickListener);
            instagramRow.setOnClickListener(instagramClickListener);
            lastTestedRow.setOnClickListener(lastTestedClickListener);
            locationRow.setOnClickListener(locationClickListener);
            lookingForRow.setOnClickListener(lookingForClickListener);
            preferredAgeRangeRow.setOnClickListener(preferredAgeRangeClickListener);
            photosRow.setOnClickListener(photosClickListener);
            relationshipStatusRow.setOnClickListener(relationshipStatusClickListener);
            saferSexPracticesRow.setOnClickListener(saferSexPracticesClickListener);
            sexualPositionsRow.setOnClickListener(sexualPositionsClickListener);
            stigmaFreeRow.setOnClickListener(stigmaFreeClickListener);
            testingPracticesRow.setOnClickListener(testingPracticesClickListener);
            nameRow.setOnClickListener(nameRowClickListener);
            weightRow.setOnClickListener(weightClickListener);
            secondPhotoImage.setOnClickListener(secondPhotoClickListener);
            thirdPhotoImage.setOnClickListener(thirdPhotoClickListener);
            fourthPhotoImage.setOnClickListener(fourthPhotoClickListener);
            fifthPhotoImage.setOnClickListener(fifthPhotoClickListener);
            sixthPhotoImage.setOnClickListener(sixthPhotoClickListener);
            // The null last argument means no inverse (two-way) listener. The switch only reports
            // toggles through onCheckedChanged and never writes back to the profile by itself.
            CompoundButtonBindingAdapter.setListeners(smartPhotosSwitch, smartPhotosCheckedListener, null);
            this.firstPhotoImage.setOnClickListener(firstPhotoClickListener);
        }
        // All profile-derived texts and flags are applied together, so a profile change resets
        // every row whether or not its own value moved.
        if ((dirty & 0x10302L) != 0L) {
            TextViewBindingAdapter.setText(aboutText, displayAbout);
            TextViewBindingAdapter.setText(nameText, displayName);
            BindingAdapters.setVisible(locationMissingText, residenceMissing);
            BindingAdapters.setVisible(lookingForMissingText, lookingForMissing);
            BindingAdapters.setVisible(photoHelpText, helpUserPhotoVisible);
            BindingAdapters.setVisible(nameMissingText, nameBlank);
            // aboutFilled is true only when about text exists and is not blank. Example: "hi"
            // gives true, while "  " or null gives false.
            BindingAdapters.setShown(aboutStatusText, aboutFilled);
            BindingAdapters.setVisible(birthdayMissingText, birthdayBlank);
            BindingAdapters.setVisible(ethnicityMissingText, ethnicityMissing);
            BindingAdapters.setVisible(sexualPositionsMissingText, sexualPositionsEmpty);
            BindingAdapters.setVisible(relationshipMissingText, relationshipUnspecified);
            BindingAdapters.setVisible(locationMissingIndicator, residenceMissing);
            // setChecked changes the switch only when the value differs. When it does,
            // CompoundButton fires the checked listener attached above, so onCheckedChanged
            // forwards the new state to the fragment just as for a user toggle.
            CompoundButtonBindingAdapter.setChecked(smartPhotosSwitch, hasSmartPhotos);
            BindingAdapters.setVisible(nameMissingIndicator, nameBlank);
            BindingAdapters.setVisible(aboutMissingIndicator, aboutBlank);
            BindingAdapters.setVisible(birthdayMissingIndicator, birthdayBlank);
            BindingAdapters.setVisible(ethnicityMissingIndicator, ethnicityMissing);
            BindingAdapters.setVisible(photoHelpIndicator, helpUserPhotoVisible);
            BindingAdapters.setVisible(sexualPositionsMissingIndicator, sexualPositionsEmpty);
            TextViewBindingAdapter.setText(sexualPositionsText, sexualPositionsString);
            BindingAdapters.setVisible(relationshipMissingIndicator, relationshipUnspecified);
            BindingAdapters.setVisible(lookingForMissingIndicator, lookingForMissing);
            TextViewBindingAdapter.setText(facebookText, facebookHandle);
            BindingAdapters.setVisible(facebookText, hasFacebook);
            TextViewBindingAdapter.setText(this.instagramText, instagramHandle);
            BindingAdapters.setVisible(this.instagramText, hasInstagram);
            TextViewBindingAdapter.setText(birthdayText, displayBirthday);
            TextViewBindingAdapter.setText(bodyHairText, bodyHairTitle);
            TextViewBindingAdapter.setText(this.buildText, buildDisplay);
            // Uses the raw View visibility values chosen earlier rather than a boolean adapter.
            codeIndicator.setVisibility(codeVisibility);
            TextViewBindingAdapter.setText(ethnicityText, ethnicityDisplay);
            TextViewBindingAdapter.setText(this.heightText, displayHeight);
            TextViewBindingAdapter.setText(hivStatusText, hivStatusDisplay);
            TextViewBindingAdapter.setText(lastTestedText, displayLastTested);
            TextViewBindingAdapter.setText(locationText, residenceLabel);
            TextViewBindingAdapter.setText(lookingForText, lookingForTitle);
            TextViewBindingAdapter.setText(preferredAgeRangeText, displayPreferredAgeRange);
            TextViewBindingAdapter.setText(this.relationshipStatusText, relationshipTitle);
            TextViewBindingAdapter.setText(typeText, displayType);
            TextViewBindingAdapter.setText(saferSexPracticesText, displaySaferSexPractices);
            stigmaFreeIndicator.setVisibility(stigmaFreeVisibility);
            TextViewBindingAdapter.setText(testingPracticesText, displayTestingPractices);
            TextViewBindingAdapter.setText(weightText, displayWeight);
        }
        // Runs for a fragment change, the id-14 bit or a full invalidate, giving the header the
        // same fragment instance.
        if ((0x14100L & dirty) != 0L) {
            header.setFragment(observedFragment);
        }
        // Both the icon and the text take the same status value, either the real one or NONE.
        if (verificationStatusDirty != 0L) {
            BindingAdapters.profileVerification(this.verificationStatusIcon, verificationStatus);
            BindingAdapters.profileVerified(verificationStatusText, verificationStatus);
        }
        // Each tile block applies the same five updates: button active and visible, badge visible,
        // image URL, and placeholder visible for an empty slot. The blocks differ only in their
        // slot's mask.
        if ((dirty & 0x10120L) != 0L) {
            BindingAdapters.setActive(firstPhotoButton, hasFirstPhoto);
            BindingAdapters.setVisible(firstPhotoButton, hasFirstPhoto);
            BindingAdapters.setVisible(firstPhotoBadge, hasFirstPhoto);
            BindingAdapters.setImageUrl(this.firstPhotoImage, firstPhotoUrl);
            BindingAdapters.setVisible(firstPhotoPlaceholder, firstPhotoMissing);
        }
        if ((dirty & 0x10110L) != 0L) {
            BindingAdapters.setVisible(secondPhotoBadge, hasSecondPhoto);
            BindingAdapters.setImageUrl(secondPhotoImage, secondPhotoUrl);
            BindingAdapters.setVisible(secondPhotoPlaceholder, secondPhotoMissing);
            BindingAdapters.setActive(secondPhotoButton, hasSecondPhoto);
            BindingAdapters.setVisible(secondPhotoButton, hasSecondPhoto);
        }
        if ((dirty & 0x10104L) != 0L) {
            BindingAdapters.setVisible(thirdPhotoBadge, hasThirdPhoto);
            BindingAdapters.setImageUrl(thirdPhotoImage, thirdPhotoUrl);
            BindingAdapters.setVisible(thirdPhotoPlaceholder, thirdPhotoMissing);
            BindingAdapters.setActive(thirdPhotoButton, hasThirdPhoto);
            BindingAdapters.setVisible(thirdPhotoButton, hasThirdPhoto);
        }
        if ((dirty & 0x10101L) != 0L) {
            BindingAdapters.setVisible(fourthPhotoBadge, hasFourthPhoto);
            BindingAdapters.setImageUrl(fourthPhotoImage, fourthPhotoUrl);
            BindingAdapters.setVisible(fourthPhotoPlaceholder, fourthPhotoMissing);
            BindingAdapters.setActive(fourthPhotoButton, hasFourthPhoto);
            BindingAdapters.setVisible(fourthPhotoButton, hasFourthPhoto);
        }
        if ((dirty & 0x18100L) != 0L) {
            BindingAdapters.setVisible(fifthPhotoBadge, hasFifthPhoto);
            BindingAdapters.setImageUrl(fifthPhotoImage, fifthPhotoUrl);
            BindingAdapters.setVisible(fifthPhotoPlaceholder, fifthPhotoMissing);
            BindingAdapters.setActive(fifthPhotoButton, hasFifthPhoto);
            BindingAdapters.setVisible(fifthPhotoButton, hasFifthPhoto);
        }
        if ((dirty & 0x12100L) != 0L) {
            BindingAdapters.setVisible(sixthPhotoBadge, hasSixthPhoto);
            BindingAdapters.setImageUrl(sixthPhotoImage, sixthPhotoUrl);
            BindingAdapters.setVisible(sixthPhotoPlaceholder, sixthPhotoMissing);
            BindingAdapters.setActive(sixthPhotoButton, hasSixthPhoto);
            BindingAdapters.setVisible(sixthPhotoButton, hasSixthPhoto);
        }
        // The featuring value may be null when the fragment or field is absent; it is passed on as
        // is.
        if ((0x10500L & dirty) != 0L) {
            BindingAdapters.adjustViewNumbers(featuringStatusText, featuringStatus);
        }
        if ((0x10108L & dirty) != 0L) {
            BindingAdapters.setVisible(verificationNoticeText, verificationNoticeVisible);
        }
        // progress is the integer from completedSteps, 0 without a fragment.
        if ((0x10140L & dirty) != 0L) {
            profileProgressBar.setProgress(progress);
        }
        if ((dirty & 0x11100L) != 0L) {
            TextViewBindingAdapter.setText(profileProgressText, progressText);
        }
        // Runs on every pass whatever was dirty, so pending header bindings execute in this same
        // pass. A header-only change reaches the header only through this call.
        ViewDataBinding.executeBindingsOn(header);
    }

    /**
     * Pending when any bit of this binding is set or when the included header has its own pending
     * work. The lock is released before asking the header.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return this.header.hasPendingBindings();
    }

    /**
     * Overwrites the flags with bit 16 alone instead of ORing. Because that bit is in every group
     * mask, the next pass recomputes every value and attaches the listeners again. The header is
     * invalidated too, and requestRebind asks for the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 65536L;
        }

        this.header.invalidateAll();
        this.requestRebind();
    }

    /**
     * Dispatches by the local id used in updateRegistration: 0 slot 4, 1 profile holder, 2 slot 3,
     * 3 verification notice, 4 slot 2, 5 slot 1, 6 progress, 7 behavior, 8 fragment, 9 profile
     * object, 10 featuring, 11 header, 12 progress text, 13 slot 6, 14 fragment as BaseFragment,
     * 15 slot 5. Each cast relies on its id only ever being registered with that type. A true
     * return asks the library for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeFourthPhoto((ObservableField) object, fieldId);
            case 1:
                return this.onChangeProfile((ObservableField) object, fieldId);
            case 2:
                return this.onChangeThirdPhoto((ObservableField) object, fieldId);
            case 3:
                return this.onChangeVerificationNoticeVisible((ObservableBoolean) object, fieldId);
            case 4:
                return this.onChangeSecondPhoto((ObservableField) object, fieldId);
            case 5:
                return this.onChangeFirstPhoto((ObservableField) object, fieldId);
            case 6:
                return this.onChangeProfileProgress((ObservableInt) object, fieldId);
            case 7:
                return this.onChangeAccountBehavior((ObservableField) object, fieldId);
            case 8:
                return this.onChangeFragment((EditProfileFragment) object, fieldId);
            case 9:
                return this.onChangeProfileContent((MyProfile) object, fieldId);
            case 10:
                return this.onChangeFeaturingStatus((ObservableField) object, fieldId);
            case 11:
                return this.onChangeHeader((IncludedHeaderBinding) object, fieldId);
            case 12:
                return this.onChangeProfileProgressText((ObservableField) object, fieldId);
            case 13:
                return this.onChangeSixthPhoto((ObservableField) object, fieldId);
            case 14:
                return this.onChangeBaseFragment((BaseFragment) object, fieldId);
            case 15:
                return this.onChangeFifthPhoto((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only variable id 34 is accepted; it is the same id setFragment notifies. A value of another
     * type for id 34 fails the cast with ClassCastException. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (34 == variableId) {
            this.setFragment((EditProfileFragment) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * The 16 passed to the base class is the number of local observable ids, 0 to 15, that
     * onFieldChange dispatches. Views go to EditProfileBinding by slot, and each cast must match
     * the view type at that slot or construction fails with ClassCastException.
     */
    private MyProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16, (ConstraintLayout) bindings[1], (View) bindings[102], (View) bindings[142],
                (View) bindings[144], (View) bindings[146], (View) bindings[148], (View) bindings[151],
                (View) bindings[153], (View) bindings[155], (View) bindings[159], (View) bindings[161],
                (View) bindings[122], (View) bindings[125], (View) bindings[128], (View) bindings[131],
                (View) bindings[135], (View) bindings[138], (View) bindings[140], (View) bindings[120],
                (TextView) bindings[39], (TextView) bindings[36], (LinearLayout) bindings[173],
                (LinearLayout) bindings[176], (IncludedHeaderBinding) bindings[99], (ImageView) bindings[107],
                (ImageView) bindings[109], (ImageView) bindings[111], (ImageView) bindings[113],
                (ImageView) bindings[115], (ImageView) bindings[117], (ImageView) bindings[172],
                (ImageView) bindings[129], (ImageView) bindings[2], (ImageView) bindings[175],
                (ImageView) bindings[126], (ImageView) bindings[162], (ImageView) bindings[170],
                (ImageView) bindings[31], (TextView) bindings[124], (TextView) bindings[134],
                (TextView) bindings[147], (TextView) bindings[145], (TextView) bindings[83],
                (TextView) bindings[143], (TextView) bindings[156], (TextView) bindings[174],
                (TextView) bindings[130], (TextView) bindings[141], (TextView) bindings[164],
                (TextView) bindings[177], (TextView) bindings[168], (TextView) bindings[154],
                (TextView) bindings[158], (TextView) bindings[104], (TextView) bindings[160],
                (TextView) bindings[127], (TextView) bindings[121], (TextView) bindings[103],
                (TextView) bindings[101], (TextView) bindings[73], (TextView) bindings[77], (TextView) bindings[5],
                (TextView) bindings[34], (TextView) bindings[37], (TextView) bindings[48], (TextView) bindings[57],
                (TextView) bindings[65], (TextView) bindings[69], (TextView) bindings[152],
                (TextView) bindings[137], (TextView) bindings[166], (TextView) bindings[163],
                (TextView) bindings[149], (TextView) bindings[171], (TextView) bindings[133],
                (TextView) bindings[169], (TextView) bindings[167], (ConstraintLayout) bindings[43],
                (AppCompatImageView) bindings[44], (TextView) bindings[45], (FrameLayout) bindings[132],
                (TextView) bindings[139], (View) bindings[74], (ConstraintLayout) bindings[123],
                (ConstraintLayout) bindings[47], (ConstraintLayout) bindings[62], (ConstraintLayout) bindings[60],
                (LinearLayout) bindings[157], (ConstraintLayout) bindings[82], (ConstraintLayout) bindings[56],
                (ConstraintLayout) bindings[95], (ConstraintLayout) bindings[41], (ConstraintLayout) bindings[54],
                (ConstraintLayout) bindings[85], (ConstraintLayout) bindings[97], (ConstraintLayout) bindings[91],
                (ConstraintLayout) bindings[72], (ConstraintLayout) bindings[76], (GridLayout) bindings[105],
                (ConstraintLayout) bindings[80], (ConstraintLayout) bindings[40], (ConstraintLayout) bindings[100],
                (ConstraintLayout) bindings[68], (ConstraintLayout) bindings[136], (ConstraintLayout) bindings[87],
                (LinearLayout) bindings[165], (ConstraintLayout) bindings[64], (ConstraintLayout) bindings[118],
                (ConstraintLayout) bindings[93], (ConstraintLayout) bindings[89], (ConstraintLayout) bindings[33],
                (ConstraintLayout) bindings[52], (ProgressBar) bindings[3], (FrameLayout) bindings[106],
                (FrameLayout) bindings[108], (FrameLayout) bindings[110], (FrameLayout) bindings[112],
                (FrameLayout) bindings[114], (FrameLayout) bindings[116], (LinearLayout) bindings[150],
                (LinearLayout) bindings[119], (TextView) bindings[50], (TextView) bindings[63],
                (TextView) bindings[61], (TextView) bindings[84], (TextView) bindings[59], (TextView) bindings[55],
                (TextView) bindings[86], (TextView) bindings[92], (TextView) bindings[75], (TextView) bindings[79],
                (TextView) bindings[81], (TextView) bindings[4], (TextView) bindings[71], (TextView) bindings[51],
                (TextView) bindings[88], (TextView) bindings[94], (TextView) bindings[90], (TextView) bindings[53]);
        // Clears the tag on each bound view after mapping, so the binding tags that mapBindings
        // used to find the views do not stay on them.
        profileProgressLayout.setTag(null);
        aboutText.setTag(null);
        nameText.setTag(null);
        // Makes the included header a child binding of this one, so its pending work and
        // invalidation are tied to this binding.
        setContainedBinding(header);
        progressInfoIcon.setTag(null);
        smartPhotosInfoIcon.setTag(null);
        codeLabel.setTag(null);
        locationMissingText.setTag(null);
        lookingForMissingText.setTag(null);
        photoHelpText.setTag(null);
        nameMissingText.setTag(null);
        aboutStatusText.setTag(null);
        birthdayMissingText.setTag(null);
        ethnicityMissingText.setTag(null);
        sexualPositionsMissingText.setTag(null);
        relationshipMissingText.setTag(null);
        verifyRow.setTag(null);
        verificationStatusIcon.setTag(null);
        verificationStatusText.setTag(null);
        locationMissingIndicator.setTag(null);
        birthdayRow.setTag(null);
        bodyHairRow.setTag(null);
        buildRow.setTag(null);
        codeRow.setTag(null);
        ethnicityRow.setTag(null);
        facebookRow.setTag(null);
        requestFeaturingRow.setTag(null);
        heightRow.setTag(null);
        hivStatusRow.setTag(null);
        instagramRow.setTag(null);
        lastTestedRow.setTag(null);
        locationRow.setTag(null);
        lookingForRow.setTag(null);
        preferredAgeRangeRow.setTag(null);
        photosRow.setTag(null);
        relationshipStatusRow.setTag(null);
        saferSexPracticesRow.setTag(null);
        sexualPositionsRow.setTag(null);
        stigmaFreeRow.setTag(null);
        testingPracticesRow.setTag(null);
        nameRow.setTag(null);
        weightRow.setTag(null);
        // Slot 0 is the root LinearLayout, the same view INCLUDES names as the parent of the
        // header.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        firstPhotoButton = (ImageView) bindings[10];
        firstPhotoButton.setTag(null);
        secondPhotoBadge = (ImageView) bindings[11];
        secondPhotoBadge.setTag(null);
        secondPhotoImage = (SquareImageView) bindings[12];
        secondPhotoImage.setTag(null);
        secondPhotoPlaceholder = (ConstraintLayout) bindings[13];
        secondPhotoPlaceholder.setTag(null);
        secondPhotoButton = (ImageView) bindings[14];
        secondPhotoButton.setTag(null);
        thirdPhotoBadge = (ImageView) bindings[15];
        thirdPhotoBadge.setTag(null);
        thirdPhotoImage = (SquareImageView) bindings[16];
        thirdPhotoImage.setTag(null);
        thirdPhotoPlaceholder = (ConstraintLayout) bindings[17];
        thirdPhotoPlaceholder.setTag(null);
        thirdPhotoButton = (ImageView) bindings[18];
        thirdPhotoButton.setTag(null);
        fourthPhotoBadge = (ImageView) bindings[19];
        fourthPhotoBadge.setTag(null);
        fourthPhotoImage = (SquareImageView) bindings[20];
        fourthPhotoImage.setTag(null);
        fourthPhotoPlaceholder = (ConstraintLayout) bindings[21];
        fourthPhotoPlaceholder.setTag(null);
        fourthPhotoButton = (ImageView) bindings[22];
        fourthPhotoButton.setTag(null);
        fifthPhotoBadge = (ImageView) bindings[23];
        fifthPhotoBadge.setTag(null);
        fifthPhotoImage = (SquareImageView) bindings[24];
        fifthPhotoImage.setTag(null);
        fifthPhotoPlaceholder = (ConstraintLayout) bindings[25];
        fifthPhotoPlaceholder.setTag(null);
        fifthPhotoButton = (ImageView) bindings[26];
        fifthPhotoButton.setTag(null);
        sixthPhotoBadge = (ImageView) bindings[27];
        sixthPhotoBadge.setTag(null);
        sixthPhotoImage = (SquareImageView) bindings[28];
        sixthPhotoImage.setTag(null);
        sixthPhotoPlaceholder = (ConstraintLayout) bindings[29];
        sixthPhotoPlaceholder.setTag(null);
        sixthPhotoButton = (ImageView) bindings[30];
        sixthPhotoButton.setTag(null);
        smartPhotosSwitch = (MaterialSwitch) bindings[32];
        smartPhotosSwitch.setTag(null);
        nameMissingIndicator = (View) bindings[35];
        nameMissingIndicator.setTag(null);
        aboutMissingIndicator = (View) bindings[38];
        aboutMissingIndicator.setTag(null);
        featuringStatusText = (TextView) bindings[42];
        featuringStatusText.setTag(null);
        verificationNoticeText = (TextView) bindings[46];
        verificationNoticeText.setTag(null);
        birthdayMissingIndicator = (View) bindings[49];
        birthdayMissingIndicator.setTag(null);
        ethnicityMissingIndicator = (View) bindings[58];
        ethnicityMissingIndicator.setTag(null);
        photoHelpIndicator = (View) bindings[6];
        photoHelpIndicator.setTag(null);
        sexualPositionsMissingIndicator = (View) bindings[66];
        sexualPositionsMissingIndicator.setTag(null);
        sexualPositionsText = (TextView) bindings[67];
        sexualPositionsText.setTag(null);
        firstPhotoBadge = (ImageView) bindings[7];
        firstPhotoBadge.setTag(null);
        relationshipMissingIndicator = (View) bindings[70];
        relationshipMissingIndicator.setTag(null);
        lookingForMissingIndicator = (View) bindings[78];
        lookingForMissingIndicator.setTag(null);
        firstPhotoImage = (SquareImageView) bindings[8];
        firstPhotoImage.setTag(null);
        firstPhotoPlaceholder = (ConstraintLayout) bindings[9];
        firstPhotoPlaceholder.setTag(null);
        facebookText = (TextView) bindings[96];
        facebookText.setTag(null);
        instagramText = (TextView) bindings[98];
        instagramText.setTag(null);
        profileProgressBar.setTag(null);
        birthdayText.setTag(null);
        bodyHairText.setTag(null);
        buildText.setTag(null);
        codeIndicator.setTag(null);
        ethnicityText.setTag(null);
        heightText.setTag(null);
        hivStatusText.setTag(null);
        lastTestedText.setTag(null);
        locationText.setTag(null);
        lookingForText.setTag(null);
        preferredAgeRangeText.setTag(null);
        profileProgressText.setTag(null);
        relationshipStatusText.setTag(null);
        typeText.setTag(null);
        saferSexPracticesText.setTag(null);
        stigmaFreeIndicator.setTag(null);
        testingPracticesText.setTag(null);
        weightText.setTag(null);
        // Links this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // Each id here selects a case in onCallbackClick. For example, 34 leads to
        // editInstagramUsername, 17 to editWeight and 5 to photo slot 3.
        instagramClickListener = new ClickHandler(this, 34);
        weightClickListener = new ClickHandler(this, 17);
        thirdPhotoClickListener = new ClickHandler(this, 5);
        relationshipStatusClickListener = new ClickHandler(this, 23);
        fourthPhotoClickListener = new ClickHandler(this, 6);
        heightClickListener = new ClickHandler(this, 18);
        verifyClickListener = new ClickHandler(this, 15);
        firstPhotoClickListener = new ClickHandler(this, 3);
        facebookClickListener = new ClickHandler(this, 33);
        birthdayClickListener = new ClickHandler(this, 16);
        secondPhotoClickListener = new ClickHandler(this, 4);
        preferredAgeRangeClickListener = new ClickHandler(this, 26);
        bodyHairClickListener = new ClickHandler(this, 21);
        smartPhotosInfoClickListener = new ClickHandler(this, 9);
        codeClickListener = new ClickHandler(this, 27);
        // Id 10 is shared by no ClickHandler, which is why onCallbackClick has no case 10.
        smartPhotosCheckedListener = new CheckedListener(this, 10);
        sexualPositionsClickListener = new ClickHandler(this, 22);
        locationClickListener = new ClickHandler(this, 24);
        ethnicityClickListener = new ClickHandler(this, 19);
        fifthPhotoClickListener = new ClickHandler(this, 7);
        lookingForClickListener = new ClickHandler(this, 25);
        buildClickListener = new ClickHandler(this, 20);
        sixthPhotoClickListener = new ClickHandler(this, 8);
        profileProgressClickListener = new ClickHandler(this, 1);
        testingPracticesClickListener = new ClickHandler(this, 30);
        progressInfoClickListener = new ClickHandler(this, 2);
        lastTestedClickListener = new ClickHandler(this, 31);
        nameRowClickListener = new ClickHandler(this, 11);
        hivStatusClickListener = new ClickHandler(this, 28);
        nameTextClickListener = new ClickHandler(this, 12);
        saferSexPracticesClickListener = new ClickHandler(this, 29);
        photosClickListener = new ClickHandler(this, 13);
        requestFeaturingClickListener = new ClickHandler(this, 14);
        stigmaFreeClickListener = new ClickHandler(this, 32);
        // The last constructor step. It replaces the initial all-ones flags with bit 16 and
        // requests the first pass, which attaches every listener. It has to come after the
        // listener assignments above.
        invalidateAll();
    }
}
