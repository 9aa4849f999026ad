/*
 * Shows the model's kilogram bounds in the display unit on a NumberPicker. On confirm it converts
 * the picked number back to kilograms and stores it in WeightState. The listener hears only if
 * that changed the weight, and cancel stores nothing.
 */
package app.auth.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import app.screens.WeightState
import base.BaseBottomSheetDialog
import com.selvevan.grizzly.R
import location.AppContainer
import location.WeightUnits

/**
 * Bottom sheet for the weight: kilograms, or pounds when the user chose imperial units. The
 * listener always gets kilograms.
 */
class WeightEditDialog : BaseBottomSheetDialog() {

    fun interface OnWeightSelectedListener {
        fun onSelected(kg: Int)
    }

    private val model by lazy { WeightState() }
    /**
     * Read once, on first use, so the unit stays fixed while the dialog is open.
     */
    private val metric by lazy { AppContainer.getInstance().preferences.isMetric }
    private var listener: OnWeightSelectedListener? = null

    fun setOnWeightSelected(listener: OnWeightSelectedListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottomsheet_select_weight, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val picker = view.findViewById<NumberPicker>(R.id.weightPicker)!!
        // The formatter only labels the values; the picker still holds plain numbers in the
        // display unit.
        val unit = getString(if (metric) R.string.global_kg else R.string.global_lbs)
        picker.minValue = display(model.minValue)
        picker.maxValue = display(model.maxValue)
        picker.setFormatter { "$it $unit" }
        // A missing weight, or one below the minimum, opens the picker at the model's middle
        // value.
        picker.value = display(model.weightValue.get().takeIf { it != null && it >= model.minValue } ?: model.midValue)
        view.findViewById<View>(R.id.weightCancel)!!.setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.weightConfirm)!!.setOnClickListener {
            // In imperial mode the picked number is in pounds, and it goes back through
            // poundsToKilograms before it is stored.
            model.setValue(if (metric) picker.value else WeightUnits.poundsToKilograms(picker.value))
            if (model.hasChanged()) listener?.onSelected(model.weightValue.get()!!)
            dismissAllowingStateLoss()
        }
    }

    private fun display(kg: Int) = if (metric) kg else WeightUnits.kilogramsToPounds(kg.toDouble())

    companion object {
        @JvmStatic
        fun newInstance() = WeightEditDialog()
    }
}
