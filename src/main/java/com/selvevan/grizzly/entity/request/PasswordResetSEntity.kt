/*
 * Its only field is null until bound, so by default an untouched form sends an empty JSON object.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Filled by the reset form's two-way binding.
 */
class PasswordResetSEntity {
    @Expose
    @SerializedName("email")
    var email: String? = null
}
