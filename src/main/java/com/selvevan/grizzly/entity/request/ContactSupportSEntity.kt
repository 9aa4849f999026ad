/*
 * Carries the chosen reason and the typed message. Unlike profile requests, it has no device or
 * location fields.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactSupportSEntity(
        @Expose
        @SerializedName("reason")
        val reason: String?,
        @Expose
        @SerializedName("message")
        val message: String?
)
