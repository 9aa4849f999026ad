/*
 * Holds one minimum age per limit, read through minimumAge.
 */
package app.dialog

/** The youngest age a date picker accepts a birthday for. */
enum class DatePickerLimit(val minimumAge: Int) {
    LEGAL_AGE(18)
}
