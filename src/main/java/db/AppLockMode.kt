/*
 * Each mode pairs a title resource with a timeout in milliseconds; the stored form is the
 * constant's name.
 */
package db

import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.R

/**
 * How long the app may stay in the background before the passcode is asked again. Stored by its
 * value; DISABLED never asks.
 */
enum class AppLockMode(private val titleResId: Int, val timeoutMillis: Long) {
    /**
     * Long.MAX_VALUE is larger than any elapsed time in milliseconds.
     */
    DISABLED(R.string.app_lock_mode_disabled, Long.MAX_VALUE),
    IMMEDIATELY(R.string.app_lock_mode_immediately, 0L),
    ONE_MINUTE(R.string.app_lock_mode_one_minute, 60_000L),
    TWO_MINUTES(R.string.app_lock_mode_two_minutes, 120_000L),
    FIVE_MINUTES(R.string.app_lock_mode_five_minutes, 300_000L),
    FIFTEEN_MINUTES(R.string.app_lock_mode_fifteen_minutes, 900_000L);

    /**
     * value and key() both return name, e.g. "ONE_MINUTE". Renaming a constant therefore changes
     * the stored text, and old stored values then read back as TWO_MINUTES.
     */
    val value: String
        get() = name

    fun key() = value

    fun getTitleRes() = titleResId

    fun title(): String = GrizzlyApplication.getAppContext().getString(titleResId)
}
