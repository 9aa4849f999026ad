/*
 * Verification states read by Gson; the JSON value "required" maps to the REQUIRE constant.
 */
package com.selvevan.grizzly.entity

import com.google.gson.annotations.SerializedName

enum class AccountBehaviorVerificationStatus {
    @SerializedName("not_required")
    NOT_REQUIRED,

    @SerializedName("required")
    REQUIRE,

    @SerializedName("waiting")
    WAITING
}
