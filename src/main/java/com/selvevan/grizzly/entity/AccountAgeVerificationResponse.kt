/*
 * Account age verification reply read by Gson; each field is nullable, so a missing JSON key gives
 * null.
 */
package com.selvevan.grizzly.entity

import com.google.gson.annotations.SerializedName

data class AccountAgeVerificationResponse(

    @SerializedName("requiresVerification")
    val requiresVerification: Boolean?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("reason")
    val reason: String?
)
