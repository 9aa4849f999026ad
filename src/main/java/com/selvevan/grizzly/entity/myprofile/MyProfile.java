/*
 * Holds the user's own profile as Gson reads it from JSON, with each annotated field bound to the
 * key in its @SerializedName, and turns raw values into display text for the UI. Numbers use
 * markers instead of null: age and id start at Long.MAX_VALUE, height and weight at
 * Double.MIN_VALUE, and the height and weight display getters return null for that marker. Photo
 * helpers split the photo list into public and private subsets and choose the thumbnail from the
 * first photo. Hiding age and invisible mode each have a premium variant that also needs the
 * session from AppContainer to be premium. Setters only assign fields and raise no data-binding
 * events; some turn raw strings into enums or drop nulls on the way in.
 */
package com.selvevan.grizzly.entity.myprofile;

import androidx.databinding.BaseObservable;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.entity.NamedFilterEntity;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.enums.BodyHairEnum;
import com.selvevan.grizzly.enums.BuildEnum;
import com.selvevan.grizzly.enums.EthnicityEnum;
import com.selvevan.grizzly.enums.HIVStatusEnum;
import com.selvevan.grizzly.enums.LookingForEnum;
import com.selvevan.grizzly.enums.MyProfileVerificationStatusType;
import com.selvevan.grizzly.enums.ProfileFeaturingEnum;
import com.selvevan.grizzly.enums.ProfileVerificationEnum;
import com.selvevan.grizzly.enums.RelationshipStatusEnum;
import com.selvevan.grizzly.enums.SaferSexPracticesEnum;
import com.selvevan.grizzly.enums.SexualPositionEnum;
import com.selvevan.grizzly.enums.TestingPracticesEnum;
import com.selvevan.grizzly.enums.TypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import location.AppContainer;
import location.DateUtils;
import location.HeightUnits;
import location.WeightUnits;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Entity holding the current user's profile data.
 */
public class MyProfile extends BaseObservable {

    private long lastSeen;

    @Expose
    @SerializedName(value = "facebook_username")
    private String facebook_username;

    @Expose
    @SerializedName(value = "instagram_username")
    private String instagram_username;

    @SerializedName(value = "about")
    private String mAbout;

    /**
     * Long.MAX_VALUE marks an age that was never supplied; getAge passes the same value to
     * ValueUtils.coalesce as the fallback for a null box, so both cases read alike.
     */
    @SerializedName(value = "age")
    private Long mAge = Long.MAX_VALUE;

    @SerializedName(value = "birthday")
    private String mBirthday;

    @SerializedName(value = "body_hair")
    private BodyHairEnum mBodyHair;

    @SerializedName(value = "build")
    private BuildEnum mBuild;

    @SerializedName(value = "dh_code")
    private boolean mDaddyhuntCode = false;

    @SerializedName(value = "last_tested")
    private String lastTested;

    @SerializedName(value = "email")
    private String mEmail;

    @SerializedName(value = "ethnicity")
    private EthnicityEnum mEthnicity;

    @SerializedName(value = "featuring")
    private ProfileFeaturingEnum mFeaturing;

    @SerializedName(value = "filters")
    private List<NamedFilterEntity> mFilters;

    @SerializedName(value = "hiv_status")
    private HIVStatusEnum mHIVStatus;

    @SerializedName(value = "has_smart_photos")
    private boolean hasSmartPhotos = false;

    @SerializedName(value = "hide_age")
    private boolean mHideMyAge = false;

    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number; it is the unset
     * marker that getDisplayHeight tests by exact equality, so a stored height of 0 still counts
     * as set and gets formatted.
     */
    @SerializedName(value = "height")
    private Double mHeight = Double.MIN_VALUE;

    @SerializedName(value = "hide_distance")
    private boolean mHideMyDistance = false;

    /**
     * Long.MAX_VALUE until an id is assigned by the JSON or setId; getId returns the raw value
     * with no check.
     */
    @SerializedName(value = "id")
    private long mId = Long.MAX_VALUE;

