/*
 * Gson request body that names one user by user_id; the id is a non-null Long, so it is always
 * written.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PrivatePhotoAccessEntity(
        @Expose
        @SerializedName("user_id")
        var userId: Long
)
