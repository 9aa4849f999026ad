/*
 * Request body that sends a nullable username under "username"; it is a BaseInfoEntity subclass,
 * like SmartPhotosEntity.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UsernameSEntity(
        @Expose
        @SerializedName("username")
        var username: String?
): BaseInfoEntity()
