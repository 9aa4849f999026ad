/*
 * Wraps the platform date picker in a retained dialog fragment that opens on the date newInstance
 * stores. It turns the picked year, month and day back into a Date for the listener given through
 * setListener; with no listener set, a pick is dropped.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import java.util.Calendar
import java.util.Date

/** A calendar opened on the given date; the chosen day goes to the listener. */
class DatePickerDialog : BaseDialogFragment() {

    fun interface DatePickerListener {
        fun onDateSelected(date: Date)
    }

    private var listener: DatePickerListener? = null

    fun setListener(listener: DatePickerListener) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        fun newInstance(date: Date, mode: DatePickerMode, isRemoveEnabled: Boolean) = DatePickerDialog().apply {
            arguments = Bundle().apply {
                putSerializable("date", date)
                putSerializable("mode", mode)
                putBoolean("remove_enabled", isRemoveEnabled)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is held in memory only, so the instance is kept across configuration changes.
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The date argument is required and newInstance always stores it; Calendar splits it into
        // the year, month and day the picker starts on.
        val start = Calendar.getInstance().apply { time = requireArguments().getSerializable("date") as Date }
        // Calendar and the platform picker both count months from 0, so the callback's values go
        // straight into set. Fields that set leaves alone, such as the time of day, keep the
        // current clock time.
        return android.app.DatePickerDialog(requireContext(), { _, year, month, day ->
            listener?.onDateSelected(Calendar.getInstance().apply { set(year, month, day) }.time)
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH))
    }
}
