/*
 * Request body that sends a nullable on/off flag as "value"; the Kotlin name enabled differs from
 * the key on the wire.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StigmaFreeSEntity(
        @Expose
        @SerializedName("value")
        var enabled: Boolean?
)
