/*
 * Maps error name strings to a pair of resource ids, one for a title and one for a description.
 * fromString scans all constants case-insensitively and falls back to NONE for null or unknown
 * names, so it never returns null. toString gives the name string back.
 */
package com.selvevan.grizzly.enums;

public enum ApiErrorEnum {
    /**
     * Several constants share resource ids. INVALID_CREDENTIALS and INVALID_PASSWORD use the same
     * pair, so both resolve to the same title and description.
     */
    INVALID_CREDENTIALS("InvalidCredentials", 2132017588, 2132017587),
    INVALID_PASSWORD("InvalidPassword", 2132017588, 2132017587),

    EMAIL_EXISTS("EmailExists", 2132017572, 2132017571),

    USER_UNDERAGE("UserUnderage", 2132017614, 2132017613),
    SUSPENDED_DEVICE("SuspendedDevice", 2132017607, 2132017606),
    SUSPENDED_EMAIL("SuspendedEmail", 2132017612, 2132017608),
    FACEBOOK_PERMISSION("FacebookPermission", 2132017657, 2132017656),
    PROFILE_PHOTO_REQUIRED("ProfilePhotoRequired", 2132017581, 2132017580),
    INVALID_ACCESS_TOKEN("InvalidAccessToken", 2132017586, 2132017585),
    EMAIL_NOT_FOUND("EmailNotFound", 2132017574, 2132017573),
    INVALID_SNAP_TOKEN("InvalidSnapToken", 2132017594, 2132017593),
    INVALID_VIDEO_SNAP_TOKEN("InvalidVideoSnapToken", 2132017596, 2132017595),
    INVALID_PROMO("InvalidPromoCode", 2132017590, 2132017589),
    ALREADY_REDEEMED("PromoCodeAlreadyBeenRedeemed", 2132017563, 2132017562),
    INSTAGRAM("ErrorInstagram", 2132017584, 2132017583),
    FACEBOOK_LINKED("FacebookAlreadyLinked", 2132017579, 2132017578),
    MOOD_TIME_LIMIT_EXCEEDED_ERROR("MoodTimeLimitExceededError", 2132017602, 2132017601),
    LOCATION_TIME_LIMIT_EXCEEDED_ERROR("LocationTimeLimitExceededError", 2132017598, 2132017597),
    INVALID_PURCHASE("InvalidPurchase", 2132017592, 2132017591),
    USER_NOT_FOUND("UserNotFound", 2132017617, 2132017616),
    USERNAME_ALREADY_EXISTS("UsernameAlreadyExists", 2132017619, 2132017618),


    EMAIL_UNVERIFIED("EmailUnverified", 2132018755, 2132018659),
    SUSPENDED_EMAIL_OR_DEEVICE("SuspendedEmailOrDevice", 2132018684, 2132018685),

    /**
     * NONE uses the same two ids as PROFILE_PHOTO_REQUIRED, so any unrecognised name resolves to
     * that pair.
     */
    NONE("none", 2132017581, 2132017580),

    /**
     * The name starts lowercase, but matching ignores case, so "DeletedAccountLogin" also finds
     * this constant.
     */
    DELETED_ACCOUNT_LOGIN("deletedAccountLogin", 2132017564, 2132017567),
    SUSPENDED_EMAIL_OR_DEVICE_LOGIN("SuspendedEmailOrDeviceLogin", 2132017609, 2132017610),

    ;

    private final String mName;
    private final int mTitleResId;
    private final int mDescriptionResId;

    ApiErrorEnum(String name, int titleResId, int descriptionResId) {
        this.mName = name;
        this.mTitleResId = titleResId;
        this.mDescriptionResId = descriptionResId;
    }

    /**
     * Checks constants in declaration order and returns the first match, e.g. "invalidpassword"
     * gives INVALID_PASSWORD.
     */
    public static ApiErrorEnum fromString(String name) {
        if (null != name) {
            for (ApiErrorEnum apiErrorEnum : values()) {
                if (name.equalsIgnoreCase(apiErrorEnum.mName)) {
                    return apiErrorEnum;
                }
            }
        }
        return NONE;
    }

    public int getDescriptionResId() {
        return mDescriptionResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    /**
     * Returns the name string rather than the constant name, e.g. EMAIL_EXISTS prints EmailExists.
     * The names differ even ignoring case, so fromString(x.toString()) returns x for every
     * constant.
     */
    @Override
    public String toString() {
        return mName;
    }
}
