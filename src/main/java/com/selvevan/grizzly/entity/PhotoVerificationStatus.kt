/*
 * Maps photo verification status strings in JSON to constants; Gson matches on the SerializedName
 * values, not on the constant names.
 */
package com.selvevan.grizzly.entity

import com.google.gson.annotations.SerializedName

enum class PhotoVerificationStatus {
    @SerializedName("verified")
    VERIFIED,

    @SerializedName("approved_discreet")
    APPROVED_DISCREET,

    @SerializedName("approved_wr_gesture")
    APPROVED_WR_GESTURE,

    @SerializedName("waiting")
    WAITING,

    @SerializedName("rejected")
    REJECTED
}
