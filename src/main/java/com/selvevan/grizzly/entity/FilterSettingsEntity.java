/*
 * Holds one set of search filter settings that Gson maps to and from JSON keys such as min_age,
 * distance and sexual_positions. Two factories build starting points: defaults() sets only a
 * minimum age of 18, and discover() also fills in a distance chosen by the session's premium flag.
 * Most getters return the stored values as they are, but getMinAge falls back to 18 when no age is
 * stored, and getRemoteSexualPositions expands combined position values into basic ones. setType
 * turns a list into a set, so the type filter never holds duplicates.
 */
package com.selvevan.grizzly.entity;

import app.attrs.ApiConfig;

import com.selvevan.grizzly.enums.BodyHairEnum;
import com.selvevan.grizzly.enums.BuildEnum;
import com.selvevan.grizzly.enums.EthnicityEnum;
import com.selvevan.grizzly.enums.HIVStatusEnum;
import com.selvevan.grizzly.enums.LookingForEnum;
import com.selvevan.grizzly.enums.SaferSexPracticesEnum;
import com.selvevan.grizzly.enums.SexualPositionEnum;
import com.selvevan.grizzly.enums.TypeEnum;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import location.AppContainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterSettingsEntity {

    //region FIELDS
    @Expose
    @SerializedName("min_age")
    private Integer                  mMinAge;
    /**
     * Integer fields stay null until set, which lets a filter leave max age, distance, weight and
     * height open; the boolean flags have no such state and default to false.
     */
    @Expose
    @SerializedName("max_age")
    private Integer                  mMaxAge;
    @Expose
    @SerializedName("preferred_age_range")
    private boolean                  mPreferredAgeRange;
    /**
     * Kept as a set so duplicate types collapse; outside deserialization, setType is the only
     * writer.
     */
    @Expose
    @SerializedName("type")
    private Set<TypeEnum>            mType;
    @Expose
    @SerializedName("distance")
    private Integer                  mDistance;
    @Expose
    @SerializedName("stigma_free")
    private boolean                  mStigmaFree;
    @Expose
    @SerializedName("weight_min")
    private Integer                  mWeightMin;
    @Expose
    @SerializedName("weight_max")
    private Integer                  mWeightMax;
    @Expose
    @SerializedName("height_min")
    private Integer                  mHeightMin;
    @Expose
    @SerializedName("height_max")
    private Integer                  mHeightMax;
    @Expose
    @SerializedName("dh_code")
    private boolean                  mDaddyhuntCode;
    @Expose
    @SerializedName("ethnicity")
    private List<EthnicityEnum>      mEthnicity;
    @Expose
    @SerializedName("build")
    private List<BuildEnum>          mBuild;
    @Expose
    @SerializedName("body_hair")
    private List<BodyHairEnum>       mBodyHair;
    @Expose
    @SerializedName("sexual_positions")
    private List<SexualPositionEnum> mSexualPositions;
    @Expose
    @SerializedName("looking_for")
    private List<LookingForEnum>     mLookingFor;
    @Expose
    @SerializedName("hiv_status")
    private List<HIVStatusEnum>      mHivStatus;
    @Expose
    @SerializedName("active")
    private boolean                  mShowOnlyActive;
    @Expose
    @SerializedName("public_photos")
    private boolean                  mShowOnlyUsersWithPublicPhotos;
    @Expose
    @SerializedName("new_users")
    private boolean                  mShowOnlyNew;
    @Expose
    @SerializedName("top_users")
    private boolean                  mShowOnlyTop;
    /**
     * Latitude and longitude are boxed, so a filter can carry no coordinates at all.
     */
    @Expose
    @SerializedName("latitude")
    private Double                   mLatitude;
    @Expose
    @SerializedName("longitude")
    private Double                   mLongitude;
    @Expose
    @SerializedName("location_name")
    private String                   mLocationName;
    @Expose
    @SerializedName("name")
    private String                   mName;
    /**
     * Read through getSaferSexPractices and written through setSaferSafePractices; the field and
     * setter names differ from the getter's.
     */
    @Expose
    @SerializedName("safer_sex_practices")
    private List<SaferSexPracticesEnum> mSaferSafePractices;
    //endregion

    public static FilterSettingsEntity defaults() {
        // Only mMinAge is set and every other filter stays empty, so distance is null here, unlike
        // in discover().
        FilterSettingsEntity defaults = new FilterSettingsEntity();
        defaults.mMinAge = 18;
        return defaults;
    }

    public static FilterSettingsEntity discover() {
        FilterSettingsEntity discovery = new FilterSettingsEntity();
        discovery.mMinAge = 18;

        /* Handle Premium Feature! */
        if (AppContainer.getInstance().getSession().isPremium()) {
            discovery.mDistance = 97000;
        } else {
            discovery.mDistance = ApiConfig.defaultDistance;
        }
        return discovery;
    }

    //region CONSTRUCTORS

    public FilterSettingsEntity(Integer distance) {
        // Sets only the distance; mMinAge stays null, though getMinAge still reports 18.
        this.mDistance = distance;
    }

    /**
     * Leaves object fields null and boolean flags false; both factories start from this.
     */
    public FilterSettingsEntity() {
    }

    //endregion

    //region GETTERS
    public List<BodyHairEnum> getBodyHair() {
        return mBodyHair;
    }

    public List<BuildEnum> getBuild() {
        return mBuild;
    }

    public boolean getDaddyhuntCode() {
        return mDaddyhuntCode;
    }

    public Integer getDistance() {
        return mDistance;
    }

    public List<EthnicityEnum> getEthnicity() {
        return mEthnicity;
    }

    public Integer getHeightMax() {
        return mHeightMax;
    }

    public Integer getHeightMin() {
        return mHeightMin;
    }

    public List<HIVStatusEnum> getHivStatus() {
        return mHivStatus;
    }

    public Double getLatitude() {
        return mLatitude;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public Double getLongitude() {
        return mLongitude;
    }

    public List<LookingForEnum> getLookingFor() {
        return mLookingFor;
    }

    public Integer getMaxAge() {
        return mMaxAge;
    }

    public Integer getMinAge() {
        // Null becomes 18, matching the factories, so callers get a number even for an entity
        // built by a constructor or deserialized without min_age. The stored field itself is not
        // changed.
        return mMinAge != null ? mMinAge : 18;
    }

    public String getName() {
        return mName;
    }

    public boolean getPreferredAgeRange() {
        return mPreferredAgeRange;
    }

    /*
        Translates combined sexual positions into basic ones:
            BOTTOM - bottom only
            TOP - top only
            BOTTOM_VERS - two items (bottom, vers)
            TOP_VERS - two items (top, vers)
     */
    public List<SexualPositionEnum> getRemoteSexualPositions() {
        // Each element is expanded in a flatMap: TOP_VERS becomes TOP and VERSATILE, BOTTOM_VERS
        // becomes BOTTOM and VERSATILE, and any other value passes through unchanged. distinct
        // then drops repeats while keeping first-seen order, so [TOP_VERS, BOTTOM_VERS] first
        // yields TOP, VERSATILE, BOTTOM, VERSATILE and ends as [TOP, VERSATILE, BOTTOM].
        try {
            // A null field gives null, not an empty list, so callers must tell the two cases
            // apart.
            return mSexualPositions == null
                    ? null
                    : mSexualPositions.stream().flatMap(spe -> {
                        switch (spe) {
                            case TOP_VERS:
                                return Stream.of(SexualPositionEnum.TOP, SexualPositionEnum.VERSATILE);
                            case BOTTOM_VERS:
                                return Stream.of(SexualPositionEnum.BOTTOM, SexualPositionEnum.VERSATILE);
                            default:
                                return Stream.of(spe);
                        }
                    }).distinct().collect(Collectors.toList());
        } catch (Exception ignored){}
        // Reached only when the stream throws, for example when a null element reaches the switch;
        // that case returns an empty list instead of propagating.
        return Collections.emptyList();
    }

    public List<SaferSexPracticesEnum> getSaferSexPractices() {
        return mSaferSafePractices;
    }

    public List<SexualPositionEnum> getSexualPositions() {
        // Returns the combined values as stored, without the expansion done by
        // getRemoteSexualPositions.
        return mSexualPositions;
    }

    public boolean getStigmaFree() {
        return mStigmaFree;
    }

    /**
     * Returns the stored set itself; it holds no duplicates and has no defined order, because
     * setType copies into a HashSet.
     */
    public Set<TypeEnum> getType() {
        return mType;
    }

    public Integer getWeightMax() {
        return mWeightMax;
    }

    public Integer getWeightMin() {
        return mWeightMin;
    }

    public boolean isShowOnlyActive() {
        return mShowOnlyActive;
    }

    public boolean isShowOnlyNew() {
        return mShowOnlyNew;
    }

    public boolean isShowOnlyTop() {
        return mShowOnlyTop;
    }

    public boolean isShowOnlyUsersWithPublicPhotos() {
        return mShowOnlyUsersWithPublicPhotos;
    }
    //endregion

    //region SETTERS
    public void setBodyHair(List<BodyHairEnum> bodyHair) {
        mBodyHair = bodyHair;
    }

    public void setBuild(List<BuildEnum> build) {
        mBuild = build;
    }

    public void setDaddyhuntCode(boolean daddyhuntCode) {
        mDaddyhuntCode = daddyhuntCode;
    }

    public void setDistance(Integer distance) {
        mDistance = distance;
    }

    public void setEthnicity(List<EthnicityEnum> ethnicity) {
        mEthnicity = ethnicity;
    }

    public void setHeightMax(Integer heightMax) {
        mHeightMax = heightMax;
    }

    public void setHeightMin(Integer heightMin) {
        mHeightMin = heightMin;
    }

    public void setHivStatus(List<HIVStatusEnum> hivStatus) {
        mHivStatus = hivStatus;
    }

    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    public void setLocationName(String locationName) {
        mLocationName = locationName;
    }

    public void setLongitude(Double longitude) {
        mLongitude = longitude;
    }

    public void setLookingFor(List<LookingForEnum> lookingFor) {
        mLookingFor = lookingFor;
    }

    public void setMaxAge(Integer maxAge) {
        mMaxAge = maxAge;
    }

    public void setMinAge(Integer minAge) {
        mMinAge = minAge;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPreferredAgeRange(boolean preferredAgeRange) {
        mPreferredAgeRange = preferredAgeRange;
    }

    public void setSaferSafePractices(List<SaferSexPracticesEnum> safePractices) {
        mSaferSafePractices = safePractices;
    }

    public void setSexualPositions(List<SexualPositionEnum> sexualPositions) {
        mSexualPositions = sexualPositions;
    }

    public void setShowOnlyActive(boolean showOnlyActive) {
        mShowOnlyActive = showOnlyActive;
    }

    public void setShowOnlyNew(boolean showOnlyNew) {
        mShowOnlyNew = showOnlyNew;
    }

    public void setShowOnlyTop(boolean showOnlyTop) {
        mShowOnlyTop = showOnlyTop;
    }

    public void setShowOnlyUsersWithPublicPhotos(boolean showOnlyUsersWithPublicPhotos) {
        mShowOnlyUsersWithPublicPhotos = showOnlyUsersWithPublicPhotos;
    }

    public void setStigmaFree(boolean stigmaFree) {
        mStigmaFree = stigmaFree;
    }

    public void setType(List<TypeEnum> type) {
        // Null clears the filter and makes getType return null. Any other list is copied into a
        // new HashSet, so later changes to the caller's list do not reach this entity, and [A, A,
        // B] is stored as {A, B}.
        if (type == null) {
            mType = null;
        } else {
            mType = new HashSet<>(type);
        }
    }

    public void setWeightMax(Integer weightMax) {
        mWeightMax = weightMax;
    }

    public void setWeightMin(Integer weightMin) {
        mWeightMin = weightMin;
    }
    //endregion
}
