/*
 * Inverse of AppLockMode.value, matching by exact, case-sensitive name.
 */
package db

/**
 * Reads a stored AppLockMode value back; an unknown value gives the two-minute default that
 * AppLockSettings also falls back to.
 */
object AppLockModeConverter {
    /**
     * null or "one_minute" gives TWO_MINUTES.
     */
    @JvmStatic
    fun fromValue(value: String?): AppLockMode =
        AppLockMode.entries.firstOrNull { it.value == value } ?: AppLockMode.TWO_MINUTES
}
