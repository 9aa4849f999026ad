/*
 * Both functions return the same lookup; getGmtOffset only delegates to gmtOffset, and neither
 * caches the value.
 */
package app

import location.AndroidUtils

/** The device's offset from GMT, as AndroidUtils gives it (raw offset in milliseconds). */
object TimeZoneUtils {
    @JvmStatic
    fun gmtOffset(): Int = AndroidUtils.getTimeZoneOffset()

    @JvmStatic
    fun getGmtOffset(): Int = gmtOffset()
}
