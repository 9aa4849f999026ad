/*
 * Plain enum without fields; PremiumOpenedEnum maps each opening place to one of these constants,
 * and only the profile entry maps to ALL.
 */
package com.selvevan.grizzly.enums;

/**
 * The premium features a premium screen can be opened for.
 */
public enum PremiumFeatureEnum {
    UNLIMITED_GRID,
    FILTERS,
    SAVED_FILTERS,
    LOCATION,
    PHOTOS,
    PRIVATE_PHOTOS,
    UNLOCKED_ALBUMS,
    VISITORS,
    NOTES,
    HIDE_AGE_DISTANCE,
    INVISIBLE_MODE,
    APP_LOCK,
    ALL
}