    @SerializedName(value = "invisible_mode")
    private Boolean mInvisibleMode = false;

    @SerializedName(value = "looking_for")
    private List<LookingForEnum> mLookingFor;

    @SerializedName(value = "metricUnits")
    private boolean mMetricUnits = false;

    @SerializedName(value = "name")
    private String mName;

    /**
     * Starts as a settings object with every flag false, so the field holds an object when the
     * JSON has no notification_settings key.
     */
    @SerializedName(value = "notification_settings")
    private NotificationSettingsEntity mNotificationSettings = new NotificationSettingsEntity();

    @SerializedName(value = "photos")
    private ArrayList<PhotoEntity> mPhotos;

    private ProfileVerificationEnum photoVerificationStatus;

    @SerializedName(value = "photo_verification_status2")
    private MyProfileVerificationStatusType photoVerificationStatus2;

    @SerializedName(value = "preferred_max_age")
    private Long mPreferredMaxAge;

    @SerializedName(value = "preferred_min_age")
    private Long mPreferredMinAge;

    @SerializedName(value = "relationship_status")
    private RelationshipStatusEnum mRelationshipStatus;

    @SerializedName(value = "residence_label")
    private String mResidenceLabel;

    @SerializedName(value = "residence_latitude")
    private Double mResidenceLatitude;

    @SerializedName(value = "residence_longitude")
    private Double mResidenceLongitude;

    @SerializedName(value = "safer_sex_practices")
    private SaferSexPracticesEnum mSaferSexPractices;

    @SerializedName(value = "sexual_health_strategy")
    private String mSexualHealthStrategy;

    @SerializedName(value = "sexual_positions")
    private List<SexualPositionEnum> mSexualPositions;

    @SerializedName(value = "show_global_grids")
    private boolean isShowGlobalGrids = false;

    @SerializedName(value = "stigma_free")
    private boolean mStigmaFree = false;

    @SerializedName(value = "testing_practices")
    private TestingPracticesEnum mTestingPractices;

    @SerializedName(value = "testing_reminder")
    private boolean mTestingRemind = false;

    @SerializedName(value = "type")
    private TypeEnum mType;

    private MyProfileVerificationStatusType userVerificationStatus;

    @SerializedName(value = "username")
    private String mUsername;

    @SerializedName(value = "verification")
    private VerificationEntity mVerification;

    @SerializedName(value = "weight")
    private Double mWeight = Double.MIN_VALUE;

    public String getFacebookUsername() {
        return facebook_username;
    }

    public String getInstagram_username() {
        return instagram_username;
    }



    public String getAbout() {
        return mAbout;
    }

    /**
     * Returns Long.MAX_VALUE when no age is stored, so callers must read that value as unknown and
     * not as a real age.
     */
    public long getAge() {
        return ValueUtils.coalesce(mAge, Long.MAX_VALUE);
    }

    /**
     * Joins the display strings of the stored positions with a comma and a newline, skipping null
     * entries: for [A, null, B] the loop emits "A,\n" and the tail step adds "B". A null list
     * gives an empty string.
     */
    public String getAsStringSexualPositions() {

        if (mSexualPositions == null) {
            return "";
        }

        StringBuilder positionsAsString = new StringBuilder("");

        // Stops one short of the end so the last entry can be appended without a trailing
        // separator.
        for (int i = 0; i < mSexualPositions.size() - 1; i++) {
            if (mSexualPositions.get(i) != null) {
                positionsAsString.append(mSexualPositions.get(i).getDisplayString()).append(",\n");
            }
        }
        // The isEmpty check keeps the size() - 1 index from becoming -1 on an empty list.
        if (!mSexualPositions.isEmpty() && mSexualPositions.get(mSexualPositions.size() - 1) != null) {
            positionsAsString.append(mSexualPositions.get(mSexualPositions.size() - 1).getDisplayString());
        }

        return positionsAsString.toString();
    }

    public String getBirthday() {
        return mBirthday;
    }

    public BodyHairEnum getBodyHair() {
        return mBodyHair;
    }

