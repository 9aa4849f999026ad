/*
 * Sends the device position. Either coordinate may be null, and by default Gson then leaves that
 * key out.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppSettingsEntity(
        @Expose
        @SerializedName("latitude")
        var latitude: Double?,
        @Expose
        @SerializedName("longitude")
        var longitude: Double?
)
