/*
 * Sends the Instagram username along with the device and location fields inherited from
 * BaseInfoEntity.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InstagramUsernameEntity(
        @Expose
        @SerializedName("instagram_username")
        var instagramUsername: String?
): BaseInfoEntity()
