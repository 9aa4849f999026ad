/*
 * Residence location made of latitude, longitude and label, each of which is optional. The private
 * device fields default to null and are set only when a caller passes them. Because Gson skips
 * null fields by default, they then stay out of the output.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResidenceSEntity(
        @Expose
        @SerializedName("latitude")
        val latitude: Double?,
        @Expose
        @SerializedName("longitude")
        val longitude: Double?,
        @Expose
        @SerializedName("label")
        val label: String?,
        @Expose
        @SerializedName("device")
        private val mDevice: String? = null,
        @Expose
        @SerializedName("device_id")
        private val mDeviceId: String? = null
)