    public BuildEnum getBuild() {
        return mBuild;
    }

    public boolean getDaddyhuntCode() {
        return mDaddyhuntCode;
    }

    public String getDisplayAbout() {
        return getAbout();
    }

    /**
     * Gives ", 34" for age 34, and an empty string only when hiding age is chosen and the session
     * is premium; a non-premium user's choice to hide age has no effect here.
     */
    public String getDisplayAgeIfAllowed() {
        return isHideMyAgePremium() ? "" : ", " + getAge();
    }

    public String getDisplayBirthday() {
        return DateUtils.formatBirthday(DateUtils.parseDate(getBirthday()));
    }

    public String getDisplayEmail() {
        return getEmail();
    }

    /**
     * Returns null for the unset marker; otherwise the value is cut to a whole number before
     * HeightUnits formats it, so 180.7 is passed as 180.
     */
    public String getDisplayHeight() {
        return getHeight() == Double.MIN_VALUE ? null : HeightUnits.formatHeight((long) getHeight());
    }

    public String getDisplayLastTested() {
        return DateUtils.formatLastTested(DateUtils.parseDate(getLastTested()));
    }

    public String getDisplayName() {
        return getName();
    }

    /**
     * Builds a range label with the minimum raised to at least 18 and the maximum lowered to at
     * most 70: min 16 with max 90 gives "18-70", min 25 with no max gives "25+", and no min gives
     * null even when a max is stored.
     */
    public String getDisplayPreferredAgeRange() {
        if (mPreferredMinAge == null) {
            return null;
        } else {
            String preferredMinAgeString = String.valueOf(Math.max(mPreferredMinAge, 18));
            String preferredMaxAgeString = mPreferredMaxAge != null ? String.valueOf(Math.min(mPreferredMaxAge, 70)) : null;
            return preferredMaxAgeString == null ? preferredMinAgeString + "+" : preferredMinAgeString + "-" + preferredMaxAgeString;
        }
    }

    public String getDisplaySaferSexPractices() {
        return mSaferSexPractices != null ? mSaferSexPractices.getDisplayString() : null;
    }

    public String getDisplayTestingPractices() {
        return mTestingPractices != null ? mTestingPractices.getDisplayString() : null;
    }

    /**
     * Resolves the type's string resource through the application context; a null type gives null
     * and no lookup.
     */
    public String getDisplayType() {
        TypeEnum type = getType();
        return type == null ? null : GrizzlyApplication.getContext().getString(type.getTitleResId());
    }

    /**
     * Same unset check and cut to a whole number as getDisplayHeight, formatted through
     * WeightUnits.
     */
    public String getDisplayWeight() {
        return getWeight() == Double.MIN_VALUE ? null : WeightUnits.formatWeight((long) getWeight());
    }

    public String getEmail() {
        return mEmail;
    }

    public EthnicityEnum getEthnicity() {
        return mEthnicity;
    }

    public ProfileFeaturingEnum getFeaturing() {
        return mFeaturing;
    }

    public List<NamedFilterEntity> getFilters() {
        return mFilters;
    }

    public HIVStatusEnum getHIVStatus() {
        return mHIVStatus;
    }

    /**
     * Passes Double.MIN_VALUE as the fallback for a null box, the same unset marker the field
     * starts with.
     */
    public double getHeight() {
        return ValueUtils.coalesce(mHeight, Double.MIN_VALUE);
    }

    public long getId() {
        return mId;
    }

    public String getLastTested() {
        return lastTested;
    }

    public List<LookingForEnum> getLookingFor() {
        return mLookingFor;
    }

    /**
     * Looks up each entry's localized title and appends ", " after it, then cuts the last two
     * characters, so [A, B] becomes "A, B". The early return on null or empty keeps that cut from
     * running on an empty builder, where the start index would be -2.
     */
    public String getLookingForTitle() {
        if (getLookingFor() == null || getLookingFor().isEmpty()) {
            return null;
        }
        StringBuilder titleStringBuilder = new StringBuilder();
        for (LookingForEnum lookingForEnum: getLookingFor()) {
            titleStringBuilder.append(GrizzlyApplication.getContext().getString(lookingForEnum.getTitleResId())).append(", ");
        }
        // remove trailing ", "
        return titleStringBuilder.replace(
                titleStringBuilder.length() - 2, titleStringBuilder.length(), ""
        ).toString();
    }

