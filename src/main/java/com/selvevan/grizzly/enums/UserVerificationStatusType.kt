/*
 * Verification status shown for any user: a server key plus title, description and icon resources
 * for each state. getBy turns a raw key into a constant, and
 * MyProfileVerificationStatusType.converter also produces these values.
 */
package com.selvevan.grizzly.enums

import com.google.gson.annotations.SerializedName

enum class UserVerificationStatusType(
    val key: String,
    val titleResId: Int,
    val descriptionResId: Int,
    val iconResId: Int
) {
    @SerializedName(value = "verified") PHOTO_VERIFIED(
        "verified",
        2132018779,
        2132018778,
        2131231336
    ),

    @SerializedName(value = "approved_discreet") REAL_PERSON(
        "approved_discreet",
        2132018781,
        2132018780,
        2131231334
    ),

    @SerializedName(value = "approved_wr_gesture") NOT_PHOTO_VERIFIED(
        "approved_wr_gesture",
        2132018777,
        2132018776,
        2131231335
    ),

    @SerializedName(value = "waiting") LIMITED_INFORMATION(
        "waiting",
        2132018773,
        2132018772,
        2131231335
    ),

    @SerializedName(value = "rejected") FAILED_PHOTO_VERIFICATION(
        "rejected",
        2132018771,
        2132018770,
        2131231333
    ),

    /**
     * NOT_MEMBER and NONE carry no SerializedName, so Gson uses their constant names instead of
     * their keys.
     */
    NOT_MEMBER(
        "bad behavior",
        2132018775,
        2132018774,
        2131231331
    ),

    /**
     * NONE reuses the title, description and icon of LIMITED_INFORMATION.
     */
    NONE(
        "null",
        2132018773,
        2132018772,
        2131231335
    );

    companion object {
        fun getBy(s: String?): UserVerificationStatusType {
            // Matches on key only: null and unknown keys both yield NONE, while getBy("bad
            // behavior") yields NOT_MEMBER.
            return values().firstOrNull { it.key == s } ?: NONE
        }
    }
}
