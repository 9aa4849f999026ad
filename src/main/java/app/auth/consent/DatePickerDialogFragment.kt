/*
 * Shows a bottom sheet where the user picks a date, optionally bounded by minimum and maximum
 * calendars and optionally with a clear button. newInstance packs these options into the fragment
 * arguments, and lazy properties read them back once the view exists. onViewCreated fills the
 * picker and wires the buttons. The picker callback keeps selectedDate current, and confirm or
 * clear report to the listener before the dialog dismisses itself.
 */
package app.auth.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import app.binding.DatePickerDialogBinding
import base.BaseBottomSheetDialog
import location.show
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DatePickerDialogFragment : BaseBottomSheetDialog() {

    private val title by lazy { readTitle() }
    private val initialDate by lazy { readInitialDate() }
    private val minDate by lazy { readMinDate() }
    private val maxDate by lazy { readMaxDate() }
    private val hasClear by lazy { readHasClear() }
    /**
     * Set in bindViews before any button can be clicked, then replaced on each picker change;
     * confirm reads it.
     */
    private lateinit var selectedDate: Date

    private lateinit var binding: DatePickerDialogBinding
    private lateinit var dateSelectedListener: OnDateSelectedListener

    companion object {
        @JvmStatic
        fun newInstance(
            title: String,
            date: Date?,
            minDate: Calendar?,
            maxDate: Calendar?,
            hasClear: Boolean
        ): DatePickerDialogFragment = DatePickerDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putSerializable("date", date)
                putSerializable("minDate", minDate)
                putSerializable("maxDate", maxDate)
                // Stored as a Serializable, so readHasClear casts it back to Boolean?.
                putSerializable("hasClear", hasClear)
            }
        }
    }

    interface OnDateSelectedListener {
        fun onDateSelected(date: Date?)
    }

    fun setDateSelectedListener(dateSelectedListener: OnDateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener
    }

    /**
     * Each reader returns null when the arguments or the key are missing; the lazy properties call
     * them on first use, which happens during bindViews.
     */
    private fun readTitle() = arguments?.getString("title")
    private fun readInitialDate() = arguments?.getSerializable("date") as Date?
    private fun readMinDate() = arguments?.getSerializable("minDate") as Calendar?
    private fun readMaxDate() = arguments?.getSerializable("maxDate") as Calendar?
    private fun readHasClear() = arguments?.getSerializable("hasClear") as Boolean?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        bindViews()
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.cancelButton.setOnClickListener(::onCancelClicked)
        binding.confirmButton.setOnClickListener(::onConfirmClicked)
    }

    private fun onCancelClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClicked(view: View) {
        // The listener is lateinit and may never be set, so without one the dialog only dismisses.
        if (this::dateSelectedListener.isInitialized) {
            dateSelectedListener.onDateSelected(selectedDate)
        }
        dismissAllowingStateLoss()
    }

    private fun bindViews() {
        binding.titleText.text = title

        // With no initial date the picker opens on the current moment.
        selectedDate = initialDate ?: Date(System.currentTimeMillis())
        val calendar = Calendar.getInstance()
        // Fields are read in UTC, so a Date at midnight UTC opens on that UTC day and not on the
        // previous day in a zone behind UTC.
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        calendar.time = selectedDate
        // Calendar months are zero-based, as DatePicker expects, so January passes as 0 with no
        // adjustment.
        binding.datePicker.init(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH],
            ::onDateChanged
        )

        // Bounds are applied after init; a null bound leaves the picker's own limit in place.
        minDate?.let {
            binding.datePicker.minDate = it.timeInMillis
        }

        maxDate?.let {
            binding.datePicker.maxDate = it.timeInMillis
        }

        // Compared with true because the value read from the arguments may be null.
        if (hasClear == true) {
            binding.clearButton.show()
            binding.clearButton.setOnClickListener(::onClearClicked)
        }
    }

    private fun onClearClicked(view: View) {
        if (this::dateSelectedListener.isInitialized) {
            dateSelectedListener.onDateSelected(null)
        }
        dismissAllowingStateLoss()
    }

    private fun onDateChanged(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // Uses the default time zone, and set(year, month, day) keeps the hour, minute and second
        // of the moment the callback runs; if the picker is never moved, selectedDate keeps its
        // initial value.
        calendar.set(year, monthOfYear, dayOfMonth)
        selectedDate = calendar.time
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the returned root becomes the fragment's view.
        binding = DatePickerDialogBinding.inflate(layoutInflater)
        return binding.root
    }
}
