/*
 * Carries the old and new passwords, both of which start null and are left out of the body until
 * set.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Filled by the form's two-way binding. The repeated password is only checked on the device and
 * is not sent.
 */
class PasswordSEntity {
    @Expose
    @SerializedName("old_password")
    var oldPassword: String? = null

    @Expose
    @SerializedName("new_password")
    var newPassword: String? = null

    @Transient
    var verifyPassword: String? = null
}
