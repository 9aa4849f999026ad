package com.selvevan.grizzly.entity.request

import com.selvevan.grizzly.enums.TypeEnum
import location.TimeZoneUtils
import ma.a_2
import ma.c_2
import java.util.Date
import java.util.Locale

/**
 * The defaults are evaluated when each instance is built, so it captures the locale and GMT offset
 * current at that moment.
 */
data class GoogleAuthRequest(
        @a_2
        @c_2("token") val token: String?,
        @a_2
        @c_2("device_id") val deviceId: String,
        @a_2
        @c_2("name") val name: String?,
        @a_2
        @c_2("about") val about: String?,
        @a_2
        @c_2("metric_units") val metricUnits: Boolean,
        @a_2
        @c_2("type") val type: String?,
        @a_2
        @c_2("birthday") val birthday: Date?,
        @a_2
        @c_2("locale") val locale: String = Locale.getDefault().toString(),
        @a_2
        @c_2("gmt_offset") val gmtOffset: Int = TimeZoneUtils.getGmtOffset(),
        @a_2
        @c_2("device") private val device: String = "android",
        @a_2
        @c_2("app_version") private val appVersion: String = "5.1.2") {
    companion object {
        /**
         * Sends the enum's name, not its ordinal; a null type stays null.
         */
        fun getInstance(token: String?, deviceId: String, name: String?, about: String?, metricUnits: Boolean, type: TypeEnum?, birthday: Date?): GoogleAuthRequest {
            return GoogleAuthRequest(token, deviceId, name, about, metricUnits, type?.name, birthday)
        }
    }
}
