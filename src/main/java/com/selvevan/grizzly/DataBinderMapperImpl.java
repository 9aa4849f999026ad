/*
 * Turns an inflated view plus a platform layout resource id into the data-binding object for one
 * of this app's layouts. The static INTERNAL_LAYOUT_ID_LOOKUP is filled once when the class loads
 * and translates each R.layout id into a dense local id from 1 to 265. getDataBinder then reads
 * the root view's tag, picks one of six createBindingGroup methods by (localId - 1) / 50, and that
 * method's switch checks the tag string before it constructs the binding class. A known layout
 * with a wrong tag throws IllegalArgumentException, a null tag throws RuntimeException, and a
 * resource id missing from the table yields null. collectDependencies returns the mappers of the
 * binding libraries this app uses, and the View[] overload serves the one layout whose binding is
 * built from an array of root views.
 */
package com.selvevan.grizzly;

import app.binding.ActivityAboutMeBinding;
import app.binding.ActivityCameraBinding;
import app.binding.ActivityChangePasscodeBinding;
import app.binding.ChatInputBindingImpl;
import app.binding.ActivityChatPhraseChipBinding;
import app.binding.ActivityChatPhraseRowBinding;
import app.binding.ActivityChooseRoleBinding;
import app.binding.ActivityConfirmProfileVerificationBinding;
import app.binding.ActivityContactSupportBinding;
import app.binding.ActivityConversationFilterBinding;
import app.binding.ActivityAppCodeBinding;
import app.binding.ActivityDiscreetAppIconBinding;
import app.binding.ActivityEditAboutMeBinding;
import app.binding.ActivityEditProfileBinding;
import app.binding.ActivityEmailSettingsBinding;
import app.binding.AppLockBinding;
import app.binding.ActivityFacebookAlbumChooserBinding;
import app.binding.ActivityFacebookPhotoChooserBinding;
import app.binding.ActivityFacebookRequiredFieldsBinding;
import app.binding.ActivityFilterBinding;
import app.binding.ActivityFilterLocationPickerBinding;
import app.binding.ActivityFingerprintBinding;
import app.binding.ActivityFollowUsBinding;
import app.binding.ActivityForcedUpdateBinding;
import app.binding.ActivityGiveFeedbackBinding;
import app.binding.ActivityInputDateOfBirthBinding;
import app.binding.ActivityInputEmailBinding;
import app.binding.ActivityInputFirstNameBinding;
import app.binding.ActivityInputPasswordBinding;
import app.binding.ActivityInputRoleBinding;
import app.binding.ActivityInstagramGalleryBinding;
import app.binding.ActivityInstagramPhotoChooserBinding;
import app.binding.ActivityLocationPermissionBinding;
import app.binding.ActivityLogInBinding;
import app.binding.ActivityMainBinding;
import app.binding.ActivityManageAppLockBinding;
import app.binding.ActivityMediaSliderBinding;
import app.binding.ActivityMigrateStatusBinding;
import app.binding.ActivityMyProfileBinding;
import app.binding.ActivityNotificationPermissionBinding;
import app.binding.ActivityOnboardingBinding;
import app.binding.PasswordResetBinding;
import app.binding.ActivityPasswordSettingsBinding;
import app.binding.ActivityPhotoUploadCropBinding;
import app.binding.ActivityPremiumBinding;
import app.binding.ActivityPrivatePhotosBinding;
import app.binding.ActivityProfileVerificationBinding;
import app.binding.ActivityReportUserBinding;
import app.binding.ActivitySavedFiltersBinding;
import app.binding.ActivitySavedPhrasesBinding;
import app.binding.ActivitySearchBinding;
import app.binding.ActivitySignUpBinding;
import app.binding.ActivitySnapExpiringPhotoBinding;
import app.binding.ActivitySnapVideoBinding;
import app.binding.ActivityStigmaFreeBinding;
import app.binding.ActivityTestingRemindBinding;
import app.binding.ActivityTravelBinding;
import app.binding.ActivityTypeChoiceBinding;
import app.binding.ActivityUnlockedAlbumsBinding;
import app.binding.ActivityUpdatePositionBinding;
import app.binding.StatefulLayoutBinding;
import app.binding.ActivityVerificationCameraBinding;
import app.binding.ActivityVerifyEmailBinding;
import app.binding.ActivityVerifyPhotosBinding;
import app.binding.ActivityWebViewBinding;
import app.binding.ActivityWelcomeBinding;
import app.binding.ActivityWelcomeSw600dpBinding;
import app.binding.AdapterProgressFooterBinding;
import app.binding.BottomSheetAutoLockTimeBinding;
import app.binding.BottomSheetDialogBinding;
import app.binding.BottomSheetMivoViaBinding;
import app.binding.BottomsheetHeightPickerBinding;
import app.binding.BottomsheetPreferAgeBinding;
import app.binding.BottomsheetSelectWeightBinding;
import app.binding.ChipTextViewBinding;
import app.binding.DialogAboutBinding;
import app.binding.DialogBodyHairBottomSheetBinding;
import app.binding.DialogBodyHairMultipleBottomSheetBinding;
import app.binding.DialogBuildBottomSheetBinding;
import app.binding.DialogBuildMultipleBottomSheetBinding;
import app.binding.DialogChatEmojiBottomSheetBinding;
import app.binding.DialogChatGalleryBottomSheetBinding;
import app.binding.DialogChatGifBottomSheetBinding;
import app.binding.DialogChatPhrasesBottomSheetBinding;
import app.binding.DialogEthnicityBottomSheetBinding;
import app.binding.DialogEthnicityMultipleBottomSheetBinding;
import app.binding.DialogFilterSexualPositionsBottomSheetBinding;
import app.binding.DialogGridPremiumBinding;
import app.binding.DialogGrrrrMessageBinding;
import app.binding.DialogHeightEditorBinding;
import app.binding.DialogHivStatusBottomSheetBinding;
import app.binding.DialogHivStatusMultipleBottomSheetBinding;
import app.binding.DialogInformationBinding;
import app.binding.DialogLookingForBottomSheetBinding;
import app.binding.DialogMaintenanceBinding;
import app.binding.DialogNameBinding;
import app.binding.DialogNoteBinding;
import app.binding.DialogPreferredAgeRangeBottomSheetBinding;
import app.binding.DialogRelationshipStatusBottomSheetBinding;
import app.binding.DialogSaferSexPracticesBottomSheetBinding;
import app.binding.DialogSaferSexPracticesMultipleBottomSheetBinding;
import app.binding.DialogSexualHealthStrategyBinding;
import app.binding.DialogSexualPositionsBottomSheetBinding;
import app.binding.DialogSocialBinding;
import app.binding.DialogSocialUsernameBinding;
import app.binding.DialogStandardBinding;
import app.binding.DialogSuspendEmailDeviceBinding;
import app.binding.DialogTestingPracticesBottomSheetBinding;
import app.binding.DialogTypeBottomSheetBinding;
import app.binding.DialogTypeMultipleBottomSheetBinding;
import app.binding.DialogUserProfileMoreBinding;
import app.binding.DialogVerificationStatusBottomSheetBinding;
import app.binding.DialogVisitorsPremiumBinding;
import app.binding.DialogWeightEditorBinding;
import app.binding.DialogWhereILiveBottomSheetBinding;
import app.binding.EditPrivatePhotosActivityBinding;
import app.binding.EditRecentMediaActivityBinding;
import app.binding.EmptyStateGenericBinding;
import app.binding.EnterNameBottomsheetBinding;
import app.binding.FragmentBlockedUsersBinding;
import app.binding.FragmentContactSupportDetailsBinding;
import app.binding.FragmentContactSupportReasonsBinding;
import app.binding.FragmentConversationsBinding;
import app.binding.FragmentDiscoverTabBinding;
import app.binding.FragmentEditAccountBinding;
import app.binding.MyProfileEditBinding;
import app.binding.FragmentEditPhotosBinding;
import app.binding.FragmentEditPrivacyBinding;
import app.binding.FragmentEditProfileBinding;
import app.binding.FragmentFavoritesBinding;
import app.binding.FragmentGenericGridBinding;
import app.binding.FragmentGlobalGridBinding;
import app.binding.FragmentGridBinding;
import app.binding.FragmentNearbyGridBinding;
import app.binding.FragmentNotificationsBinding;
import app.binding.FragmentOnboardingAppCodeBinding;
import app.binding.FragmentOnboardingLocationBinding;
import app.binding.FragmentOnboardingPhotoBinding;
import app.binding.FragmentOnboardingVerificationBinding;
import app.binding.FragmentPremiumBinding;
import app.binding.FragmentPrivatePhotosBinding;
import app.binding.FragmentReceivedAlbumsBinding;
import app.binding.FragmentReportUserApprovalBinding;
import app.binding.FragmentReportUserProblemDescriptionBinding;
import app.binding.FragmentReportUserReasonBinding;
import app.binding.FragmentReportUserSubmittedSuccessfullyBinding;
import app.binding.FragmentSnapPhotoBinding;
import app.binding.FragmentSplashBinding;
import app.binding.FragmentUnlockedForAlbumsBinding;
import app.binding.FragmentUserProfileBinding;
import app.binding.FragmentVisitorsBinding;
import app.binding.FragmentWebAppBinding;
import app.binding.FragmentWhereILiveBottomSheetBinding;
import app.binding.HeaderBinding;
import app.binding.ItemAdditionalFilterBinding;
import app.binding.ItemBenefitBinding;
import app.binding.ItemBigMyPictureBinding;
import app.binding.ItemBigUserPictureBinding;
import app.binding.ItemBlockedUserBinding;
import app.binding.ItemChatExpiringOtherPhotoBinding;
import app.binding.ItemChatExpiringPhotosBinding;
import app.binding.ItemChatMyEmoticonBinding;
import app.binding.ItemChatMyGiphyBinding;
import app.binding.ItemChatMyGrrrrBinding;
import app.binding.ItemChatMyLocationBinding;
import app.binding.ItemChatMyMessageBinding;
import app.binding.ItemChatMyMessageDeletedBinding;
import app.binding.ItemChatMyRatingBinding;
import app.binding.ItemChatMyRequestInfoBinding;
import app.binding.ItemChatMySnapBinding;
import app.binding.ItemChatMyStickerBinding;
import app.binding.ItemChatMyUnsupportedBinding;
import app.binding.ItemChatMyVideoBinding;
import app.binding.ItemChatNonPremiumBinding;
import app.binding.ItemChatOtherEmoticonBinding;
import app.binding.ItemChatOtherGiphyBinding;
import app.binding.ItemChatOtherGrrrrBinding;
import app.binding.ItemChatOtherLocationBinding;
import app.binding.ItemChatOtherMessageBinding;
import app.binding.ItemChatOtherMessageDeletedBinding;
import app.binding.ItemChatOtherRatingBinding;
import app.binding.ItemChatOtherRequestInfoBinding;
import app.binding.ItemChatOtherSnapBinding;
import app.binding.ItemChatOtherStickerBinding;
import app.binding.ItemChatOtherUnsupportedBinding;
import app.binding.ItemChatOtherVideoBinding;
import app.binding.ItemChatSectionHeaderBinding;
import app.binding.ItemChatSeenBinding;
import app.binding.ItemChatSystemBinding;
import app.binding.ItemChatTypingBinding;
import app.binding.ItemConversationBinding;
import app.binding.ItemConversationOtherHeaderBinding;
import app.binding.ItemConversationTodayHeaderBinding;
import app.binding.ItemDiscoverEncounterNewBlurBinding;
import app.binding.ItemEditPhotosBinding;
import app.binding.ItemEditPhotosNewBinding;
import app.binding.ItemEmoticonBinding;
import app.binding.ItemFacebookAlbumBinding;
import app.binding.ItemFacebookPhotoBinding;
import app.binding.ItemFilterEnumSelectorBinding;
import app.binding.ItemGiphyBinding;
import app.binding.ItemGlobalSpannableEncounterNewBinding;
import app.binding.ItemGridEncounterBinding;
import app.binding.ItemGridEncounterNewBinding;
import app.binding.ItemGridEncounterNewBlurBinding;
import app.binding.ItemGridFooterBinding;
import app.binding.ItemGridMeBinding;
import app.binding.ItemGridNewHeaderBinding;
import app.binding.ItemInstagramGalleryBinding;
import app.binding.ItemInstagramPhotoBinding;
import app.binding.ItemInstagramPreviewPictureBinding;
import app.binding.ItemInstagramShowMoreBinding;
import app.binding.ItemNearbyPremiumFooterBinding;
import app.binding.ItemPhotoFilterBinding;
import app.binding.ItemPopupEncounterBinding;
import app.binding.ItemPopupEncounterLandBinding;
import app.binding.ItemPremiumFeatureBinding;
import app.binding.ItemPremiumPlanBinding;
import app.binding.ItemPrivateNonPremiumPhotosBinding;
import app.binding.ItemPrivatePhotosBinding;
import app.binding.ItemRecentChoosePhotosBinding;
import app.binding.ItemRecentLoaderPhotosBinding;
import app.binding.ItemRecentPhotosBinding;
import app.binding.ItemRecentVideosBinding;
import app.binding.ItemSavedFiltersBinding;
import app.binding.ItemSavedPhrasesItemBinding;
import app.binding.ItemSnapBinding;
import app.binding.ItemSpannableEncounterNewBinding;
import app.binding.ItemStickerBinding;
import app.binding.ItemUnlockedAlbumsIntervalHeaderBinding;
import app.binding.ItemVideoBinding;
import app.binding.ItemVisitorsEncounterBinding;
import app.binding.ItemVisitorsFirstEncounterBinding;
import app.binding.LayoutKeypadViewBinding;
import app.binding.OldFragmentEditAccountBinding;
import app.binding.OldFragmentEditPersonalInfoBinding;
import app.binding.PlaceholderEmptyBlockedBinding;
import app.binding.PlaceholderEmptyChatBinding;
import app.binding.PlaceholderEmptyConversationsBinding;
import app.binding.PlaceholderEmptyFavoritesBinding;
import app.binding.PlaceholderEmptySearchBinding;
import app.binding.PlaceholderEmptyVisitorsBinding;
import app.binding.PlaceholderErrorBinding;
import app.binding.PlaceholderErrorLocationBinding;
import app.binding.PlaceholderErrorSearchBinding;
import app.binding.PlaceholderItemHorizontalProgressBinding;
import app.binding.PlaceholderItemProgressBinding;
import app.binding.PlaceholderLocationBinding;
import app.binding.PlaceholderOfflineBinding;
import app.binding.PrivatePhotosChatFragmentBinding;
import app.binding.ProfileStatBottomSheetBinding;
import app.binding.ProfileStatCheckboxViewBinding;
import app.binding.ProfileStatRadioViewBinding;
import app.binding.RecentPhotosFragmentsBinding;
import app.binding.SelectDateBottomsheetBinding;
import app.binding.SingleInputBottomSheetBinding;
import app.binding.ToggleInputBottomSheetBinding;
import app.binding.ToolbarAvatarBinding;
import app.binding.ToolbarNormalBinding;
import app.binding.ToolbarTransparentBinding;
import app.binding.TrialBannerBinding;
import app.binding.ViewEnumChipBinding;
import app.binding.ViewEnumIconChipBinding;
import app.binding.ViewHandkerchiefCodeChipBinding;
import app.binding.ViewNotificationBinding;
import app.binding.ViewRowBinding;
import app.binding.ViewSnackbarProgressBarBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state and declares no constructor, so the implicit no-argument one is used and
 * every instance reads the same static table; any number of instances give the same results.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because getDataBinder treats a lookup result of 0 as an
   * unregistered layout (SparseIntArray.get returns 0 for a missing key). A constant of 0 would
   * make its layout unreachable even though its put and case exist.
   */
  private static final int LAYOUT_ACTIVITYABOUTME = 1;

  /**
   * The value of each constant decides its group: getDataBinder computes (2 - 1) / 50 = 0 for this
   * one, so its case must live in createBindingGroup0 and nowhere else.
   */
  private static final int LAYOUT_ACTIVITYCAMERA = 2;

  private static final int LAYOUT_ACTIVITYCHANGEPASSCODE = 3;

  /**
   * Local id 4 is bound by ChatInputBindingImpl, whose name does not follow the layout name, so
   * trace this layout by its constant and case rather than by searching for a class named after
   * the layout.
   */
  private static final int LAYOUT_ACTIVITYCHAT = 4;

  private static final int LAYOUT_ACTIVITYCHATPHRASECHIP = 5;

  private static final int LAYOUT_ACTIVITYCHATPHRASEROW = 6;

  private static final int LAYOUT_ACTIVITYCHOOSEROLE = 7;

  private static final int LAYOUT_ACTIVITYCONFIRMPROFILEVERIFICATION = 8;

  private static final int LAYOUT_ACTIVITYCONTACTSUPPORT = 9;

  private static final int LAYOUT_ACTIVITYCONVERSATIONFILTER = 10;

  /**
   * Takes number 11 from the place of its layout resource name in the sorted list, and that name
   * does not match this constant's name. The put and the tag check at its case both use the layout
   * name, so a rename must update all three places together.
   */
  private static final int LAYOUT_ACTIVITYAPPCODE = 11;

  private static final int LAYOUT_ACTIVITYDISCREETAPPICON = 12;

  private static final int LAYOUT_ACTIVITYEDITABOUTME = 13;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 14;

  private static final int LAYOUT_ACTIVITYEMAILSETTINGS = 15;

  /**
   * Its case constructs AppLockBinding, not a class named after the layout, so the binding type
   * callers receive for id 16 differs from what the layout name suggests.
   */
  private static final int LAYOUT_ACTIVITYENTERPASSCODE = 16;

  private static final int LAYOUT_ACTIVITYFACEBOOKALBUMCHOOSER = 17;

  private static final int LAYOUT_ACTIVITYFACEBOOKPHOTOCHOOSER = 18;

  private static final int LAYOUT_ACTIVITYFACEBOOKREQUIREDFIELDS = 19;

  /**
   * Numbers follow the sorted layout resource names, so inserting a new layout in the middle of
   * the list renumbers every later constant and can push the last member of one group into the
   * next.
   */
  private static final int LAYOUT_ACTIVITYFILTER = 20;

  private static final int LAYOUT_ACTIVITYFILTERLOCATIONPICKER = 21;

  private static final int LAYOUT_ACTIVITYFINGERPRINT = 22;

  private static final int LAYOUT_ACTIVITYFOLLOWUS = 23;

  private static final int LAYOUT_ACTIVITYFORCEDUPDATE = 24;

  private static final int LAYOUT_ACTIVITYGIVEFEEDBACK = 25;

  private static final int LAYOUT_ACTIVITYINPUTDATEOFBIRTH = 26;

  private static final int LAYOUT_ACTIVITYINPUTEMAIL = 27;

  private static final int LAYOUT_ACTIVITYINPUTFIRSTNAME = 28;

  private static final int LAYOUT_ACTIVITYINPUTPASSWORD = 29;

  private static final int LAYOUT_ACTIVITYINPUTROLE = 30;

  private static final int LAYOUT_ACTIVITYINSTAGRAMGALLERY = 31;

  private static final int LAYOUT_ACTIVITYINSTAGRAMPHOTOCHOOSER = 32;

  private static final int LAYOUT_ACTIVITYLOCATIONPERMISSION = 33;

  private static final int LAYOUT_ACTIVITYLOGIN = 34;

  /**
   * Local id 35 lands in group 0 because (35 - 1) / 50 = 0; its case sits in createBindingGroup0
   * with all ids from 1 to 50.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 35;

  private static final int LAYOUT_ACTIVITYMANAGEAPPLOCK = 36;

  private static final int LAYOUT_ACTIVITYMEDIASLIDER = 37;

  private static final int LAYOUT_ACTIVITYMIGRATESTATUS = 38;

  private static final int LAYOUT_ACTIVITYMYPROFILE = 39;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONPERMISSION = 40;

  private static final int LAYOUT_ACTIVITYONBOARDING = 41;

  /**
   * Bound by PasswordResetBinding, a class name without the prefix that most other activity
   * layouts carry; only the case at id 42 links the two.
   */
  private static final int LAYOUT_ACTIVITYPASSWORDRESET = 42;

  private static final int LAYOUT_ACTIVITYPASSWORDSETTINGS = 43;

  private static final int LAYOUT_ACTIVITYPHOTOUPLOADCROP = 44;

  private static final int LAYOUT_ACTIVITYPREMIUM = 45;

  private static final int LAYOUT_ACTIVITYPRIVATEPHOTOS = 46;

  private static final int LAYOUT_ACTIVITYPROFILEVERIFICATION = 47;

  private static final int LAYOUT_ACTIVITYREPORTUSER = 48;

  private static final int LAYOUT_ACTIVITYSAVEDFILTERS = 49;

  /**
   * Id 50 is the last one routed to group 0, since (50 - 1) / 50 = 0. If a layout were inserted
   * before it, this constant would become 51 and its case would have to move to
   * createBindingGroup1.
   */
  private static final int LAYOUT_ACTIVITYSAVEDPHRASES = 50;

  /**
   * Id 51 opens group 1 because (51 - 1) / 50 = 1, so createBindingGroup1 must hold every case
   * from this constant up to id 100.
   */
  private static final int LAYOUT_ACTIVITYSEARCH = 51;

  private static final int LAYOUT_ACTIVITYSIGNUP = 52;

  private static final int LAYOUT_ACTIVITYSNAPEXPIRINGPHOTO = 53;

  private static final int LAYOUT_ACTIVITYSNAPVIDEO = 54;

  private static final int LAYOUT_ACTIVITYSTIGMAFREE = 55;

  private static final int LAYOUT_ACTIVITYTESTINGREMIND = 56;

  private static final int LAYOUT_ACTIVITYTRAVEL = 57;

  private static final int LAYOUT_ACTIVITYTYPECHOICE = 58;

  private static final int LAYOUT_ACTIVITYUNLOCKEDALBUMS = 59;

  private static final int LAYOUT_ACTIVITYUPDATEPOSITION = 60;

  /**
   * Local id 61 is served by StatefulLayoutBinding, another binding whose class name is not
   * derived from its layout name.
   */
  private static final int LAYOUT_ACTIVITYUSERPROFILE = 61;

  private static final int LAYOUT_ACTIVITYVERIFICATIONCAMERA = 62;

  private static final int LAYOUT_ACTIVITYVERIFYEMAIL = 63;

  private static final int LAYOUT_ACTIVITYVERIFYPHOTOS = 64;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 65;

  /**
   * One local id covers two resource variants of the same layout; both share a single R.layout
   * key, and only the view tag tells the case at id 66 which binding class to build.
   */
  private static final int LAYOUT_ACTIVITYWELCOME = 66;

  private static final int LAYOUT_ADAPTERPROGRESSFOOTER = 67;

  private static final int LAYOUT_BOTTOMSHEETAUTOLOCKTIME = 68;

  private static final int LAYOUT_BOTTOMSHEETDIALOG = 69;

  /**
   * Id 70 maps to BottomSheetMivoViaBinding; the class name and the layout name share nothing, so
   * the case is the only link between them.
   */
  private static final int LAYOUT_BOTTOMSHEETDISCREETICON = 70;

  private static final int LAYOUT_BOTTOMSHEETHEIGHTPICKER = 71;

  private static final int LAYOUT_BOTTOMSHEETPREFERAGE = 72;

  private static final int LAYOUT_BOTTOMSHEETSELECTWEIGHT = 73;

  private static final int LAYOUT_CHIPTEXTVIEW = 74;

  /**
   * With id 75, (75 - 1) / 50 = 1, so this dialog is bound in createBindingGroup1 alongside the
   * activity layouts from 51 onward.
   */
  private static final int LAYOUT_DIALOGABOUT = 75;

  private static final int LAYOUT_DIALOGBODYHAIRBOTTOMSHEET = 76;

  private static final int LAYOUT_DIALOGBODYHAIRMULTIPLEBOTTOMSHEET = 77;

  private static final int LAYOUT_DIALOGBUILDBOTTOMSHEET = 78;

  private static final int LAYOUT_DIALOGBUILDMULTIPLEBOTTOMSHEET = 79;

  private static final int LAYOUT_DIALOGCHATEMOJIBOTTOMSHEET = 80;

  private static final int LAYOUT_DIALOGCHATGALLERYBOTTOMSHEET = 81;

  private static final int LAYOUT_DIALOGCHATGIFBOTTOMSHEET = 82;

  private static final int LAYOUT_DIALOGCHATPHRASESBOTTOMSHEET = 83;

  private static final int LAYOUT_DIALOGETHNICITYBOTTOMSHEET = 84;

  private static final int LAYOUT_DIALOGETHNICITYMULTIPLEBOTTOMSHEET = 85;

  private static final int LAYOUT_DIALOGFILTERSEXUALPOSITIONSBOTTOMSHEET = 86;

  private static final int LAYOUT_DIALOGGRIDPREMIUM = 87;

  private static final int LAYOUT_DIALOGGRRRRMESSAGE = 88;

  private static final int LAYOUT_DIALOGHEIGHTEDITOR = 89;

  private static final int LAYOUT_DIALOGHIVSTATUSBOTTOMSHEET = 90;

  private static final int LAYOUT_DIALOGHIVSTATUSMULTIPLEBOTTOMSHEET = 91;

  private static final int LAYOUT_DIALOGINFORMATION = 92;

  private static final int LAYOUT_DIALOGLOOKINGFORBOTTOMSHEET = 93;

  private static final int LAYOUT_DIALOGMAINTENANCE = 94;

  private static final int LAYOUT_DIALOGNAME = 95;

  private static final int LAYOUT_DIALOGNOTE = 96;

  private static final int LAYOUT_DIALOGPREFERREDAGERANGEBOTTOMSHEET = 97;

  private static final int LAYOUT_DIALOGRELATIONSHIPSTATUSBOTTOMSHEET = 98;

  private static final int LAYOUT_DIALOGSAFERSEXPRACTICESBOTTOMSHEET = 99;

  /**
   * Id 100 is the last one in group 1: (100 - 1) / 50 = 1. Id 101, one step higher, already
   * divides to 2.
   */
  private static final int LAYOUT_DIALOGSAFERSEXPRACTICESMULTIPLEBOTTOMSHEET = 100;

  /**
   * Id 101 opens group 2, since (101 - 1) / 50 = 2; cases from here to 150 belong in
   * createBindingGroup2.
   */
  private static final int LAYOUT_DIALOGSEXUALHEALTHSTRATEGY = 101;

  private static final int LAYOUT_DIALOGSEXUALPOSITIONSBOTTOMSHEET = 102;

  private static final int LAYOUT_DIALOGSOCIAL = 103;

  private static final int LAYOUT_DIALOGSOCIALUSERNAME = 104;

  private static final int LAYOUT_DIALOGSTANDARD = 105;

  private static final int LAYOUT_DIALOGSUSPENDEMAILDEVICE = 106;

  private static final int LAYOUT_DIALOGTESTINGPRACTICESBOTTOMSHEET = 107;

  private static final int LAYOUT_DIALOGTYPEBOTTOMSHEET = 108;

  private static final int LAYOUT_DIALOGTYPEMULTIPLEBOTTOMSHEET = 109;

  private static final int LAYOUT_DIALOGUSERPROFILEMORE = 110;

  private static final int LAYOUT_DIALOGVERIFICATIONSTATUSBOTTOMSHEET = 111;

  private static final int LAYOUT_DIALOGVISITORSPREMIUM = 112;

  private static final int LAYOUT_DIALOGWEIGHTEDITOR = 113;

  private static final int LAYOUT_DIALOGWHEREILIVEBOTTOMSHEET = 114;

  private static final int LAYOUT_EDITPRIVATEPHOTOSACTIVITY = 115;

  private static final int LAYOUT_EDITRECENTMEDIAACTIVITY = 116;

  private static final int LAYOUT_EMPTYSTATEGENERIC = 117;

  private static final int LAYOUT_ENTERNAMEBOTTOMSHEET = 118;

  private static final int LAYOUT_FRAGMENTBLOCKEDUSERS = 119;

  private static final int LAYOUT_FRAGMENTCONTACTSUPPORTDETAILS = 120;

  private static final int LAYOUT_FRAGMENTCONTACTSUPPORTREASONS = 121;

  private static final int LAYOUT_FRAGMENTCONVERSATIONS = 122;

  private static final int LAYOUT_FRAGMENTDISCOVERTAB = 123;

  /**
   * Id 124 and the older edit-account layout at 233 are separate resources with separate ids and
   * separate binding classes, so changes to one layout do not reach the other.
   */
  private static final int LAYOUT_FRAGMENTEDITACCOUNT = 124;

  /**
   * Bound by MyProfileEditBinding rather than a class named after its layout; the similar old
   * layout at 234 has its own id and its own binding class.
   */
  private static final int LAYOUT_FRAGMENTEDITPERSONALINFO = 125;

  private static final int LAYOUT_FRAGMENTEDITPHOTOS = 126;

  private static final int LAYOUT_FRAGMENTEDITPRIVACY = 127;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 128;

  private static final int LAYOUT_FRAGMENTFAVORITES = 129;

  private static final int LAYOUT_FRAGMENTGENERICGRID = 130;

  private static final int LAYOUT_FRAGMENTGLOBALGRID = 131;

  private static final int LAYOUT_FRAGMENTGRID = 132;

  private static final int LAYOUT_FRAGMENTNEARBYGRID = 133;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 134;

  /**
   * As with id 11, the layout name behind this constant differs from the constant name, and the
   * tag checked at its case uses the layout name.
   */
  private static final int LAYOUT_FRAGMENTONBOARDINGAPPCODE = 135;

  private static final int LAYOUT_FRAGMENTONBOARDINGLOCATION = 136;

  private static final int LAYOUT_FRAGMENTONBOARDINGPHOTO = 137;

  private static final int LAYOUT_FRAGMENTONBOARDINGVERIFICATION = 138;

  private static final int LAYOUT_FRAGMENTPREMIUM = 139;

  private static final int LAYOUT_FRAGMENTPRIVATEPHOTOS = 140;

  private static final int LAYOUT_FRAGMENTRECEIVEDALBUMS = 141;

  private static final int LAYOUT_FRAGMENTREPORTUSERAPPROVAL = 142;

  private static final int LAYOUT_FRAGMENTREPORTUSERPROBLEMDESCRIPTION = 143;

  private static final int LAYOUT_FRAGMENTREPORTUSERREASON = 144;

  private static final int LAYOUT_FRAGMENTREPORTUSERSUBMITTEDSUCCESSFULLY = 145;

  private static final int LAYOUT_FRAGMENTSNAPPHOTO = 146;

  private static final int LAYOUT_FRAGMENTSPLASH = 147;

  private static final int LAYOUT_FRAGMENTUNLOCKEDFORALBUMS = 148;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 149;

  /**
   * Id 150 closes group 2 because (150 - 1) / 50 = 2; the switch in createBindingGroup2 ends with
   * its case.
   */
  private static final int LAYOUT_FRAGMENTVISITORS = 150;

  /**
   * Id 151 starts group 3: (151 - 1) / 50 = 3, so createBindingGroup3 holds every case from here
   * to 200.
   */
  private static final int LAYOUT_FRAGMENTWEBAPP = 151;

  private static final int LAYOUT_FRAGMENTWHEREILIVEBOTTOMSHEET = 152;

  private static final int LAYOUT_HEADER = 153;

  private static final int LAYOUT_ITEMADDITIONALFILTER = 154;

  private static final int LAYOUT_ITEMBENEFIT = 155;

  private static final int LAYOUT_ITEMBIGMYPICTURE = 156;

  private static final int LAYOUT_ITEMBIGUSERPICTURE = 157;

  private static final int LAYOUT_ITEMBLOCKEDUSER = 158;

  private static final int LAYOUT_ITEMCHATEXPIRINGOTHERPHOTO = 159;

  private static final int LAYOUT_ITEMCHATEXPIRINGPHOTOS = 160;

  private static final int LAYOUT_ITEMCHATMYEMOTICON = 161;

  private static final int LAYOUT_ITEMCHATMYGIPHY = 162;

  private static final int LAYOUT_ITEMCHATMYGRRRR = 163;

  private static final int LAYOUT_ITEMCHATMYLOCATION = 164;

  private static final int LAYOUT_ITEMCHATMYMESSAGE = 165;

  private static final int LAYOUT_ITEMCHATMYMESSAGEDELETED = 166;

  private static final int LAYOUT_ITEMCHATMYRATING = 167;

  private static final int LAYOUT_ITEMCHATMYREQUESTINFO = 168;

  private static final int LAYOUT_ITEMCHATMYSNAP = 169;

  private static final int LAYOUT_ITEMCHATMYSTICKER = 170;

  private static final int LAYOUT_ITEMCHATMYUNSUPPORTED = 171;

  private static final int LAYOUT_ITEMCHATMYVIDEO = 172;

  private static final int LAYOUT_ITEMCHATNONPREMIUM = 173;

  private static final int LAYOUT_ITEMCHATOTHEREMOTICON = 174;

  private static final int LAYOUT_ITEMCHATOTHERGIPHY = 175;

  private static final int LAYOUT_ITEMCHATOTHERGRRRR = 176;

  private static final int LAYOUT_ITEMCHATOTHERLOCATION = 177;

  /**
   * The chat item layouts come in pairs, one for each side of a conversation; the pair partner of
   * this id 165 item is 178, and each has its own binding class and case.
   */
  private static final int LAYOUT_ITEMCHATOTHERMESSAGE = 178;

  private static final int LAYOUT_ITEMCHATOTHERMESSAGEDELETED = 179;

  private static final int LAYOUT_ITEMCHATOTHERRATING = 180;

  private static final int LAYOUT_ITEMCHATOTHERREQUESTINFO = 181;

  private static final int LAYOUT_ITEMCHATOTHERSNAP = 182;

  private static final int LAYOUT_ITEMCHATOTHERSTICKER = 183;

  private static final int LAYOUT_ITEMCHATOTHERUNSUPPORTED = 184;

  private static final int LAYOUT_ITEMCHATOTHERVIDEO = 185;

  private static final int LAYOUT_ITEMCHATSECTIONHEADER = 186;

  private static final int LAYOUT_ITEMCHATSEEN = 187;

  private static final int LAYOUT_ITEMCHATSYSTEM = 188;

  private static final int LAYOUT_ITEMCHATTYPING = 189;

  private static final int LAYOUT_ITEMCONVERSATION = 190;

  private static final int LAYOUT_ITEMCONVERSATIONOTHERHEADER = 191;

  private static final int LAYOUT_ITEMCONVERSATIONTODAYHEADER = 192;

  private static final int LAYOUT_ITEMDISCOVERENCOUNTERNEWBLUR = 193;

  private static final int LAYOUT_ITEMEDITPHOTOS = 194;

  private static final int LAYOUT_ITEMEDITPHOTOSNEW = 195;

  private static final int LAYOUT_ITEMEMOTICON = 196;

  private static final int LAYOUT_ITEMFACEBOOKALBUM = 197;

  private static final int LAYOUT_ITEMFACEBOOKPHOTO = 198;

  private static final int LAYOUT_ITEMFILTERENUMSELECTOR = 199;

  /**
   * Id 200 is the top of group 3, since (200 - 1) / 50 = 3.
   */
  private static final int LAYOUT_ITEMGIPHY = 200;

  /**
   * Id 201 starts group 4 because (201 - 1) / 50 = 4; createBindingGroup4 covers 201 to 250.
   */
  private static final int LAYOUT_ITEMGLOBALSPANNABLEENCOUNTERNEW = 201;

  private static final int LAYOUT_ITEMGRIDENCOUNTER = 202;

  private static final int LAYOUT_ITEMGRIDENCOUNTERNEW = 203;

  private static final int LAYOUT_ITEMGRIDENCOUNTERNEWBLUR = 204;

  private static final int LAYOUT_ITEMGRIDFOOTER = 205;

  private static final int LAYOUT_ITEMGRIDME = 206;

  private static final int LAYOUT_ITEMGRIDNEWHEADER = 207;

  private static final int LAYOUT_ITEMINSTAGRAMGALLERY = 208;

  private static final int LAYOUT_ITEMINSTAGRAMPHOTO = 209;

  private static final int LAYOUT_ITEMINSTAGRAMPREVIEWPICTURE = 210;

  private static final int LAYOUT_ITEMINSTAGRAMSHOWMORE = 211;

  private static final int LAYOUT_ITEMNEARBYPREMIUMFOOTER = 212;

  private static final int LAYOUT_ITEMPHOTOFILTER = 213;

  /**
   * Like id 66, this id 214 stands for two resource variants, a default one and a landscape one,
   * which the case separates by tag.
   */
  private static final int LAYOUT_ITEMPOPUPENCOUNTER = 214;

  private static final int LAYOUT_ITEMPREMIUMFEATURE = 215;

  private static final int LAYOUT_ITEMPREMIUMPLAN = 216;

  private static final int LAYOUT_ITEMPRIVATENONPREMIUMPHOTOS = 217;

  private static final int LAYOUT_ITEMPRIVATEPHOTOS = 218;

  private static final int LAYOUT_ITEMRECENTCHOOSEPHOTOS = 219;

  private static final int LAYOUT_ITEMRECENTLOADERPHOTOS = 220;

  private static final int LAYOUT_ITEMRECENTPHOTOS = 221;

  private static final int LAYOUT_ITEMRECENTVIDEOS = 222;

  private static final int LAYOUT_ITEMSAVEDFILTERS = 223;

  private static final int LAYOUT_ITEMSAVEDPHRASESITEM = 224;

  private static final int LAYOUT_ITEMSNAP = 225;

  private static final int LAYOUT_ITEMSPANNABLEENCOUNTERNEW = 226;

  private static final int LAYOUT_ITEMSTICKER = 227;

  private static final int LAYOUT_ITEMUNLOCKEDALBUMSINTERVALHEADER = 228;

  private static final int LAYOUT_ITEMVIDEO = 229;

  private static final int LAYOUT_ITEMVISITORSENCOUNTER = 230;

  private static final int LAYOUT_ITEMVISITORSFIRSTENCOUNTER = 231;

  private static final int LAYOUT_LAYOUTKEYPADVIEW = 232;

  /**
   * The two old-prefixed layouts at 233 and 234 are still registered and bindable; they are not
   * aliases of ids 124 and 125.
   */
  private static final int LAYOUT_OLDFRAGMENTEDITACCOUNT = 233;

  private static final int LAYOUT_OLDFRAGMENTEDITPERSONALINFO = 234;

  private static final int LAYOUT_PLACEHOLDEREMPTYBLOCKED = 235;

  private static final int LAYOUT_PLACEHOLDEREMPTYCHAT = 236;

  private static final int LAYOUT_PLACEHOLDEREMPTYCONVERSATIONS = 237;

  private static final int LAYOUT_PLACEHOLDEREMPTYFAVORITES = 238;

  private static final int LAYOUT_PLACEHOLDEREMPTYSEARCH = 239;

  private static final int LAYOUT_PLACEHOLDEREMPTYVISITORS = 240;

  private static final int LAYOUT_PLACEHOLDERERROR = 241;

  private static final int LAYOUT_PLACEHOLDERERRORLOCATION = 242;

  private static final int LAYOUT_PLACEHOLDERERRORSEARCH = 243;

  private static final int LAYOUT_PLACEHOLDERITEMHORIZONTALPROGRESS = 244;

  private static final int LAYOUT_PLACEHOLDERITEMPROGRESS = 245;

  private static final int LAYOUT_PLACEHOLDERLOCATION = 246;

  private static final int LAYOUT_PLACEHOLDEROFFLINE = 247;

  private static final int LAYOUT_PRIVATEPHOTOSCHATFRAGMENT = 248;

  private static final int LAYOUT_PROFILESTATBOTTOMSHEET = 249;

  /**
   * Id 250 ends group 4: (250 - 1) / 50 = 4.
   */
  private static final int LAYOUT_PROFILESTATCHECKBOXVIEW = 250;

  /**
   * Id 251 opens group 5, since (251 - 1) / 50 = 5; createBindingGroup5 holds the remaining
   * fifteen cases.
   */
  private static final int LAYOUT_PROFILESTATRADIOVIEW = 251;

  private static final int LAYOUT_RECENTPHOTOSFRAGMENTS = 252;

  private static final int LAYOUT_SELECTDATEBOTTOMSHEET = 253;

  private static final int LAYOUT_SINGLEINPUTBOTTOMSHEET = 254;

  private static final int LAYOUT_TOGGLEINPUTBOTTOMSHEET = 255;

  private static final int LAYOUT_TOOLBARAVATAR = 256;

  private static final int LAYOUT_TOOLBARNORMAL = 257;

  private static final int LAYOUT_TOOLBARTRANSPARENT = 258;

  private static final int LAYOUT_TRIALBANNER = 259;

  private static final int LAYOUT_VIEWENUMCHIP = 260;

  private static final int LAYOUT_VIEWENUMICONCHIP = 261;

  private static final int LAYOUT_VIEWHANDKERCHIEFCODECHIP = 262;

  private static final int LAYOUT_VIEWNOTIFICATION = 263;

  private static final int LAYOUT_VIEWROW = 264;

  /**
   * Id 265 is the highest, and (265 - 1) / 50 = 5 keeps it in the last group. New ids up to 300
   * still fit group 5, but 301 gives (301 - 1) / 50 = 6 and would need a new group method and a
   * new branch in getDataBinder. This id is also the only one the View[] overload handles.
   */
  private static final int LAYOUT_VIEWSNACKBARPROGRESSBAR = 265;

  /**
   * The initial capacity of 265 equals the number of puts below, so the backing arrays never grow
   * during static initialization. SparseIntArray keeps its keys sorted and get performs a binary
   * search, so a lookup costs a logarithmic number of comparisons over the 265 resource ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(265);

  static {
    // Runs once, during class initialization and before any getDataBinder call can read the table.
    // Keys are platform resource ids, which are large and not contiguous, and values are the dense
    // local ids; only this direction is stored because every lookup starts from a resource id. If
    // two puts shared a key, the later one would overwrite the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_me, LAYOUT_ACTIVITYABOUTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_passcode, LAYOUT_ACTIVITYCHANGEPASSCODE);
    // Key activity_chat gets value 4, which the group-0 switch maps to ChatInputBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_phrase_chip, LAYOUT_ACTIVITYCHATPHRASECHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_phrase_row, LAYOUT_ACTIVITYCHATPHRASEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_role, LAYOUT_ACTIVITYCHOOSEROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_profile_verification, LAYOUT_ACTIVITYCONFIRMPROFILEVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_support, LAYOUT_ACTIVITYCONTACTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_conversation_filter, LAYOUT_ACTIVITYCONVERSATIONFILTER);
    // The key is the layout resource, whose name differs from the constant name; its value 11 is
    // what the switch in createBindingGroup0 matches.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daddyhunt_code, LAYOUT_ACTIVITYAPPCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discreet_app_icon, LAYOUT_ACTIVITYDISCREETAPPICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_about_me, LAYOUT_ACTIVITYEDITABOUTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_settings, LAYOUT_ACTIVITYEMAILSETTINGS);
    // Value 16 sends this layout to the case that builds AppLockBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enter_passcode, LAYOUT_ACTIVITYENTERPASSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_facebook_album_chooser, LAYOUT_ACTIVITYFACEBOOKALBUMCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_facebook_photo_chooser, LAYOUT_ACTIVITYFACEBOOKPHOTOCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_facebook_required_fields, LAYOUT_ACTIVITYFACEBOOKREQUIREDFIELDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_location_picker, LAYOUT_ACTIVITYFILTERLOCATIONPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fingerprint, LAYOUT_ACTIVITYFINGERPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_us, LAYOUT_ACTIVITYFOLLOWUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forced_update, LAYOUT_ACTIVITYFORCEDUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_give_feedback, LAYOUT_ACTIVITYGIVEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_date_of_birth, LAYOUT_ACTIVITYINPUTDATEOFBIRTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_email, LAYOUT_ACTIVITYINPUTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_first_name, LAYOUT_ACTIVITYINPUTFIRSTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_password, LAYOUT_ACTIVITYINPUTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_role, LAYOUT_ACTIVITYINPUTROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_instagram_gallery, LAYOUT_ACTIVITYINSTAGRAMGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_instagram_photo_chooser, LAYOUT_ACTIVITYINSTAGRAMPHOTOCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_permission, LAYOUT_ACTIVITYLOCATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_in, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_app_lock, LAYOUT_ACTIVITYMANAGEAPPLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_slider, LAYOUT_ACTIVITYMEDIASLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_migrate_status, LAYOUT_ACTIVITYMIGRATESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_profile, LAYOUT_ACTIVITYMYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_permission, LAYOUT_ACTIVITYNOTIFICATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    // Value 42 routes this layout to PasswordResetBinding in group 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password_reset, LAYOUT_ACTIVITYPASSWORDRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password_settings, LAYOUT_ACTIVITYPASSWORDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_upload_crop, LAYOUT_ACTIVITYPHOTOUPLOADCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium, LAYOUT_ACTIVITYPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_private_photos, LAYOUT_ACTIVITYPRIVATEPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_verification, LAYOUT_ACTIVITYPROFILEVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_user, LAYOUT_ACTIVITYREPORTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_saved_filters, LAYOUT_ACTIVITYSAVEDFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_saved_phrases, LAYOUT_ACTIVITYSAVEDPHRASES);
    // Value 51 is the first of group 1, so this put is where the computed bucket changes from 0 to
    // 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_snap_expiring_photo, LAYOUT_ACTIVITYSNAPEXPIRINGPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_snap_video, LAYOUT_ACTIVITYSNAPVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stigma_free, LAYOUT_ACTIVITYSTIGMAFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_testing_remind, LAYOUT_ACTIVITYTESTINGREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_travel, LAYOUT_ACTIVITYTRAVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_type_choice, LAYOUT_ACTIVITYTYPECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unlocked_albums, LAYOUT_ACTIVITYUNLOCKEDALBUMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_position, LAYOUT_ACTIVITYUPDATEPOSITION);
    // Value 61 routes this layout to StatefulLayoutBinding in group 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification_camera, LAYOUT_ACTIVITYVERIFICATIONCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_email, LAYOUT_ACTIVITYVERIFYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_photos, LAYOUT_ACTIVITYVERIFYPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    // A single key serves both the default and the sw600dp copy of this layout because they share
    // one resource id; the tag is read later to choose between them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_progress_footer, LAYOUT_ADAPTERPROGRESSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_auto_lock_time, LAYOUT_BOTTOMSHEETAUTOLOCKTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_dialog, LAYOUT_BOTTOMSHEETDIALOG);
    // Value 70 sends this layout to BottomSheetMivoViaBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_discreet_icon, LAYOUT_BOTTOMSHEETDISCREETICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_height_picker, LAYOUT_BOTTOMSHEETHEIGHTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_prefer_age, LAYOUT_BOTTOMSHEETPREFERAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_select_weight, LAYOUT_BOTTOMSHEETSELECTWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chip_text_view, LAYOUT_CHIPTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_about, LAYOUT_DIALOGABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_body_hair_bottom_sheet, LAYOUT_DIALOGBODYHAIRBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_body_hair_multiple_bottom_sheet, LAYOUT_DIALOGBODYHAIRMULTIPLEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_build_bottom_sheet, LAYOUT_DIALOGBUILDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_build_multiple_bottom_sheet, LAYOUT_DIALOGBUILDMULTIPLEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_emoji_bottom_sheet, LAYOUT_DIALOGCHATEMOJIBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_gallery_bottom_sheet, LAYOUT_DIALOGCHATGALLERYBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_gif_bottom_sheet, LAYOUT_DIALOGCHATGIFBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_phrases_bottom_sheet, LAYOUT_DIALOGCHATPHRASESBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ethnicity_bottom_sheet, LAYOUT_DIALOGETHNICITYBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ethnicity_multiple_bottom_sheet, LAYOUT_DIALOGETHNICITYMULTIPLEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filter_sexual_positions_bottom_sheet, LAYOUT_DIALOGFILTERSEXUALPOSITIONSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_grid_premium, LAYOUT_DIALOGGRIDPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_grrrr_message, LAYOUT_DIALOGGRRRRMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_height_editor, LAYOUT_DIALOGHEIGHTEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hiv_status_bottom_sheet, LAYOUT_DIALOGHIVSTATUSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hiv_status_multiple_bottom_sheet, LAYOUT_DIALOGHIVSTATUSMULTIPLEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_information, LAYOUT_DIALOGINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_looking_for_bottom_sheet, LAYOUT_DIALOGLOOKINGFORBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_maintenance, LAYOUT_DIALOGMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_name, LAYOUT_DIALOGNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_note, LAYOUT_DIALOGNOTE);
    // Value 97 sits in group 1 since (97 - 1) / 50 = 1, near the top of that bucket.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_preferred_age_range_bottom_sheet, LAYOUT_DIALOGPREFERREDAGERANGEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_relationship_status_bottom_sheet, LAYOUT_DIALOGRELATIONSHIPSTATUSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_safer_sex_practices_bottom_sheet, LAYOUT_DIALOGSAFERSEXPRACTICESBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_safer_sex_practices_multiple_bottom_sheet, LAYOUT_DIALOGSAFERSEXPRACTICESMULTIPLEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sexual_health_strategy, LAYOUT_DIALOGSEXUALHEALTHSTRATEGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sexual_positions_bottom_sheet, LAYOUT_DIALOGSEXUALPOSITIONSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_social, LAYOUT_DIALOGSOCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_social_username, LAYOUT_DIALOGSOCIALUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_standard, LAYOUT_DIALOGSTANDARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_suspend_email_device, LAYOUT_DIALOGSUSPENDEMAILDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_testing_practices_bottom_sheet, LAYOUT_DIALOGTESTINGPRACTICESBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_type_bottom_sheet, LAYOUT_DIALOGTYPEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_type_multiple_bottom_sheet, LAYOUT_DIALOGTYPEMULTIPLEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_profile_more, LAYOUT_DIALOGUSERPROFILEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verification_status_bottom_sheet, LAYOUT_DIALOGVERIFICATIONSTATUSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_visitors_premium, LAYOUT_DIALOGVISITORSPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_weight_editor, LAYOUT_DIALOGWEIGHTEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_where_i_live_bottom_sheet, LAYOUT_DIALOGWHEREILIVEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_private_photos_activity, LAYOUT_EDITPRIVATEPHOTOSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_recent_media_activity, LAYOUT_EDITRECENTMEDIAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_state_generic, LAYOUT_EMPTYSTATEGENERIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.enter_name_bottomsheet, LAYOUT_ENTERNAMEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blocked_users, LAYOUT_FRAGMENTBLOCKEDUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_support_details, LAYOUT_FRAGMENTCONTACTSUPPORTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_support_reasons, LAYOUT_FRAGMENTCONTACTSUPPORTREASONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversations, LAYOUT_FRAGMENTCONVERSATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover_tab, LAYOUT_FRAGMENTDISCOVERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_account, LAYOUT_FRAGMENTEDITACCOUNT);
    // Value 125 routes this layout to MyProfileEditBinding in group 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_personal_info, LAYOUT_FRAGMENTEDITPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_photos, LAYOUT_FRAGMENTEDITPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_privacy, LAYOUT_FRAGMENTEDITPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generic_grid, LAYOUT_FRAGMENTGENERICGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_global_grid, LAYOUT_FRAGMENTGLOBALGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grid, LAYOUT_FRAGMENTGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nearby_grid, LAYOUT_FRAGMENTNEARBYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    // As at value 11, the key's resource name differs from the constant name that supplies the
    // value 135.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_daddyhunt_code, LAYOUT_FRAGMENTONBOARDINGAPPCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_location, LAYOUT_FRAGMENTONBOARDINGLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_photo, LAYOUT_FRAGMENTONBOARDINGPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_verification, LAYOUT_FRAGMENTONBOARDINGVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium, LAYOUT_FRAGMENTPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_private_photos, LAYOUT_FRAGMENTPRIVATEPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_received_albums, LAYOUT_FRAGMENTRECEIVEDALBUMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_user_approval, LAYOUT_FRAGMENTREPORTUSERAPPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_user_problem_description, LAYOUT_FRAGMENTREPORTUSERPROBLEMDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_user_reason, LAYOUT_FRAGMENTREPORTUSERREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_user_submitted_successfully, LAYOUT_FRAGMENTREPORTUSERSUBMITTEDSUCCESSFULLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_snap_photo, LAYOUT_FRAGMENTSNAPPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unlocked_for_albums, LAYOUT_FRAGMENTUNLOCKEDFORALBUMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visitors, LAYOUT_FRAGMENTVISITORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_app, LAYOUT_FRAGMENTWEBAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_where_i_live_bottom_sheet, LAYOUT_FRAGMENTWHEREILIVEBOTTOMSHEET);
    // Value 153 falls in group 3, which holds the header and item layouts from 151 to 200.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header, LAYOUT_HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_additional_filter, LAYOUT_ITEMADDITIONALFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_benefit, LAYOUT_ITEMBENEFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_big_my_picture, LAYOUT_ITEMBIGMYPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_big_user_picture, LAYOUT_ITEMBIGUSERPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blocked_user, LAYOUT_ITEMBLOCKEDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_expiring_other_photo, LAYOUT_ITEMCHATEXPIRINGOTHERPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_expiring_photos, LAYOUT_ITEMCHATEXPIRINGPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_my_emoticon, LAYOUT_ITEMCHATMYEMOTICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_my_giphy, LAYOUT_ITEMCHATMYGIPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_my_grrrr, LAYOUT_ITEMCHATMYGRRRR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_my_location, LAYOUT_ITEMCHATMYLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_my_message, LAYOUT_ITEMCHATMYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_my_message_deleted, LAYOUT_ITEMCHATMYMESSAGEDELETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_my_rating, LAYOUT_ITEMCHATMYRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_my_request_info, LAYOUT_ITEMCHATMYREQUESTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_my_snap, LAYOUT_ITEMCHATMYSNAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_my_sticker, LAYOUT_ITEMCHATMYSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_my_unsupported, LAYOUT_ITEMCHATMYUNSUPPORTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_my_video, LAYOUT_ITEMCHATMYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_non_premium, LAYOUT_ITEMCHATNONPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_other_emoticon, LAYOUT_ITEMCHATOTHEREMOTICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_other_giphy, LAYOUT_ITEMCHATOTHERGIPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_other_grrrr, LAYOUT_ITEMCHATOTHERGRRRR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_other_location, LAYOUT_ITEMCHATOTHERLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_other_message, LAYOUT_ITEMCHATOTHERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_other_message_deleted, LAYOUT_ITEMCHATOTHERMESSAGEDELETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_other_rating, LAYOUT_ITEMCHATOTHERRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_other_request_info, LAYOUT_ITEMCHATOTHERREQUESTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_other_snap, LAYOUT_ITEMCHATOTHERSNAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_other_sticker, LAYOUT_ITEMCHATOTHERSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_other_unsupported, LAYOUT_ITEMCHATOTHERUNSUPPORTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_other_video, LAYOUT_ITEMCHATOTHERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_section_header, LAYOUT_ITEMCHATSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_seen, LAYOUT_ITEMCHATSEEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_system, LAYOUT_ITEMCHATSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_typing, LAYOUT_ITEMCHATTYPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation, LAYOUT_ITEMCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation_other_header, LAYOUT_ITEMCONVERSATIONOTHERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation_today_header, LAYOUT_ITEMCONVERSATIONTODAYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discover_encounter_new_blur, LAYOUT_ITEMDISCOVERENCOUNTERNEWBLUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_photos, LAYOUT_ITEMEDITPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_photos_new, LAYOUT_ITEMEDITPHOTOSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emoticon, LAYOUT_ITEMEMOTICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_facebook_album, LAYOUT_ITEMFACEBOOKALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_facebook_photo, LAYOUT_ITEMFACEBOOKPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_enum_selector, LAYOUT_ITEMFILTERENUMSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_giphy, LAYOUT_ITEMGIPHY);
    // Value 201 is the first id in group 4, so this put marks the point where the bucket changes
    // from 3 to 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_global_spannable_encounter_new, LAYOUT_ITEMGLOBALSPANNABLEENCOUNTERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_encounter, LAYOUT_ITEMGRIDENCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_encounter_new, LAYOUT_ITEMGRIDENCOUNTERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_encounter_new_blur, LAYOUT_ITEMGRIDENCOUNTERNEWBLUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_footer, LAYOUT_ITEMGRIDFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_me, LAYOUT_ITEMGRIDME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_new_header, LAYOUT_ITEMGRIDNEWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_instagram_gallery, LAYOUT_ITEMINSTAGRAMGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_instagram_photo, LAYOUT_ITEMINSTAGRAMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_instagram_preview_picture, LAYOUT_ITEMINSTAGRAMPREVIEWPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_instagram_show_more, LAYOUT_ITEMINSTAGRAMSHOWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nearby_premium_footer, LAYOUT_ITEMNEARBYPREMIUMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo_filter, LAYOUT_ITEMPHOTOFILTER);
    // One key covers both the default and the landscape copy of this layout; the tag in the case
    // at 214 chooses the binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup_encounter, LAYOUT_ITEMPOPUPENCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_premium_feature, LAYOUT_ITEMPREMIUMFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_premium_plan, LAYOUT_ITEMPREMIUMPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_private_non_premium_photos, LAYOUT_ITEMPRIVATENONPREMIUMPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_private_photos, LAYOUT_ITEMPRIVATEPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_choose_photos, LAYOUT_ITEMRECENTCHOOSEPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_loader_photos, LAYOUT_ITEMRECENTLOADERPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_photos, LAYOUT_ITEMRECENTPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_videos, LAYOUT_ITEMRECENTVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saved_filters, LAYOUT_ITEMSAVEDFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saved_phrases_item, LAYOUT_ITEMSAVEDPHRASESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_snap, LAYOUT_ITEMSNAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spannable_encounter_new, LAYOUT_ITEMSPANNABLEENCOUNTERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker, LAYOUT_ITEMSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_unlocked_albums_interval_header, LAYOUT_ITEMUNLOCKEDALBUMSINTERVALHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_visitors_encounter, LAYOUT_ITEMVISITORSENCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_visitors_first_encounter, LAYOUT_ITEMVISITORSFIRSTENCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_keypad_view, LAYOUT_LAYOUTKEYPADVIEW);
    // The old-prefixed layouts keep their own keys and values, 233 and 234, apart from the newer
    // layouts at 124 and 125.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.old_fragment_edit_account, LAYOUT_OLDFRAGMENTEDITACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.old_fragment_edit_personal_info, LAYOUT_OLDFRAGMENTEDITPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_empty_blocked, LAYOUT_PLACEHOLDEREMPTYBLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_empty_chat, LAYOUT_PLACEHOLDEREMPTYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_empty_conversations, LAYOUT_PLACEHOLDEREMPTYCONVERSATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_empty_favorites, LAYOUT_PLACEHOLDEREMPTYFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_empty_search, LAYOUT_PLACEHOLDEREMPTYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_empty_visitors, LAYOUT_PLACEHOLDEREMPTYVISITORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_error, LAYOUT_PLACEHOLDERERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_error_location, LAYOUT_PLACEHOLDERERRORLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_error_search, LAYOUT_PLACEHOLDERERRORSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_item_horizontal_progress, LAYOUT_PLACEHOLDERITEMHORIZONTALPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_item_progress, LAYOUT_PLACEHOLDERITEMPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_location, LAYOUT_PLACEHOLDERLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder_offline, LAYOUT_PLACEHOLDEROFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.private_photos_chat_fragment, LAYOUT_PRIVATEPHOTOSCHATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_stat_bottom_sheet, LAYOUT_PROFILESTATBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_stat_checkbox_view, LAYOUT_PROFILESTATCHECKBOXVIEW);
    // Value 251 starts group 5, which runs to the final value 265.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_stat_radio_view, LAYOUT_PROFILESTATRADIOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_photos_fragments, LAYOUT_RECENTPHOTOSFRAGMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_date_bottomsheet, LAYOUT_SELECTDATEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_input_bottom_sheet, LAYOUT_SINGLEINPUTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toggle_input_bottom_sheet, LAYOUT_TOGGLEINPUTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_avatar, LAYOUT_TOOLBARAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_normal, LAYOUT_TOOLBARNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_transparent, LAYOUT_TOOLBARTRANSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trial_banner, LAYOUT_TRIALBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_enum_chip, LAYOUT_VIEWENUMCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_enum_icon_chip, LAYOUT_VIEWENUMICONCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_handkerchief_code_chip, LAYOUT_VIEWHANDKERCHIEFCODECHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_notification, LAYOUT_VIEWNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_row, LAYOUT_VIEWROW);
    // The last of 265 puts, equal to the capacity passed above; its value is the one the View[]
    // overload of getDataBinder can also resolve.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_snackbar_progress_bar, LAYOUT_VIEWSNACKBARPROGRESSBAR);
  }

  /**
   * Builds bindings for local ids 1 to 50. The LayoutId parameter is already the local id from the
   * lookup, not a resource id, and getDataBinder has already rejected a null tag. Each case either
   * returns a new binding or throws, so no case falls through into the next.
   */
  private final ViewDataBinding createBindingGroup0(DataBindingComponent bindingComponent, View view,
      int LayoutId, Object tag) {
    // Switches on the dense local id; the case labels are compile-time constants, which is why the
    // fields above are static final ints.
    switch(LayoutId) {
          case  LAYOUT_ACTIVITYABOUTME: {
            // The literal is the receiver of equals, so a tag of a type other than String compares
            // false and reaches the throw instead of failing with a cast error. The comparison is
            // exact, including the folder prefix and the trailing _0.
            if ("layout/activity_about_me_0".equals(tag)) {
              return new ActivityAboutMeBinding(bindingComponent, view);
            }
            // The message appends the tag through string concatenation, so the tag's toString
            // shows up in the error. The exception is unchecked and propagates unchanged out of
            // getDataBinder to the code that asked for the binding.
            throw new IllegalArgumentException("The tag for activity_about_me is invalid. Received: " + tag);
          }
          // Local id 2: (2 - 1) / 50 = 0, which is why this case belongs in group 0.
          case  LAYOUT_ACTIVITYCAMERA: {
            if ("layout/activity_camera_0".equals(tag)) {
              return new ActivityCameraBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCHANGEPASSCODE: {
            if ("layout/activity_change_passcode_0".equals(tag)) {
              return new ActivityChangePasscodeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_change_passcode is invalid. Received: " + tag);
          }
          // Id 4 returns ChatInputBindingImpl, the only binding in this group whose class name
          // ends in Impl.
          case  LAYOUT_ACTIVITYCHAT: {
            if ("layout/activity_chat_0".equals(tag)) {
              // The returned object is still typed as ViewDataBinding, so callers that need the
              // concrete type must cast to ChatInputBindingImpl.
              return new ChatInputBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCHATPHRASECHIP: {
            if ("layout/activity_chat_phrase_chip_0".equals(tag)) {
              return new ActivityChatPhraseChipBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_chat_phrase_chip is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCHATPHRASEROW: {
            if ("layout/activity_chat_phrase_row_0".equals(tag)) {
              return new ActivityChatPhraseRowBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_chat_phrase_row is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCHOOSEROLE: {
            if ("layout/activity_choose_role_0".equals(tag)) {
              return new ActivityChooseRoleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_choose_role is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCONFIRMPROFILEVERIFICATION: {
            if ("layout/activity_confirm_profile_verification_0".equals(tag)) {
              return new ActivityConfirmProfileVerificationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_confirm_profile_verification is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCONTACTSUPPORT: {
            if ("layout/activity_contact_support_0".equals(tag)) {
              return new ActivityContactSupportBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_contact_support is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCONVERSATIONFILTER: {
            if ("layout/activity_conversation_filter_0".equals(tag)) {
              return new ActivityConversationFilterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_conversation_filter is invalid. Received: " + tag);
          }
          // The layout name in the tag check below differs from this constant's name; a view
          // inflated from the named layout is what passes.
          case  LAYOUT_ACTIVITYAPPCODE: {
            // Only the default-folder tag is accepted here, so a copy of this layout placed under
            // a qualified resource folder would fail the check and throw.
            if ("layout/activity_daddyhunt_code_0".equals(tag)) {
              return new ActivityAppCodeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_daddyhunt_code is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYDISCREETAPPICON: {
            if ("layout/activity_discreet_app_icon_0".equals(tag)) {
              return new ActivityDiscreetAppIconBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_discreet_app_icon is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYEDITABOUTME: {
            if ("layout/activity_edit_about_me_0".equals(tag)) {
              return new ActivityEditAboutMeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_edit_about_me is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYEDITPROFILE: {
            if ("layout/activity_edit_profile_0".equals(tag)) {
              return new ActivityEditProfileBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYEMAILSETTINGS: {
            if ("layout/activity_email_settings_0".equals(tag)) {
              return new ActivityEmailSettingsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_email_settings is invalid. Received: " + tag);
          }
          // Id 16 is bound by AppLockBinding even though the layout and constant speak of passcode
          // entry.
          case  LAYOUT_ACTIVITYENTERPASSCODE: {
            if ("layout/activity_enter_passcode_0".equals(tag)) {
              // Callers expecting a passcode-named binding must cast to AppLockBinding, the class
              // this case actually builds.
              return new AppLockBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_enter_passcode is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFACEBOOKALBUMCHOOSER: {
            if ("layout/activity_facebook_album_chooser_0".equals(tag)) {
              return new ActivityFacebookAlbumChooserBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_facebook_album_chooser is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFACEBOOKPHOTOCHOOSER: {
            if ("layout/activity_facebook_photo_chooser_0".equals(tag)) {
              return new ActivityFacebookPhotoChooserBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_facebook_photo_chooser is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFACEBOOKREQUIREDFIELDS: {
            if ("layout/activity_facebook_required_fields_0".equals(tag)) {
              return new ActivityFacebookRequiredFieldsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_facebook_required_fields is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFILTER: {
            if ("layout/activity_filter_0".equals(tag)) {
              return new ActivityFilterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFILTERLOCATIONPICKER: {
            if ("layout/activity_filter_location_picker_0".equals(tag)) {
              return new ActivityFilterLocationPickerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_filter_location_picker is invalid. Received: " + tag);
          }
          // Local id 22 gives (22 - 1) / 50 = 0, so this case stays in group 0.
          case  LAYOUT_ACTIVITYFINGERPRINT: {
            if ("layout/activity_fingerprint_0".equals(tag)) {
              return new ActivityFingerprintBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_fingerprint is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFOLLOWUS: {
            if ("layout/activity_follow_us_0".equals(tag)) {
              return new ActivityFollowUsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_follow_us is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFORCEDUPDATE: {
            if ("layout/activity_forced_update_0".equals(tag)) {
              return new ActivityForcedUpdateBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_forced_update is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGIVEFEEDBACK: {
            if ("layout/activity_give_feedback_0".equals(tag)) {
              return new ActivityGiveFeedbackBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_give_feedback is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYINPUTDATEOFBIRTH: {
            if ("layout/activity_input_date_of_birth_0".equals(tag)) {
              return new ActivityInputDateOfBirthBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_input_date_of_birth is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYINPUTEMAIL: {
            if ("layout/activity_input_email_0".equals(tag)) {
              return new ActivityInputEmailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_input_email is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYINPUTFIRSTNAME: {
            if ("layout/activity_input_first_name_0".equals(tag)) {
              return new ActivityInputFirstNameBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_input_first_name is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYINPUTPASSWORD: {
            if ("layout/activity_input_password_0".equals(tag)) {
              return new ActivityInputPasswordBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_input_password is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYINPUTROLE: {
            if ("layout/activity_input_role_0".equals(tag)) {
              return new ActivityInputRoleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_input_role is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYINSTAGRAMGALLERY: {
            if ("layout/activity_instagram_gallery_0".equals(tag)) {
              return new ActivityInstagramGalleryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_instagram_gallery is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYINSTAGRAMPHOTOCHOOSER: {
            if ("layout/activity_instagram_photo_chooser_0".equals(tag)) {
              return new ActivityInstagramPhotoChooserBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_instagram_photo_chooser is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLOCATIONPERMISSION: {
            if ("layout/activity_location_permission_0".equals(tag)) {
              return new ActivityLocationPermissionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_location_permission is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLOGIN: {
            if ("layout/activity_log_in_0".equals(tag)) {
              return new ActivityLogInBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_log_in is invalid. Received: " + tag);
          }
          // Id 35 for the main activity layout follows the same single-tag rule: one accepted tag,
          // otherwise an exception.
          case  LAYOUT_ACTIVITYMAIN: {
            if ("layout/activity_main_0".equals(tag)) {
              return new ActivityMainBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMANAGEAPPLOCK: {
            if ("layout/activity_manage_app_lock_0".equals(tag)) {
              return new ActivityManageAppLockBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_manage_app_lock is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMEDIASLIDER: {
            if ("layout/activity_media_slider_0".equals(tag)) {
              return new ActivityMediaSliderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_media_slider is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMIGRATESTATUS: {
            if ("layout/activity_migrate_status_0".equals(tag)) {
              return new ActivityMigrateStatusBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_migrate_status is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMYPROFILE: {
            if ("layout/activity_my_profile_0".equals(tag)) {
              return new ActivityMyProfileBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYNOTIFICATIONPERMISSION: {
            if ("layout/activity_notification_permission_0".equals(tag)) {
              return new ActivityNotificationPermissionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_notification_permission is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYONBOARDING: {
            if ("layout/activity_onboarding_0".equals(tag)) {
              return new ActivityOnboardingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
          }
          // Id 42 constructs PasswordResetBinding, whose name lacks the Activity prefix its layout
          // name suggests.
          case  LAYOUT_ACTIVITYPASSWORDRESET: {
            if ("layout/activity_password_reset_0".equals(tag)) {
              return new PasswordResetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_password_reset is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPASSWORDSETTINGS: {
            if ("layout/activity_password_settings_0".equals(tag)) {
              return new ActivityPasswordSettingsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_password_settings is invalid. Received: " + tag);
          }
          // Id 44: (44 - 1) / 50 = 0, inside group 0.
          case  LAYOUT_ACTIVITYPHOTOUPLOADCROP: {
            if ("layout/activity_photo_upload_crop_0".equals(tag)) {
              return new ActivityPhotoUploadCropBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_photo_upload_crop is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPREMIUM: {
            if ("layout/activity_premium_0".equals(tag)) {
              return new ActivityPremiumBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPRIVATEPHOTOS: {
            if ("layout/activity_private_photos_0".equals(tag)) {
              return new ActivityPrivatePhotosBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_private_photos is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPROFILEVERIFICATION: {
            if ("layout/activity_profile_verification_0".equals(tag)) {
              return new ActivityProfileVerificationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_profile_verification is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYREPORTUSER: {
            if ("layout/activity_report_user_0".equals(tag)) {
              return new ActivityReportUserBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_report_user is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSAVEDFILTERS: {
            if ("layout/activity_saved_filters_0".equals(tag)) {
              return new ActivitySavedFiltersBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_saved_filters is invalid. Received: " + tag);
          }
          // Id 50 is the last case this method holds; a layout numbered 51 must be added to
          // createBindingGroup1 instead.
          case  LAYOUT_ACTIVITYSAVEDPHRASES: {
            if ("layout/activity_saved_phrases_0".equals(tag)) {
              return new ActivitySavedPhrasesBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_saved_phrases is invalid. Received: " + tag);
          }
    }
    // Returned only for a local id with no case here, which can happen only if a constant's number
    // and the group holding its case disagree. getDataBinder passes this null straight back to its
    // caller.
    return null;
  }

  /**
   * Builds bindings for local ids 51 to 100 under the same contract as group 0: the tag is
   * non-null on entry, and each case returns a binding or throws.
   */
  private final ViewDataBinding createBindingGroup1(DataBindingComponent bindingComponent, View view,
      int LayoutId, Object tag) {
    switch(LayoutId) {
          // Id 51 is the first case here; (51 - 1) / 50 = 1 is what routes it to this method.
          case  LAYOUT_ACTIVITYSEARCH: {
            if ("layout/activity_search_0".equals(tag)) {
              return new ActivitySearchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSIGNUP: {
            if ("layout/activity_sign_up_0".equals(tag)) {
              return new ActivitySignUpBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSNAPEXPIRINGPHOTO: {
            if ("layout/activity_snap_expiring_photo_0".equals(tag)) {
              return new ActivitySnapExpiringPhotoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_snap_expiring_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSNAPVIDEO: {
            if ("layout/activity_snap_video_0".equals(tag)) {
              return new ActivitySnapVideoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_snap_video is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSTIGMAFREE: {
            if ("layout/activity_stigma_free_0".equals(tag)) {
              return new ActivityStigmaFreeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_stigma_free is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYTESTINGREMIND: {
            if ("layout/activity_testing_remind_0".equals(tag)) {
              return new ActivityTestingRemindBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_testing_remind is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYTRAVEL: {
            if ("layout/activity_travel_0".equals(tag)) {
              return new ActivityTravelBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_travel is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYTYPECHOICE: {
            if ("layout/activity_type_choice_0".equals(tag)) {
              return new ActivityTypeChoiceBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_type_choice is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYUNLOCKEDALBUMS: {
            if ("layout/activity_unlocked_albums_0".equals(tag)) {
              return new ActivityUnlockedAlbumsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_unlocked_albums is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYUPDATEPOSITION: {
            if ("layout/activity_update_position_0".equals(tag)) {
              return new ActivityUpdatePositionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_update_position is invalid. Received: " + tag);
          }
          // Id 61 returns StatefulLayoutBinding, so code using the user profile activity layout
          // works with that class.
          case  LAYOUT_ACTIVITYUSERPROFILE: {
            if ("layout/activity_user_profile_0".equals(tag)) {
              // As with the other mismatched names, only this line ties the profile layout to
              // StatefulLayoutBinding.
              return new StatefulLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYVERIFICATIONCAMERA: {
            if ("layout/activity_verification_camera_0".equals(tag)) {
              return new ActivityVerificationCameraBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_verification_camera is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYVERIFYEMAIL: {
            if ("layout/activity_verify_email_0".equals(tag)) {
              return new ActivityVerifyEmailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_verify_email is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYVERIFYPHOTOS: {
            if ("layout/activity_verify_photos_0".equals(tag)) {
              return new ActivityVerifyPhotosBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_verify_photos is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYWEBVIEW: {
            if ("layout/activity_web_view_0".equals(tag)) {
              return new ActivityWebViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
          }
          // This case accepts two tags, one per resource variant of the same layout, and builds a
          // different binding class for each. The default-folder tag is checked first, though the
          // two strings can never both match, so the order does not change the result.
          case  LAYOUT_ACTIVITYWELCOME: {
            if ("layout/activity_welcome_0".equals(tag)) {
              return new ActivityWelcomeBinding(bindingComponent, view);
            }
            // The sw600dp prefix identifies the copy of the layout from the sw600dp resource
            // folder; such a view gets ActivityWelcomeSw600dpBinding instead of the default class.
            if ("layout-sw600dp/activity_welcome_0".equals(tag)) {
              return new ActivityWelcomeSw600dpBinding(bindingComponent, view);
            }
            // Reached only when neither variant's tag matches, so the error names the layout once
            // for both variants.
            throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
          }
          case  LAYOUT_ADAPTERPROGRESSFOOTER: {
            if ("layout/adapter_progress_footer_0".equals(tag)) {
              return new AdapterProgressFooterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for adapter_progress_footer is invalid. Received: " + tag);
          }
          case  LAYOUT_BOTTOMSHEETAUTOLOCKTIME: {
            if ("layout/bottom_sheet_auto_lock_time_0".equals(tag)) {
              return new BottomSheetAutoLockTimeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for bottom_sheet_auto_lock_time is invalid. Received: " + tag);
          }
          case  LAYOUT_BOTTOMSHEETDIALOG: {
            if ("layout/bottom_sheet_dialog_0".equals(tag)) {
              return new BottomSheetDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for bottom_sheet_dialog is invalid. Received: " + tag);
          }
          // Id 70 constructs BottomSheetMivoViaBinding; the layout name in the tag check is the
          // one to search for in resources.
          case  LAYOUT_BOTTOMSHEETDISCREETICON: {
            if ("layout/bottom_sheet_discreet_icon_0".equals(tag)) {
              return new BottomSheetMivoViaBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for bottom_sheet_discreet_icon is invalid. Received: " + tag);
          }
          case  LAYOUT_BOTTOMSHEETHEIGHTPICKER: {
            if ("layout/bottomsheet_height_picker_0".equals(tag)) {
              return new BottomsheetHeightPickerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for bottomsheet_height_picker is invalid. Received: " + tag);
          }
          case  LAYOUT_BOTTOMSHEETPREFERAGE: {
            if ("layout/bottomsheet_prefer_age_0".equals(tag)) {
              return new BottomsheetPreferAgeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for bottomsheet_prefer_age is invalid. Received: " + tag);
          }
          case  LAYOUT_BOTTOMSHEETSELECTWEIGHT: {
            if ("layout/bottomsheet_select_weight_0".equals(tag)) {
              return new BottomsheetSelectWeightBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for bottomsheet_select_weight is invalid. Received: " + tag);
          }
          case  LAYOUT_CHIPTEXTVIEW: {
            if ("layout/chip_text_view_0".equals(tag)) {
              return new ChipTextViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for chip_text_view is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGABOUT: {
            if ("layout/dialog_about_0".equals(tag)) {
              return new DialogAboutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_about is invalid. Received: " + tag);
          }
          // Id 76: (76 - 1) / 50 = 1, so this dialog's case lives here with the activity layouts
          // from 51.
          case  LAYOUT_DIALOGBODYHAIRBOTTOMSHEET: {
            if ("layout/dialog_body_hair_bottom_sheet_0".equals(tag)) {
              return new DialogBodyHairBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_body_hair_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGBODYHAIRMULTIPLEBOTTOMSHEET: {
            if ("layout/dialog_body_hair_multiple_bottom_sheet_0".equals(tag)) {
              return new DialogBodyHairMultipleBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_body_hair_multiple_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGBUILDBOTTOMSHEET: {
            if ("layout/dialog_build_bottom_sheet_0".equals(tag)) {
              return new DialogBuildBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_build_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGBUILDMULTIPLEBOTTOMSHEET: {
            if ("layout/dialog_build_multiple_bottom_sheet_0".equals(tag)) {
              return new DialogBuildMultipleBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_build_multiple_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGCHATEMOJIBOTTOMSHEET: {
            if ("layout/dialog_chat_emoji_bottom_sheet_0".equals(tag)) {
              return new DialogChatEmojiBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_chat_emoji_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGCHATGALLERYBOTTOMSHEET: {
            if ("layout/dialog_chat_gallery_bottom_sheet_0".equals(tag)) {
              return new DialogChatGalleryBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_chat_gallery_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGCHATGIFBOTTOMSHEET: {
            if ("layout/dialog_chat_gif_bottom_sheet_0".equals(tag)) {
              return new DialogChatGifBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_chat_gif_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGCHATPHRASESBOTTOMSHEET: {
            if ("layout/dialog_chat_phrases_bottom_sheet_0".equals(tag)) {
              return new DialogChatPhrasesBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_chat_phrases_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGETHNICITYBOTTOMSHEET: {
            if ("layout/dialog_ethnicity_bottom_sheet_0".equals(tag)) {
              return new DialogEthnicityBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_ethnicity_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGETHNICITYMULTIPLEBOTTOMSHEET: {
            if ("layout/dialog_ethnicity_multiple_bottom_sheet_0".equals(tag)) {
              return new DialogEthnicityMultipleBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_ethnicity_multiple_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGFILTERSEXUALPOSITIONSBOTTOMSHEET: {
            if ("layout/dialog_filter_sexual_positions_bottom_sheet_0".equals(tag)) {
              return new DialogFilterSexualPositionsBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_filter_sexual_positions_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGGRIDPREMIUM: {
            if ("layout/dialog_grid_premium_0".equals(tag)) {
              return new DialogGridPremiumBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_grid_premium is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGGRRRRMESSAGE: {
            if ("layout/dialog_grrrr_message_0".equals(tag)) {
              return new DialogGrrrrMessageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_grrrr_message is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGHEIGHTEDITOR: {
            if ("layout/dialog_height_editor_0".equals(tag)) {
              return new DialogHeightEditorBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_height_editor is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGHIVSTATUSBOTTOMSHEET: {
            if ("layout/dialog_hiv_status_bottom_sheet_0".equals(tag)) {
              return new DialogHivStatusBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_hiv_status_bottom_sheet is invalid. Received: " + tag);
          }
          // Id 91 belongs to group 1 since (91 - 1) / 50 = 1.
          case  LAYOUT_DIALOGHIVSTATUSMULTIPLEBOTTOMSHEET: {
            if ("layout/dialog_hiv_status_multiple_bottom_sheet_0".equals(tag)) {
              return new DialogHivStatusMultipleBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_hiv_status_multiple_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGINFORMATION: {
            if ("layout/dialog_information_0".equals(tag)) {
              return new DialogInformationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_information is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGLOOKINGFORBOTTOMSHEET: {
            if ("layout/dialog_looking_for_bottom_sheet_0".equals(tag)) {
              return new DialogLookingForBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_looking_for_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGMAINTENANCE: {
            if ("layout/dialog_maintenance_0".equals(tag)) {
              return new DialogMaintenanceBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_maintenance is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGNAME: {
            if ("layout/dialog_name_0".equals(tag)) {
              return new DialogNameBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_name is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGNOTE: {
            if ("layout/dialog_note_0".equals(tag)) {
              return new DialogNoteBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_note is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPREFERREDAGERANGEBOTTOMSHEET: {
            if ("layout/dialog_preferred_age_range_bottom_sheet_0".equals(tag)) {
              return new DialogPreferredAgeRangeBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_preferred_age_range_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGRELATIONSHIPSTATUSBOTTOMSHEET: {
            if ("layout/dialog_relationship_status_bottom_sheet_0".equals(tag)) {
              return new DialogRelationshipStatusBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_relationship_status_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGSAFERSEXPRACTICESBOTTOMSHEET: {
            if ("layout/dialog_safer_sex_practices_bottom_sheet_0".equals(tag)) {
              return new DialogSaferSexPracticesBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_safer_sex_practices_bottom_sheet is invalid. Received: " + tag);
          }
          // Id 100 is the final case of this method; id 101 and above go to createBindingGroup2.
          case  LAYOUT_DIALOGSAFERSEXPRACTICESMULTIPLEBOTTOMSHEET: {
            if ("layout/dialog_safer_sex_practices_multiple_bottom_sheet_0".equals(tag)) {
              return new DialogSaferSexPracticesMultipleBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_safer_sex_practices_multiple_bottom_sheet is invalid. Received: " + tag);
          }
    }
    // Null here means an id in 51 to 100 without a case in this switch, the same mismatch
    // described for group 0.
    return null;
  }

  /**
   * Builds bindings for local ids 101 to 150, holding the remaining dialogs, the generic and
   * name-entry sheets and the fragment layouts up to fragment_visitors.
   */
  private final ViewDataBinding createBindingGroup2(DataBindingComponent bindingComponent, View view,
      int LayoutId, Object tag) {
    switch(LayoutId) {
          // Id 101 opens this group: (101 - 1) / 50 = 2.
          case  LAYOUT_DIALOGSEXUALHEALTHSTRATEGY: {
            if ("layout/dialog_sexual_health_strategy_0".equals(tag)) {
              return new DialogSexualHealthStrategyBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_sexual_health_strategy is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGSEXUALPOSITIONSBOTTOMSHEET: {
            if ("layout/dialog_sexual_positions_bottom_sheet_0".equals(tag)) {
              return new DialogSexualPositionsBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_sexual_positions_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGSOCIAL: {
            if ("layout/dialog_social_0".equals(tag)) {
              return new DialogSocialBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_social is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGSOCIALUSERNAME: {
            if ("layout/dialog_social_username_0".equals(tag)) {
              return new DialogSocialUsernameBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_social_username is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGSTANDARD: {
            if ("layout/dialog_standard_0".equals(tag)) {
              return new DialogStandardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_standard is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGSUSPENDEMAILDEVICE: {
            if ("layout/dialog_suspend_email_device_0".equals(tag)) {
              return new DialogSuspendEmailDeviceBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_suspend_email_device is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGTESTINGPRACTICESBOTTOMSHEET: {
            if ("layout/dialog_testing_practices_bottom_sheet_0".equals(tag)) {
              return new DialogTestingPracticesBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_testing_practices_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGTYPEBOTTOMSHEET: {
            if ("layout/dialog_type_bottom_sheet_0".equals(tag)) {
              return new DialogTypeBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_type_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGTYPEMULTIPLEBOTTOMSHEET: {
            if ("layout/dialog_type_multiple_bottom_sheet_0".equals(tag)) {
              return new DialogTypeMultipleBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_type_multiple_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGUSERPROFILEMORE: {
            if ("layout/dialog_user_profile_more_0".equals(tag)) {
              return new DialogUserProfileMoreBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_user_profile_more is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGVERIFICATIONSTATUSBOTTOMSHEET: {
            if ("layout/dialog_verification_status_bottom_sheet_0".equals(tag)) {
              return new DialogVerificationStatusBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_verification_status_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGVISITORSPREMIUM: {
            if ("layout/dialog_visitors_premium_0".equals(tag)) {
              return new DialogVisitorsPremiumBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_visitors_premium is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGWEIGHTEDITOR: {
            if ("layout/dialog_weight_editor_0".equals(tag)) {
              return new DialogWeightEditorBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_weight_editor is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGWHEREILIVEBOTTOMSHEET: {
            if ("layout/dialog_where_i_live_bottom_sheet_0".equals(tag)) {
              return new DialogWhereILiveBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_where_i_live_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITPRIVATEPHOTOSACTIVITY: {
            if ("layout/edit_private_photos_activity_0".equals(tag)) {
              return new EditPrivatePhotosActivityBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for edit_private_photos_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITRECENTMEDIAACTIVITY: {
            if ("layout/edit_recent_media_activity_0".equals(tag)) {
              return new EditRecentMediaActivityBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for edit_recent_media_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_EMPTYSTATEGENERIC: {
            if ("layout/empty_state_generic_0".equals(tag)) {
              return new EmptyStateGenericBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for empty_state_generic is invalid. Received: " + tag);
          }
          case  LAYOUT_ENTERNAMEBOTTOMSHEET: {
            if ("layout/enter_name_bottomsheet_0".equals(tag)) {
              return new EnterNameBottomsheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for enter_name_bottomsheet is invalid. Received: " + tag);
          }
          // Id 119: (119 - 1) / 50 = 2, so the fragment layouts start inside group 2 rather than a
          // group of their own.
          case  LAYOUT_FRAGMENTBLOCKEDUSERS: {
            if ("layout/fragment_blocked_users_0".equals(tag)) {
              return new FragmentBlockedUsersBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_blocked_users is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCONTACTSUPPORTDETAILS: {
            if ("layout/fragment_contact_support_details_0".equals(tag)) {
              return new FragmentContactSupportDetailsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_contact_support_details is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCONTACTSUPPORTREASONS: {
            if ("layout/fragment_contact_support_reasons_0".equals(tag)) {
              return new FragmentContactSupportReasonsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_contact_support_reasons is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCONVERSATIONS: {
            if ("layout/fragment_conversations_0".equals(tag)) {
              return new FragmentConversationsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_conversations is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDISCOVERTAB: {
            if ("layout/fragment_discover_tab_0".equals(tag)) {
              return new FragmentDiscoverTabBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_discover_tab is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITACCOUNT: {
            if ("layout/fragment_edit_account_0".equals(tag)) {
              return new FragmentEditAccountBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_account is invalid. Received: " + tag);
          }
          // Id 125 builds MyProfileEditBinding. The old layout with a similar name is a separate
          // case at 234 and builds a different class.
          case  LAYOUT_FRAGMENTEDITPERSONALINFO: {
            if ("layout/fragment_edit_personal_info_0".equals(tag)) {
              // Callers wanting the personal-info fragment binding receive MyProfileEditBinding
              // typed as ViewDataBinding and must cast to that class.
              return new MyProfileEditBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_personal_info is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITPHOTOS: {
            if ("layout/fragment_edit_photos_0".equals(tag)) {
              return new FragmentEditPhotosBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_photos is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITPRIVACY: {
            if ("layout/fragment_edit_privacy_0".equals(tag)) {
              return new FragmentEditPrivacyBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_privacy is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITPROFILE: {
            if ("layout/fragment_edit_profile_0".equals(tag)) {
              return new FragmentEditProfileBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFAVORITES: {
            if ("layout/fragment_favorites_0".equals(tag)) {
              return new FragmentFavoritesBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGENERICGRID: {
            if ("layout/fragment_generic_grid_0".equals(tag)) {
              return new FragmentGenericGridBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_generic_grid is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGLOBALGRID: {
            if ("layout/fragment_global_grid_0".equals(tag)) {
              return new FragmentGlobalGridBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_global_grid is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGRID: {
            if ("layout/fragment_grid_0".equals(tag)) {
              return new FragmentGridBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_grid is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTNEARBYGRID: {
            if ("layout/fragment_nearby_grid_0".equals(tag)) {
              return new FragmentNearbyGridBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_nearby_grid is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTNOTIFICATIONS: {
            if ("layout/fragment_notifications_0".equals(tag)) {
              return new FragmentNotificationsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
          }
          // The tag literal below uses the layout resource name, which differs from this
          // constant's name, as at id 11.
          case  LAYOUT_FRAGMENTONBOARDINGAPPCODE: {
            if ("layout/fragment_onboarding_daddyhunt_code_0".equals(tag)) {
              return new FragmentOnboardingAppCodeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_daddyhunt_code is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDINGLOCATION: {
            if ("layout/fragment_onboarding_location_0".equals(tag)) {
              return new FragmentOnboardingLocationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_location is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDINGPHOTO: {
            if ("layout/fragment_onboarding_photo_0".equals(tag)) {
              return new FragmentOnboardingPhotoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDINGVERIFICATION: {
            if ("layout/fragment_onboarding_verification_0".equals(tag)) {
              return new FragmentOnboardingVerificationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_verification is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPREMIUM: {
            if ("layout/fragment_premium_0".equals(tag)) {
              return new FragmentPremiumBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_premium is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPRIVATEPHOTOS: {
            if ("layout/fragment_private_photos_0".equals(tag)) {
              return new FragmentPrivatePhotosBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_private_photos is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRECEIVEDALBUMS: {
            if ("layout/fragment_received_albums_0".equals(tag)) {
              return new FragmentReceivedAlbumsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_received_albums is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTREPORTUSERAPPROVAL: {
            if ("layout/fragment_report_user_approval_0".equals(tag)) {
              return new FragmentReportUserApprovalBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_report_user_approval is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTREPORTUSERPROBLEMDESCRIPTION: {
            if ("layout/fragment_report_user_problem_description_0".equals(tag)) {
              return new FragmentReportUserProblemDescriptionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_report_user_problem_description is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTREPORTUSERREASON: {
            if ("layout/fragment_report_user_reason_0".equals(tag)) {
              return new FragmentReportUserReasonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_report_user_reason is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTREPORTUSERSUBMITTEDSUCCESSFULLY: {
            if ("layout/fragment_report_user_submitted_successfully_0".equals(tag)) {
              return new FragmentReportUserSubmittedSuccessfullyBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_report_user_submitted_successfully is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSNAPPHOTO: {
            if ("layout/fragment_snap_photo_0".equals(tag)) {
              return new FragmentSnapPhotoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_snap_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPLASH: {
            if ("layout/fragment_splash_0".equals(tag)) {
              return new FragmentSplashBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTUNLOCKEDFORALBUMS: {
            if ("layout/fragment_unlocked_for_albums_0".equals(tag)) {
              return new FragmentUnlockedForAlbumsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_unlocked_for_albums is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTUSERPROFILE: {
            if ("layout/fragment_user_profile_0".equals(tag)) {
              return new FragmentUserProfileBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
          }
          // Id 150 is the last case of group 2, since (150 - 1) / 50 = 2.
          case  LAYOUT_FRAGMENTVISITORS: {
            if ("layout/fragment_visitors_0".equals(tag)) {
              return new FragmentVisitorsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_visitors is invalid. Received: " + tag);
          }
    }
    // Null is returned only for an id between 101 and 150 that has no case in this switch.
    return null;
  }

  /**
   * Builds bindings for local ids 151 to 200, covering the remaining fragments, the header and the
   * first item layouts.
   */
  private final ViewDataBinding createBindingGroup3(DataBindingComponent bindingComponent, View view,
      int LayoutId, Object tag) {
    switch(LayoutId) {
          // Id 151 is the first case here: (151 - 1) / 50 = 3.
          case  LAYOUT_FRAGMENTWEBAPP: {
            if ("layout/fragment_web_app_0".equals(tag)) {
              return new FragmentWebAppBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_web_app is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTWHEREILIVEBOTTOMSHEET: {
            if ("layout/fragment_where_i_live_bottom_sheet_0".equals(tag)) {
              return new FragmentWhereILiveBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_where_i_live_bottom_sheet is invalid. Received: " + tag);
          }
          // Id 153 follows the usual single-tag rule; a header layout copied to a qualified folder
          // would throw here.
          case  LAYOUT_HEADER: {
            if ("layout/header_0".equals(tag)) {
              return new HeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMADDITIONALFILTER: {
            if ("layout/item_additional_filter_0".equals(tag)) {
              return new ItemAdditionalFilterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_additional_filter is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBENEFIT: {
            if ("layout/item_benefit_0".equals(tag)) {
              return new ItemBenefitBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_benefit is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBIGMYPICTURE: {
            if ("layout/item_big_my_picture_0".equals(tag)) {
              return new ItemBigMyPictureBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_big_my_picture is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBIGUSERPICTURE: {
            if ("layout/item_big_user_picture_0".equals(tag)) {
              return new ItemBigUserPictureBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_big_user_picture is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBLOCKEDUSER: {
            if ("layout/item_blocked_user_0".equals(tag)) {
              return new ItemBlockedUserBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_blocked_user is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATEXPIRINGOTHERPHOTO: {
            if ("layout/item_chat_expiring_other_photo_0".equals(tag)) {
              return new ItemChatExpiringOtherPhotoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_expiring_other_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATEXPIRINGPHOTOS: {
            if ("layout/item_chat_expiring_photos_0".equals(tag)) {
              return new ItemChatExpiringPhotosBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_expiring_photos is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATMYEMOTICON: {
            if ("layout/item_chat_my_emoticon_0".equals(tag)) {
              return new ItemChatMyEmoticonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_my_emoticon is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATMYGIPHY: {
            if ("layout/item_chat_my_giphy_0".equals(tag)) {
              return new ItemChatMyGiphyBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_my_giphy is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATMYGRRRR: {
            if ("layout/item_chat_my_grrrr_0".equals(tag)) {
              return new ItemChatMyGrrrrBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_my_grrrr is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATMYLOCATION: {
            if ("layout/item_chat_my_location_0".equals(tag)) {
              return new ItemChatMyLocationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_my_location is invalid. Received: " + tag);
          }
          // Id 165 is the first of a side-by-side pair with id 178; both cases sit in this group,
          // since (165 - 1) / 50 and (178 - 1) / 50 both equal 3.
          case  LAYOUT_ITEMCHATMYMESSAGE: {
            if ("layout/item_chat_my_message_0".equals(tag)) {
              return new ItemChatMyMessageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_my_message is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATMYMESSAGEDELETED: {
            if ("layout/item_chat_my_message_deleted_0".equals(tag)) {
              return new ItemChatMyMessageDeletedBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_my_message_deleted is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATMYRATING: {
            if ("layout/item_chat_my_rating_0".equals(tag)) {
              return new ItemChatMyRatingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_my_rating is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATMYREQUESTINFO: {
            if ("layout/item_chat_my_request_info_0".equals(tag)) {
              return new ItemChatMyRequestInfoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_my_request_info is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATMYSNAP: {
            if ("layout/item_chat_my_snap_0".equals(tag)) {
              return new ItemChatMySnapBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_my_snap is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATMYSTICKER: {
            if ("layout/item_chat_my_sticker_0".equals(tag)) {
              return new ItemChatMyStickerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_my_sticker is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATMYUNSUPPORTED: {
            if ("layout/item_chat_my_unsupported_0".equals(tag)) {
              return new ItemChatMyUnsupportedBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_my_unsupported is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATMYVIDEO: {
            if ("layout/item_chat_my_video_0".equals(tag)) {
              return new ItemChatMyVideoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_my_video is invalid. Received: " + tag);
          }
          // Id 173: (173 - 1) / 50 = 3.
          case  LAYOUT_ITEMCHATNONPREMIUM: {
            if ("layout/item_chat_non_premium_0".equals(tag)) {
              return new ItemChatNonPremiumBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_non_premium is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATOTHEREMOTICON: {
            if ("layout/item_chat_other_emoticon_0".equals(tag)) {
              return new ItemChatOtherEmoticonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_other_emoticon is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATOTHERGIPHY: {
            if ("layout/item_chat_other_giphy_0".equals(tag)) {
              return new ItemChatOtherGiphyBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_other_giphy is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATOTHERGRRRR: {
            if ("layout/item_chat_other_grrrr_0".equals(tag)) {
              return new ItemChatOtherGrrrrBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_other_grrrr is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATOTHERLOCATION: {
            if ("layout/item_chat_other_location_0".equals(tag)) {
              return new ItemChatOtherLocationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_other_location is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATOTHERMESSAGE: {
            if ("layout/item_chat_other_message_0".equals(tag)) {
              return new ItemChatOtherMessageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_other_message is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATOTHERMESSAGEDELETED: {
            if ("layout/item_chat_other_message_deleted_0".equals(tag)) {
              return new ItemChatOtherMessageDeletedBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_other_message_deleted is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATOTHERRATING: {
            if ("layout/item_chat_other_rating_0".equals(tag)) {
              return new ItemChatOtherRatingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_other_rating is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATOTHERREQUESTINFO: {
            if ("layout/item_chat_other_request_info_0".equals(tag)) {
              return new ItemChatOtherRequestInfoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_other_request_info is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATOTHERSNAP: {
            if ("layout/item_chat_other_snap_0".equals(tag)) {
              return new ItemChatOtherSnapBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_other_snap is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATOTHERSTICKER: {
            if ("layout/item_chat_other_sticker_0".equals(tag)) {
              return new ItemChatOtherStickerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_other_sticker is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATOTHERUNSUPPORTED: {
            if ("layout/item_chat_other_unsupported_0".equals(tag)) {
              return new ItemChatOtherUnsupportedBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_other_unsupported is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATOTHERVIDEO: {
            if ("layout/item_chat_other_video_0".equals(tag)) {
              return new ItemChatOtherVideoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_other_video is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATSECTIONHEADER: {
            if ("layout/item_chat_section_header_0".equals(tag)) {
              return new ItemChatSectionHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_section_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATSEEN: {
            if ("layout/item_chat_seen_0".equals(tag)) {
              return new ItemChatSeenBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_seen is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATSYSTEM: {
            if ("layout/item_chat_system_0".equals(tag)) {
              return new ItemChatSystemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_system is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHATTYPING: {
            if ("layout/item_chat_typing_0".equals(tag)) {
              return new ItemChatTypingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_chat_typing is invalid. Received: " + tag);
          }
          // Id 190: (190 - 1) / 50 = 3, still in this group.
          case  LAYOUT_ITEMCONVERSATION: {
            if ("layout/item_conversation_0".equals(tag)) {
              return new ItemConversationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCONVERSATIONOTHERHEADER: {
            if ("layout/item_conversation_other_header_0".equals(tag)) {
              return new ItemConversationOtherHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_conversation_other_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCONVERSATIONTODAYHEADER: {
            if ("layout/item_conversation_today_header_0".equals(tag)) {
              return new ItemConversationTodayHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_conversation_today_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMDISCOVERENCOUNTERNEWBLUR: {
            if ("layout/item_discover_encounter_new_blur_0".equals(tag)) {
              return new ItemDiscoverEncounterNewBlurBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_discover_encounter_new_blur is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMEDITPHOTOS: {
            if ("layout/item_edit_photos_0".equals(tag)) {
              return new ItemEditPhotosBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_edit_photos is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMEDITPHOTOSNEW: {
            if ("layout/item_edit_photos_new_0".equals(tag)) {
              return new ItemEditPhotosNewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_edit_photos_new is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMEMOTICON: {
            if ("layout/item_emoticon_0".equals(tag)) {
              return new ItemEmoticonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_emoticon is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMFACEBOOKALBUM: {
            if ("layout/item_facebook_album_0".equals(tag)) {
              return new ItemFacebookAlbumBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_facebook_album is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMFACEBOOKPHOTO: {
            if ("layout/item_facebook_photo_0".equals(tag)) {
              return new ItemFacebookPhotoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_facebook_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMFILTERENUMSELECTOR: {
            if ("layout/item_filter_enum_selector_0".equals(tag)) {
              return new ItemFilterEnumSelectorBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_filter_enum_selector is invalid. Received: " + tag);
          }
          // Id 200 is the final case of group 3; 201 already belongs to createBindingGroup4.
          case  LAYOUT_ITEMGIPHY: {
            if ("layout/item_giphy_0".equals(tag)) {
              return new ItemGiphyBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_giphy is invalid. Received: " + tag);
          }
    }
    // Null only for an id between 151 and 200 that has no case in this switch.
    return null;
  }

  /**
   * Builds bindings for local ids 201 to 250, covering grid, picker and list items, the old
   * layouts and the placeholders.
   */
  private final ViewDataBinding createBindingGroup4(DataBindingComponent bindingComponent, View view,
      int LayoutId, Object tag) {
    switch(LayoutId) {
          // Id 201 opens this group: (201 - 1) / 50 = 4.
          case  LAYOUT_ITEMGLOBALSPANNABLEENCOUNTERNEW: {
            if ("layout/item_global_spannable_encounter_new_0".equals(tag)) {
              return new ItemGlobalSpannableEncounterNewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_global_spannable_encounter_new is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMGRIDENCOUNTER: {
            if ("layout/item_grid_encounter_0".equals(tag)) {
              return new ItemGridEncounterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_grid_encounter is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMGRIDENCOUNTERNEW: {
            if ("layout/item_grid_encounter_new_0".equals(tag)) {
              return new ItemGridEncounterNewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_grid_encounter_new is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMGRIDENCOUNTERNEWBLUR: {
            if ("layout/item_grid_encounter_new_blur_0".equals(tag)) {
              return new ItemGridEncounterNewBlurBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_grid_encounter_new_blur is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMGRIDFOOTER: {
            if ("layout/item_grid_footer_0".equals(tag)) {
              return new ItemGridFooterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_grid_footer is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMGRIDME: {
            if ("layout/item_grid_me_0".equals(tag)) {
              return new ItemGridMeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_grid_me is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMGRIDNEWHEADER: {
            if ("layout/item_grid_new_header_0".equals(tag)) {
              return new ItemGridNewHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_grid_new_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMINSTAGRAMGALLERY: {
            if ("layout/item_instagram_gallery_0".equals(tag)) {
              return new ItemInstagramGalleryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_instagram_gallery is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMINSTAGRAMPHOTO: {
            if ("layout/item_instagram_photo_0".equals(tag)) {
              return new ItemInstagramPhotoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_instagram_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMINSTAGRAMPREVIEWPICTURE: {
            if ("layout/item_instagram_preview_picture_0".equals(tag)) {
              return new ItemInstagramPreviewPictureBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_instagram_preview_picture is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMINSTAGRAMSHOWMORE: {
            if ("layout/item_instagram_show_more_0".equals(tag)) {
              return new ItemInstagramShowMoreBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_instagram_show_more is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMNEARBYPREMIUMFOOTER: {
            if ("layout/item_nearby_premium_footer_0".equals(tag)) {
              return new ItemNearbyPremiumFooterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_nearby_premium_footer is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPHOTOFILTER: {
            if ("layout/item_photo_filter_0".equals(tag)) {
              return new ItemPhotoFilterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_photo_filter is invalid. Received: " + tag);
          }
          // Id 214 accepts a default tag and a landscape tag and builds a different binding class
          // for each.
          case  LAYOUT_ITEMPOPUPENCOUNTER: {
            if ("layout/item_popup_encounter_0".equals(tag)) {
              return new ItemPopupEncounterBinding(bindingComponent, view);
            }
            // The layout-land prefix marks the landscape copy of this layout, which gets
            // ItemPopupEncounterLandBinding; any other tag falls through to the throw.
            if ("layout-land/item_popup_encounter_0".equals(tag)) {
              return new ItemPopupEncounterLandBinding(bindingComponent, view);
            }
            // The single message covers both variants and includes the tag that was actually
            // received.
            throw new IllegalArgumentException("The tag for item_popup_encounter is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPREMIUMFEATURE: {
            if ("layout/item_premium_feature_0".equals(tag)) {
              return new ItemPremiumFeatureBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_premium_feature is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPREMIUMPLAN: {
            if ("layout/item_premium_plan_0".equals(tag)) {
              return new ItemPremiumPlanBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_premium_plan is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPRIVATENONPREMIUMPHOTOS: {
            if ("layout/item_private_non_premium_photos_0".equals(tag)) {
              return new ItemPrivateNonPremiumPhotosBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_private_non_premium_photos is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPRIVATEPHOTOS: {
            if ("layout/item_private_photos_0".equals(tag)) {
              return new ItemPrivatePhotosBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_private_photos is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRECENTCHOOSEPHOTOS: {
            if ("layout/item_recent_choose_photos_0".equals(tag)) {
              return new ItemRecentChoosePhotosBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_recent_choose_photos is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRECENTLOADERPHOTOS: {
            if ("layout/item_recent_loader_photos_0".equals(tag)) {
              return new ItemRecentLoaderPhotosBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_recent_loader_photos is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRECENTPHOTOS: {
            if ("layout/item_recent_photos_0".equals(tag)) {
              return new ItemRecentPhotosBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_recent_photos is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRECENTVIDEOS: {
            if ("layout/item_recent_videos_0".equals(tag)) {
              return new ItemRecentVideosBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_recent_videos is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSAVEDFILTERS: {
            if ("layout/item_saved_filters_0".equals(tag)) {
              return new ItemSavedFiltersBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_saved_filters is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSAVEDPHRASESITEM: {
            if ("layout/item_saved_phrases_item_0".equals(tag)) {
              return new ItemSavedPhrasesItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_saved_phrases_item is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSNAP: {
            if ("layout/item_snap_0".equals(tag)) {
              return new ItemSnapBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_snap is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSPANNABLEENCOUNTERNEW: {
            if ("layout/item_spannable_encounter_new_0".equals(tag)) {
              return new ItemSpannableEncounterNewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_spannable_encounter_new is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSTICKER: {
            if ("layout/item_sticker_0".equals(tag)) {
              return new ItemStickerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_sticker is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMUNLOCKEDALBUMSINTERVALHEADER: {
            if ("layout/item_unlocked_albums_interval_header_0".equals(tag)) {
              return new ItemUnlockedAlbumsIntervalHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_unlocked_albums_interval_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMVIDEO: {
            if ("layout/item_video_0".equals(tag)) {
              return new ItemVideoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMVISITORSENCOUNTER: {
            if ("layout/item_visitors_encounter_0".equals(tag)) {
              return new ItemVisitorsEncounterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_visitors_encounter is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMVISITORSFIRSTENCOUNTER: {
            if ("layout/item_visitors_first_encounter_0".equals(tag)) {
              return new ItemVisitorsFirstEncounterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_visitors_first_encounter is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTKEYPADVIEW: {
            if ("layout/layout_keypad_view_0".equals(tag)) {
              return new LayoutKeypadViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_keypad_view is invalid. Received: " + tag);
          }
          // Id 233 binds the old edit-account layout to its own class, separate from the case at
          // 124.
          case  LAYOUT_OLDFRAGMENTEDITACCOUNT: {
            if ("layout/old_fragment_edit_account_0".equals(tag)) {
              return new OldFragmentEditAccountBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for old_fragment_edit_account is invalid. Received: " + tag);
          }
          // Id 234 likewise keeps the old personal-info layout apart from MyProfileEditBinding at
          // 125.
          case  LAYOUT_OLDFRAGMENTEDITPERSONALINFO: {
            if ("layout/old_fragment_edit_personal_info_0".equals(tag)) {
              return new OldFragmentEditPersonalInfoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for old_fragment_edit_personal_info is invalid. Received: " + tag);
          }
          // The placeholder layouts from 235 to 247 all divide to group 4, for example (247 - 1) /
          // 50 = 4.
          case  LAYOUT_PLACEHOLDEREMPTYBLOCKED: {
            if ("layout/placeholder_empty_blocked_0".equals(tag)) {
              return new PlaceholderEmptyBlockedBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for placeholder_empty_blocked is invalid. Received: " + tag);
          }
          case  LAYOUT_PLACEHOLDEREMPTYCHAT: {
            if ("layout/placeholder_empty_chat_0".equals(tag)) {
              return new PlaceholderEmptyChatBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for placeholder_empty_chat is invalid. Received: " + tag);
          }
          case  LAYOUT_PLACEHOLDEREMPTYCONVERSATIONS: {
            if ("layout/placeholder_empty_conversations_0".equals(tag)) {
              return new PlaceholderEmptyConversationsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for placeholder_empty_conversations is invalid. Received: " + tag);
          }
          case  LAYOUT_PLACEHOLDEREMPTYFAVORITES: {
            if ("layout/placeholder_empty_favorites_0".equals(tag)) {
              return new PlaceholderEmptyFavoritesBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for placeholder_empty_favorites is invalid. Received: " + tag);
          }
          case  LAYOUT_PLACEHOLDEREMPTYSEARCH: {
            if ("layout/placeholder_empty_search_0".equals(tag)) {
              return new PlaceholderEmptySearchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for placeholder_empty_search is invalid. Received: " + tag);
          }
          case  LAYOUT_PLACEHOLDEREMPTYVISITORS: {
            if ("layout/placeholder_empty_visitors_0".equals(tag)) {
              return new PlaceholderEmptyVisitorsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for placeholder_empty_visitors is invalid. Received: " + tag);
          }
          case  LAYOUT_PLACEHOLDERERROR: {
            if ("layout/placeholder_error_0".equals(tag)) {
              return new PlaceholderErrorBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for placeholder_error is invalid. Received: " + tag);
          }
          case  LAYOUT_PLACEHOLDERERRORLOCATION: {
            if ("layout/placeholder_error_location_0".equals(tag)) {
              return new PlaceholderErrorLocationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for placeholder_error_location is invalid. Received: " + tag);
          }
          case  LAYOUT_PLACEHOLDERERRORSEARCH: {
            if ("layout/placeholder_error_search_0".equals(tag)) {
              return new PlaceholderErrorSearchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for placeholder_error_search is invalid. Received: " + tag);
          }
          case  LAYOUT_PLACEHOLDERITEMHORIZONTALPROGRESS: {
            if ("layout/placeholder_item_horizontal_progress_0".equals(tag)) {
              return new PlaceholderItemHorizontalProgressBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for placeholder_item_horizontal_progress is invalid. Received: " + tag);
          }
          case  LAYOUT_PLACEHOLDERITEMPROGRESS: {
            if ("layout/placeholder_item_progress_0".equals(tag)) {
              return new PlaceholderItemProgressBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for placeholder_item_progress is invalid. Received: " + tag);
          }
          case  LAYOUT_PLACEHOLDERLOCATION: {
            if ("layout/placeholder_location_0".equals(tag)) {
              return new PlaceholderLocationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for placeholder_location is invalid. Received: " + tag);
          }
          case  LAYOUT_PLACEHOLDEROFFLINE: {
            if ("layout/placeholder_offline_0".equals(tag)) {
              return new PlaceholderOfflineBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for placeholder_offline is invalid. Received: " + tag);
          }
          case  LAYOUT_PRIVATEPHOTOSCHATFRAGMENT: {
            if ("layout/private_photos_chat_fragment_0".equals(tag)) {
              return new PrivatePhotosChatFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for private_photos_chat_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_PROFILESTATBOTTOMSHEET: {
            if ("layout/profile_stat_bottom_sheet_0".equals(tag)) {
              return new ProfileStatBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for profile_stat_bottom_sheet is invalid. Received: " + tag);
          }
          // Id 250 is the last case of group 4: (250 - 1) / 50 = 4.
          case  LAYOUT_PROFILESTATCHECKBOXVIEW: {
            if ("layout/profile_stat_checkbox_view_0".equals(tag)) {
              return new ProfileStatCheckboxViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for profile_stat_checkbox_view is invalid. Received: " + tag);
          }
    }
    // Null only for an id between 201 and 250 that has no case in this switch.
    return null;
  }

  /**
   * Builds bindings for local ids 251 to 265, fifteen cases in all. This group still has room up
   * to id 300 before a seventh method and a new branch in getDataBinder would be needed.
   */
  private final ViewDataBinding createBindingGroup5(DataBindingComponent bindingComponent, View view,
      int LayoutId, Object tag) {
    switch(LayoutId) {
          // Id 251 is the first case here: (251 - 1) / 50 = 5.
          case  LAYOUT_PROFILESTATRADIOVIEW: {
            if ("layout/profile_stat_radio_view_0".equals(tag)) {
              return new ProfileStatRadioViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for profile_stat_radio_view is invalid. Received: " + tag);
          }
          case  LAYOUT_RECENTPHOTOSFRAGMENTS: {
            if ("layout/recent_photos_fragments_0".equals(tag)) {
              return new RecentPhotosFragmentsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for recent_photos_fragments is invalid. Received: " + tag);
          }
          case  LAYOUT_SELECTDATEBOTTOMSHEET: {
            if ("layout/select_date_bottomsheet_0".equals(tag)) {
              return new SelectDateBottomsheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for select_date_bottomsheet is invalid. Received: " + tag);
          }
          case  LAYOUT_SINGLEINPUTBOTTOMSHEET: {
            if ("layout/single_input_bottom_sheet_0".equals(tag)) {
              return new SingleInputBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for single_input_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_TOGGLEINPUTBOTTOMSHEET: {
            if ("layout/toggle_input_bottom_sheet_0".equals(tag)) {
              return new ToggleInputBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for toggle_input_bottom_sheet is invalid. Received: " + tag);
          }
          // The three toolbar layouts, ids 256 to 258, each accept only their default-folder tag.
          case  LAYOUT_TOOLBARAVATAR: {
            if ("layout/toolbar_avatar_0".equals(tag)) {
              return new ToolbarAvatarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for toolbar_avatar is invalid. Received: " + tag);
          }
          case  LAYOUT_TOOLBARNORMAL: {
            if ("layout/toolbar_normal_0".equals(tag)) {
              return new ToolbarNormalBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for toolbar_normal is invalid. Received: " + tag);
          }
          case  LAYOUT_TOOLBARTRANSPARENT: {
            if ("layout/toolbar_transparent_0".equals(tag)) {
              return new ToolbarTransparentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for toolbar_transparent is invalid. Received: " + tag);
          }
          case  LAYOUT_TRIALBANNER: {
            if ("layout/trial_banner_0".equals(tag)) {
              return new TrialBannerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for trial_banner is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWENUMCHIP: {
            if ("layout/view_enum_chip_0".equals(tag)) {
              return new ViewEnumChipBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_enum_chip is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWENUMICONCHIP: {
            if ("layout/view_enum_icon_chip_0".equals(tag)) {
              return new ViewEnumIconChipBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_enum_icon_chip is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHANDKERCHIEFCODECHIP: {
            if ("layout/view_handkerchief_code_chip_0".equals(tag)) {
              return new ViewHandkerchiefCodeChipBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_handkerchief_code_chip is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWNOTIFICATION: {
            if ("layout/view_notification_0".equals(tag)) {
              return new ViewNotificationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_notification is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWROW: {
            if ("layout/view_row_0".equals(tag)) {
              return new ViewRowBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_row is invalid. Received: " + tag);
          }
          // Id 265 is the only layout whose binding constructor takes an array of root views
          // rather than a single view.
          case  LAYOUT_VIEWSNACKBARPROGRESSBAR: {
            if ("layout/view_snackbar_progress_bar_0".equals(tag)) {
              // The single view is wrapped in a one-element array so the same constructor serves
              // this path and the View[] overload below.
              return new ViewSnackbarProgressBarBinding(bindingComponent, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for view_snackbar_progress_bar is invalid. Received: " + tag);
          }
    }
    // Null only for an id between 251 and 265 that has no case in this switch.
    return null;
  }

  /**
   * Returns a new list on every call with the mappers of the three binding libraries this app
   * uses, so that layouts and binding ids defined by those libraries can be resolved next to this
   * app's own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Mapper of the base adapters library that ships with data binding.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the binding collection adapter library's core module.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    // Mapper of the same library's RecyclerView module, listed separately from its core mapper.
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Tags are not looked up here: every layout of this app is bound through its layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Answers 0 for every tag, including null. Android resource ids are never 0, so callers can
    // read the result as "no layout found".
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id; this mapper exposes no names for binding ids.
    return null;
  }

  /**
   * Resolves a binding for a single root view. LayoutId here is the platform resource id, which is
   * first translated to a local id before any tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int LayoutId) {
    // A resource id absent from the table yields 0, SparseIntArray's default for a missing key, so
    // the check below also filters out layouts that belong to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(LayoutId);
    // Local ids start at 1, so any value above 0 is a registered layout and 0 means the layout is
    // unknown here.
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts, so an unknown layout with an untagged view
      // still returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged view for a known layout is an error rather than a miss; it throws an
        // unchecked RuntimeException instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division buckets ids into groups of 50. For example, local id 1 gives 0 / 50 = 0,
      // id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1 and id 265 gives 264 / 50 = 5. With 265
      // ids, 5 is the largest bucket, so the six cases below cover every value the division can
      // produce.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Each group method receives the local id, not the resource id, because its case labels
          // are the local constants.
          return createBindingGroup0(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingGroup1(bindingComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          return createBindingGroup2(bindingComponent, view, localizedLayoutId, tag);
        }
        case 3: {
          return createBindingGroup3(bindingComponent, view, localizedLayoutId, tag);
        }
        case 4: {
          return createBindingGroup4(bindingComponent, view, localizedLayoutId, tag);
        }
        case 5: {
          // Group 5 includes id 265, whose binding wraps this single view in an array.
          return createBindingGroup5(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for a resource id not in the table. A registered layout never reaches here, because
    // every bucket from 0 to 5 has a branch that returns or throws.
    return null;
  }

  /**
   * Resolves a binding built from several root views. Only the one layout whose constructor
   * accepts an array is handled here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int LayoutId) {
    // Checked before views[0] is read, so a null or empty array returns null instead of throwing
    // an index or null-pointer error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload; a resource id missing from the table gives 0
    // and skips to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(LayoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; tags on the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view path, a known layout whose first root has no tag throws rather
        // than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the local id directly instead of bucketing it, because only one case exists.
      // Any other registered layout requested through this overload falls out of the switch and
      // gets null.
      switch(localizedLayoutId) {
        case LAYOUT_VIEWSNACKBARPROGRESSBAR: {
          // The tag must match the same default-folder string that the single-view path checks for
          // id 265.
          if ("layout/view_snackbar_progress_bar_0".equals(tag)) {
            // The caller's array is passed to the constructor as it is, with all of its roots,
            // unlike the single-view path, which wraps one view.
            return new ViewSnackbarProgressBarBinding(bindingComponent, views);
          }
          // A wrong tag on the first root throws with the same message as the single-view path.
          throw new IllegalArgumentException("The tag for view_snackbar_progress_bar is invalid. Received: " + tag);
        }
      }
    }
    // Null covers both an unregistered resource id and any registered layout other than id 265.
    return null;
  }
}