    public String getName() {
        return mName;
    }

    public NotificationSettingsEntity getNotificationSettings() {
        return mNotificationSettings;
    }

    /**
     * Only the first photo is checked: if it is private the result is null even when a later photo
     * is public; otherwise its square variant is returned.
     */
    public String getPhotoUrl() {
        if (getPhotos() == null || getPhotos().isEmpty() || getPhotos().get(0).isPrivate()) {
            return null;
        } else {
            return getPhotos().get(0).getSquare();
        }
    }

    public ProfileVerificationEnum getPhotoVerificationStatus() {
        return photoVerificationStatus;
    }

    public MyProfileVerificationStatusType getPhotoVerificationStatus2() {
        return photoVerificationStatus2;
    }

    public ArrayList<PhotoEntity> getPhotos() {
        return mPhotos;
    }

    /**
     * Returns a new list of the public photos in their stored order; it expects mPhotos to be set,
     * since it reads size() at once.
     */
    public ArrayList<PhotoEntity> getPhotosWithoutPrivate() {
        ArrayList<PhotoEntity> photosWithoutPrivate = new ArrayList<>();

        for (int i = 0; i < mPhotos.size(); i++) {
            if (!mPhotos.get(i).isPrivate()) {
                photosWithoutPrivate.add(mPhotos.get(i));
            }
        }

        return photosWithoutPrivate;
    }

    public Long getPreferredMaxAge() {
        return mPreferredMaxAge;
    }

    public Long getPreferredMinAge() {
        return mPreferredMinAge;
    }

    /**
     * Counterpart of getPhotosWithoutPrivate: the two split mPhotos by isPrivate, each keeping the
     * stored order and each needing a list to be set.
     */
    public ArrayList<PhotoEntity> getPrivatePhotos() {
        ArrayList<PhotoEntity> privatePhotos = new ArrayList<>();

        for (int i = 0; i < mPhotos.size(); i++) {
            if (mPhotos.get(i).isPrivate()) {
                privatePhotos.add(mPhotos.get(i));
            }
        }

        return privatePhotos;
    }

    public RelationshipStatusEnum getRelationshipStatus() {
        return mRelationshipStatus;
    }

    public String getResidenceLabel() {
        return mResidenceLabel;
    }

    public Double getResidenceLatitude() {
        return mResidenceLatitude;
    }

    public Double getResidenceLongitude() {
        return mResidenceLongitude;
    }

    public SaferSexPracticesEnum getSaferSexPractices() {
        return mSaferSexPractices;
    }

    public String getSexualHealthStrategy() {
        return mSexualHealthStrategy;
    }

    /**
     * Never returns null: an unset list comes back as the shared immutable empty list, so callers
     * must not add to the result in that case.
     */
    public List<SexualPositionEnum> getSexualPositions() {
        return mSexualPositions == null ? Collections.<SexualPositionEnum>emptyList() : mSexualPositions;
    }

    /**
     * Same join-and-trim as getLookingForTitle, over the localized position titles; since
     * getSexualPositions never yields null, only the empty check can return early.
     */
    public String getSexualPositionsForTitle() {
        if (getSexualPositions() == null || getSexualPositions().isEmpty()) {
            return null;
        }
        StringBuilder titleStringBuilder = new StringBuilder();
        for (SexualPositionEnum sexualPositionEnum: getSexualPositions()) {
            titleStringBuilder.append(GrizzlyApplication.getContext().getString(sexualPositionEnum.getTitleResId())).append(", ");
        }
        // remove trailing ", "
        return titleStringBuilder.replace(
                titleStringBuilder.length() - 2, titleStringBuilder.length(), ""
        ).toString();
    }

