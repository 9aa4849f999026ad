/*
 * Builds the JSON body for a sign-in request that carries a token, a device id and optional
 * profile fields, which Gson writes under the annotated keys. Callers supply only the first seven
 * values. The locale, GMT offset, device and app version take defaults that are computed when the
 * object is built, so a default locale of English (US) is sent as en_US. The companion factory
 * turns the type enum into its constant name, so that name is the value sent on the wire.
 */
package com.selvevan.grizzly.entity.request

import com.selvevan.grizzly.enums.TypeEnum
import app.TimeZoneUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.Locale

data class GoogleAuthRequest(
        @Expose
        @SerializedName("token") val token: String?,
        @Expose
        @SerializedName("device_id") val deviceId: String,
        @Expose
        @SerializedName("name") val name: String?,
        @Expose
        @SerializedName("about") val about: String?,
        @Expose
        @SerializedName("metric_units") val metricUnits: Boolean,
        @Expose
        @SerializedName("type") val type: String?,
        @Expose
        @SerializedName("birthday") val birthday: Date?,
        @Expose
        @SerializedName("locale") val locale: String = Locale.getDefault().toString(),
        @Expose
        @SerializedName("gmt_offset") val gmtOffset: Int = TimeZoneUtils.getGmtOffset(),
        @Expose
        @SerializedName("device") private val device: String = "android",
        @Expose
        @SerializedName("app_version") private val appVersion: String = "5.1.2") {
    companion object {
        fun getInstance(token: String?, deviceId: String, name: String?, about: String?, metricUnits: Boolean, type: TypeEnum?, birthday: Date?): GoogleAuthRequest {
            // The safe call keeps a null type as null, and the omitted trailing parameters take
            // their defaults.
            return GoogleAuthRequest(token, deviceId, name, about, metricUnits, type?.name, birthday)
        }
    }
}
