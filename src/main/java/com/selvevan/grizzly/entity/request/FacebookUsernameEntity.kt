/*
 * Sends the Facebook username along with the device and location fields inherited from
 * BaseInfoEntity.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FacebookUsernameEntity(
        @Expose
        @SerializedName("facebook_username")
        var facebookUsername: String?
): BaseInfoEntity()