    public boolean getStigmaFree() {
        return mStigmaFree;
    }

    public TestingPracticesEnum getTestingPractices() {
        return mTestingPractices;
    }

    public boolean getTestingRemind() {
        return mTestingRemind;
    }

    public TypeEnum getType() {
        return mType;
    }

    public MyProfileVerificationStatusType getUserVerificationStatus() {
        return userVerificationStatus;
    }

    public String getUsername() {
        return mUsername;
    }

    public VerificationEntity getVerification() {
        return mVerification;
    }

    public double getWeight() {
        return ValueUtils.coalesce(mWeight, Double.MIN_VALUE);
    }

    /**
     * True as soon as any photo is not private; a null or empty list gives false.
     */
    public boolean hasPublicPhoto() {
        if(mPhotos == null || mPhotos.isEmpty()){
            return false;
        }

        for (PhotoEntity photoEntity : mPhotos) {
            if(!photoEntity.isPrivate()){
                return true;
            }
        }

        return false;
    }

    public boolean isHasSmartPhotos() {
        return hasSmartPhotos;
    }

    public boolean isHideMyAge() {
        return mHideMyAge;
    }

    /**
     * The stored preference takes effect only while the current session from AppContainer reports
     * premium.
     */
    public boolean isHideMyAgePremium() {
        return mHideMyAge && AppContainer.get().getSession().isPremium();
    }

    public boolean isHideMyDistance() {
        return mHideMyDistance;
    }

    public boolean isHideMyDistancePremium() {
        return mHideMyDistance;
    }

    public boolean isInvisibleMode() {
        return mInvisibleMode;
    }

    /**
     * Same premium gating as isHideMyAgePremium, applied to the invisible-mode preference.
     */
    public boolean isInvisibleModePremium() {
        return mInvisibleMode && AppContainer.get().getSession().isPremium();
    }

    public boolean isMetricUnits() {
        return mMetricUnits;
    }

    public boolean isShowGlobalGrids() {
        return isShowGlobalGrids;
    }

    /**
     * True when there is no public photo: a null list, an empty list (the loop never clears the
     * flag) or only private photos. It always returns the opposite of hasPublicPhoto.
     */
    public Boolean isShowHelpUserPhoto() {
        if (mPhotos == null) {
            return true;
        }

        boolean isOnlyPrivate = true;
        for (int index = 0; index < mPhotos.size(); ++index) {
            if (!mPhotos.get(index).isPrivate()) {
                isOnlyPrivate = false;
                break;
            }
        }
        return isOnlyPrivate;
    }

    public void setAbout(String about) {
        mAbout = about;
    }

