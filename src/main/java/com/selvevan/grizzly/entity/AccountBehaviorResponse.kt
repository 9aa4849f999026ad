/*
 * Account behavior reply read by Gson; the JSON key "behavior" fills accountBehavior, and each
 * field stays null when its key is missing.
 */
package com.selvevan.grizzly.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AccountBehaviorResponse(
    @Expose
    @SerializedName("behavior")
    val accountBehavior: AccountBehaviorType? = null,

    @Expose
    @SerializedName("photo_verification_status")
    val photoVerificationStatus: AccountBehaviorVerificationStatus? = null
)
