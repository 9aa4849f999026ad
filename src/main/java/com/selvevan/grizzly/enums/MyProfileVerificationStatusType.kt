/*
 * Verification status of the user's own profile, with a server key, a title string and an icon.
 * getBy parses a raw key into a constant, and converter maps that constant onto the matching
 * UserVerificationStatusType.
 */
package com.selvevan.grizzly.enums

import com.google.gson.annotations.SerializedName

enum class MyProfileVerificationStatusType(val key : String,
                                           val titleResId : Int,
                                           val iconResId : Int) {
    @SerializedName(value = "verified") PHOTO_VERIFIED("verified", 2132018160, 2131231336),
    @SerializedName(value = "approved_discreet") REAL_PERSON("approved_discreet", 2132018156, 2131231337),
    @SerializedName(value = "approved_wr_gesture") NOT_PHOTO_VERIFIED("approved_wr_gesture", 2132018158, 2131231332),
    @SerializedName(value = "waiting") LIMITED_INFORMATION("waiting", 2132018161, 2131231330),
    @SerializedName(value = "rejected") FAILED_PHOTO_VERIFICATION("rejected", 2132018157, 2131231329),
    /**
     * NONE has no SerializedName, so Gson reads and writes it by its constant name. Its key is the
     * text "null", and it shares its icon with LIMITED_INFORMATION.
     */
    NONE("null", 2132018159, 2131231330);


    companion object {
        fun converter(type: MyProfileVerificationStatusType?): UserVerificationStatusType {
            return when (type) {
                PHOTO_VERIFIED -> {
                    UserVerificationStatusType.PHOTO_VERIFIED
                }

                REAL_PERSON -> {
                    UserVerificationStatusType.REAL_PERSON
                }

                LIMITED_INFORMATION -> {
                    UserVerificationStatusType.LIMITED_INFORMATION
                }

                FAILED_PHOTO_VERIFICATION -> {
                    UserVerificationStatusType.FAILED_PHOTO_VERIFICATION
                }

                NOT_PHOTO_VERIFIED -> {
                    UserVerificationStatusType.NOT_PHOTO_VERIFIED
                }
                else -> UserVerificationStatusType.NONE
            }
        }

        fun getBy(s: String?): MyProfileVerificationStatusType {
            // Unknown keys and null fall back to NONE; for example getBy("waiting") gives
            // LIMITED_INFORMATION and getBy("other") gives NONE.
            return values().firstOrNull { it.key == s } ?: NONE
        }
    }
}