    public void setAge(long age) {
        mAge = age;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    /**
     * Takes the raw string and stores whatever BodyHairEnum.get maps it to.
     */
    public void setBodyHair(String bodyHair) {
        this.mBodyHair = BodyHairEnum.get(bodyHair);
    }

    public void setBuild(BuildEnum build) {
        this.mBuild = build;
    }

    public void setDaddyhuntCode(boolean daddyhuntCode) {
        mDaddyhuntCode = daddyhuntCode;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setEthnicity(EthnicityEnum ethnicity) {
        mEthnicity = ethnicity;
    }

    public void setFacebookUsername(String facebook_username) {
        this.facebook_username = facebook_username;
    }

    public void setInstagram_username(String instagram_username) {
        this.instagram_username = instagram_username;
    }

    public void setFeaturing(ProfileFeaturingEnum featuring) {
        mFeaturing = featuring;
    }

    public void setFilters(List<NamedFilterEntity> filters) {
        mFilters = filters;
    }

    public void setHIVStatus(HIVStatusEnum HIVStatus) {
        mHIVStatus = HIVStatus;
    }

    public void setHasSmartPhotos(boolean hasSmartPhotos) {
        this.hasSmartPhotos = hasSmartPhotos;
    }

    /**
     * Any stored value, 0 included, counts as set; only Double.MIN_VALUE reads as missing in
     * getDisplayHeight.
     */
    public void setHeight(double height) {
        mHeight = height;
    }

    public void setHideMyAge(boolean hideMyAge) {
        mHideMyAge = hideMyAge;
    }

    public void setHideMyDistance(boolean hideMyDistance) {
        mHideMyDistance = hideMyDistance;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setInvisibleMode(boolean invisibleMode) {
        mInvisibleMode = invisibleMode;
    }

    public void setLastTested(String lastTestedString) {
        this.lastTested = lastTestedString;
    }

    /**
     * A null or empty argument returns at once and leaves the current list as it was, so this
     * method cannot clear it. Otherwise a fresh list replaces the old one and keeps, in input
     * order, only the strings that LookingForEnum.get resolves.
     */
    public void setLookingFor(List<String> lookingFor) {
        if (lookingFor == null || lookingFor.isEmpty()) {
            return;
        }
        mLookingFor = new ArrayList<>();
        for (String value : lookingFor) {
            if (LookingForEnum.get(value) != null) {
                mLookingFor.add(LookingForEnum.get(value));
            }
        }
    }

    public void setMetricUnits(boolean metricUnits) {
        this.mMetricUnits = metricUnits;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNotificationSettings(NotificationSettingsEntity notificationSettings) {
        mNotificationSettings = notificationSettings;
    }

    public void setPhotoVerificationStatus(ProfileVerificationEnum photoVerificationStatus) {
        this.photoVerificationStatus = photoVerificationStatus;
    }

    public void setPhotos(ArrayList<PhotoEntity> photos) {
        mPhotos = photos;
    }

    public void setPreferredMaxAge(Long preferredMaxAge) {
        mPreferredMaxAge = preferredMaxAge;
    }

    public void setPreferredMinAge(Long preferredMinAge) {
        mPreferredMinAge = preferredMinAge;
    }

    /**
     * Like setBodyHair, converts the raw string through RelationshipStatusEnum.get.
     */
    public void setRelationshipStatus(String relationshipStatus) {
        this.mRelationshipStatus = RelationshipStatusEnum.get(relationshipStatus);
    }

    public void setResidenceLabel(String residenceLabel) {
        mResidenceLabel = residenceLabel;
    }

    public void setResidenceLatitude(Double residenceLatitude) {
        mResidenceLatitude = residenceLatitude;
    }

    public void setResidenceLongitude(Double residenceLongitude) {
        mResidenceLongitude = residenceLongitude;
    }

    public void setSaferSexPractices(SaferSexPracticesEnum saferSexPractices) {
        mSaferSexPractices = saferSexPractices;
    }

    public void setSexualHealthStrategy(String sexualHealthStrategy) {
        mSexualHealthStrategy = sexualHealthStrategy;
    }

    /**
     * Same early return on null or empty as setLookingFor; otherwise copies the non-null entries
     * into a new list, so later changes to the caller's list do not reach this profile.
     */
    public void setSexualPositions(List<SexualPositionEnum> sexualPositions) {
        if (sexualPositions == null || sexualPositions.isEmpty()) {
            return;
        }
        mSexualPositions = new ArrayList<>();
        for (SexualPositionEnum position: sexualPositions) {
            if (position != null) {
                mSexualPositions.add(position);
            }
        }
    }

    public void setShowGlobalGrids(boolean showGlobalGrids) {
        isShowGlobalGrids = showGlobalGrids;
    }

    public void setStigmaFree(boolean stigmaFree) {
        this.mStigmaFree = stigmaFree;
    }

    public void setTestingPractices(TestingPracticesEnum testingPractices) {
        mTestingPractices = testingPractices;
    }

    public void setTestingRemind(boolean testingRemind) {
        this.mTestingRemind = testingRemind;
    }

    public void setType(TypeEnum type) {
        mType = type;
    }

    public void setUserVerificationStatus(MyProfileVerificationStatusType userVerificationStatus) {
        this.userVerificationStatus = userVerificationStatus;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public void setVerification(VerificationEntity verification) {
        mVerification = verification;
    }

    public void setWeight(double weight) {
        mWeight = weight;
    }
}
