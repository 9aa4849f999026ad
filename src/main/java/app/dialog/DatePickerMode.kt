/*
 * DatePickerDialog.newInstance stores the chosen mode in its arguments under mode.
 */
package app.dialog

/** Which dates a DatePickerDialog limits; NONE allows any. */
enum class DatePickerMode {
    NONE
}
