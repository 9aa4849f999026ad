/*
 * Each constant fixes its feature at declaration, so several opening places can share one feature
 * and still be told apart. The feature is stored in a final field and read through getFeature;
 * nothing maps a feature back to the places that lead to it.
 */
package com.selvevan.grizzly.enums;

/**
 * Where a premium screen was opened from, and the feature that place offers.
 */
public enum PremiumOpenedEnum {
    /**
     * Three grid places share UNLIMITED_GRID: GRID_AD.getFeature() returns the same constant as
     * GRID.
     */
    GRID(PremiumFeatureEnum.UNLIMITED_GRID),
    NEARBY_GRID(PremiumFeatureEnum.UNLIMITED_GRID),
    GRID_AD(PremiumFeatureEnum.UNLIMITED_GRID),
    FILTER_BODY_HAIR(PremiumFeatureEnum.FILTERS),
    FILTER_HEIGHT(PremiumFeatureEnum.FILTERS),
    FILTER_WEIGHT(PremiumFeatureEnum.FILTERS),
    FILTER_NEW(PremiumFeatureEnum.FILTERS),
    FILTER_SEXUAL_POSITION(PremiumFeatureEnum.FILTERS),
    FILTER_USERS_WITH_PUBLIC_PHOTOS(PremiumFeatureEnum.FILTERS),
    SAVED_FILTERS(PremiumFeatureEnum.SAVED_FILTERS),
    LOCATION(PremiumFeatureEnum.LOCATION),
    PHOTOS(PremiumFeatureEnum.PHOTOS),
    RECENT_PHOTOS(PremiumFeatureEnum.PHOTOS),
    PRIVATE_PHOTOS(PremiumFeatureEnum.PRIVATE_PHOTOS),
    UNLOCKED_ALBUMS(PremiumFeatureEnum.UNLOCKED_ALBUMS),
    VISITORS(PremiumFeatureEnum.VISITORS),
    NOTES(PremiumFeatureEnum.NOTES),
    EDIT_PROFILE_HIDE(PremiumFeatureEnum.HIDE_AGE_DISTANCE),
    EDIT_PROFILE_INVISIBLE(PremiumFeatureEnum.INVISIBLE_MODE),
    EDIT_PROFILE_FINGERPRINT(PremiumFeatureEnum.APP_LOCK),
    /**
     * The profile entry is the only place that maps to ALL, the one opening that is not about a
     * single feature.
     */
    PROFILE(PremiumFeatureEnum.ALL);

    private final PremiumFeatureEnum mFeature;

    PremiumOpenedEnum(PremiumFeatureEnum feature) {
        this.mFeature = feature;
    }

    public PremiumFeatureEnum getFeature() {
        return mFeature;
    }
}
