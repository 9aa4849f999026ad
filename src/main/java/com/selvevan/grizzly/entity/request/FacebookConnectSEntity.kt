/*
 * Carries a Facebook access token as its only field, with no device or location fields.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FacebookConnectSEntity(
        @Expose
        @SerializedName("access_token")
        var accessToken: String?
)
