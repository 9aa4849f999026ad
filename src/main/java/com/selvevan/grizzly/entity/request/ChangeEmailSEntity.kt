/*
 * Both fields start null and stay out of the body until set, because Gson leaves null fields out
 * by default.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Filled by the form's two-way binding; the password confirms the change.
 */
class ChangeEmailSEntity {
    @Expose
    @SerializedName("email")
    var email: String? = null

    @Expose
    @SerializedName("password")
    var password: String? = null
}
