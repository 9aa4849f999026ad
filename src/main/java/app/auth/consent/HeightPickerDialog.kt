/*
 * Shows a bottom sheet where the user picks a height with either one centimetre picker or paired
 * feet and inch pickers, and reports the result in centimetres to a listener. Each picker shows
 * text labels such as "170 cm" over plain index values, and parseNumber reads the number back out
 * of the chosen label. Every picker change writes centimetres into HeightPickerState, so
 * confirming reads one stored value whichever unit is shown. Switching units converts the current
 * reading into the other unit's pickers.
 */
package app.auth.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import base.BaseBottomSheetDialog
import com.selvevan.grizzly.R
import app.binding.HeightPickerBinding
import app.screens.HeightPickerState
import com.shawnlin.numberpicker.NumberPicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import location.CardStyles
import location.hide
import location.show

/** Публичный BottomSheetDialog для выбора роста в см или "фут + дюймы". Шаг = 1 см. */
class HeightPickerDialog : BaseBottomSheetDialog() {

    fun interface OnHeightSelectedListener {
        /** cm Выбранное значение в см, -1 при сбросе */
        fun onSelected(cm: Int)
    }

    /**
     * Holds the selected centimetres and the min and max bounds used to build every label list. It
     * is created on first access, which the initializer of inches below already triggers.
     */
    private val model by lazy { HeightPickerState() }

    private lateinit var binding: HeightPickerBinding

    private var listener: OnHeightSelectedListener? = null
    // 0 — см, 1 — фут + дюймы
    private var unitMode = 0
    /**
     * Last inch picked or converted. It is reapplied whenever the inch list is rebuilt after a
     * feet change, so the user's inch choice is kept where the new range allows it.
     */
    private var inches = model.defaultInches()

    /**
     * A label's index equals the picker value that shows it. These arrays must be filled before
     * any value listener runs, which the setup order in initPickers ensures.
     */
    private lateinit var cmValues: Array<String>
    private lateinit var ftValues: Array<String>
    private lateinit var inValues: Array<String>

    companion object {
        @JvmStatic
        fun newInstance(): HeightPickerDialog = HeightPickerDialog()
    }

    /**
     * With no listener set, confirm and clear only dismiss the dialog and report nothing.
     */
    fun setListener(listener: OnHeightSelectedListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HeightPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPickers()
    }

    /* ---------- Инициализация пикеров ---------- */
    private fun initPickers() {
        bindClickListeners()

        setupCmPicker()
        // The feet picker must be set up before the inch picker, because the inch list reads the
        // current feet label to choose its range.
        setupFtPicker()
        setupInPicker()
        setupValueListeners()
    }

    private fun setupCmPicker() {
        // One label per centimetre, from minCm to maxCm inclusive. For example, bounds 100 and 250
        // give 151 labels, with index 0 showing "100 cm".
        cmValues = Array((model.maxCm() - model.minCm() + 1)) { i -> "${model.minCm() + i} cm" }
        binding.cmHeightPicker.apply {
            minValue = 0
            maxValue = cmValues.size - 1
            displayedValues = cmValues

            // A stored value below minCm is treated as unset, so the default is shown and also
            // written back into the model.
            if (model.selectedCm() >= model.minCm())
                selectCmValue(this, model.selectedCm())
            else {
                selectCmValue(this, model.defaultCm())
                model.setCm(model.defaultCm())
            }
        }
    }

    private fun setupFtPicker() {
        ftValues = Array((model.maxFt() - model.minFt() + 1)) { i -> "${model.minFt() + i} ft" }
        binding.ftHeightPicker.apply {
            minValue = 0
            maxValue = ftValues.size - 1
            displayedValues = ftValues

            // предустановка по сохранённой высоте
            selectFtValue(this, model.selectedFt())
        }
    }

    private fun setupInPicker() {
        val selectedFt = parseNumber(ftValues[binding.ftHeightPicker.value])
        // At the lowest foot, inches start at minIn. For example, minIn 3 gives "3 in" to "11 in",
        // which is 9 entries; every other foot offers "0 in" to "11 in".
        inValues = if (selectedFt == model.minFt()) {
            val min = model.minIn()
            val max = 12
            Array(max - min) { i -> "${min + i} in" }
        } else {
            Array(12) { i -> "$i in" }
        }

        binding.inHeightPicker.apply {
            minValue = 0
            maxValue = inValues.size - 1
            displayedValues = inValues

            // предустановка по сохранённой высоте
            selectInValue(this, inches)
        }
    }

    private fun setupValueListeners() {
        binding.ftHeightPicker.setOnValueChangedListener { pk, _, _ -> onFtChanged(pk) }
        binding.inHeightPicker.setOnValueChangedListener { _, _, newVal -> onInChanged(newVal) }
        binding.cmHeightPicker.setOnValueChangedListener { _, _, newVal -> onCmChanged(newVal) }

        // не метрическая система — сразу переключаемся на "фут + дюймы"
        if (!model.preferences.isMetric()) lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            binding.unitFt.performClick()
        }
    }

    /* ---------- Хендлеры ---------- */
    private fun onConfirmClicked(view: View) {
        // The result is reported only when the model says it has a value; either way the dialog
        // then closes.
        if (model.hasValue()) listener?.onSelected(model.selectedCm())
        dismissAllowingStateLoss()
    }

    private fun onCancelClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onClearClicked(view: View) {
        listener?.onSelected(-1)
        dismissAllowingStateLoss()
    }

    private fun onCmUnitClicked(view: View) {
        CardStyles.applyRoundedBackground(
            binding.unitCm,
            ContextCompat.getColor(requireContext(), R.color.background_color),
            topLeftRadius = resources.getDimension(R.dimen._4sdp),
            bottomLeftRadius = resources.getDimension(R.dimen._4sdp)
        )
        CardStyles.applyRoundedBackground(
            binding.unitFt,
            ContextCompat.getColor(requireContext(), R.color.llHoverBg),
            topRightRadius = resources.getDimension(R.dimen._4sdp),
            bottomRightRadius = resources.getDimension(R.dimen._4sdp)
        )
        binding.firstLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        binding.secondLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.background_color))
        binding.cmSelectedImg.show()
        binding.ftSelectedImg.hide()
        binding.cmHeightPicker.show()
        binding.ftInHeightPicker.hide()
        // Conversion runs only on a real mode change, so tapping the tab that is already active
        // just restyles it.
        if (unitMode != 0) {
            unitMode = 0
            val feet = parseNumber(ftValues[binding.ftHeightPicker.value])
            val inch = parseNumber(inValues[binding.inHeightPicker.value])
            val cm = feetInchesToCm(feet, inch)
            selectCmValue(binding.cmHeightPicker, cm)
            model.setCm(cm)
        }
    }

    private fun onFtUnitClicked(view: View) {
        CardStyles.applyRoundedBackground(
            binding.unitFt,
            ContextCompat.getColor(requireContext(), R.color.background_color),
            topRightRadius = resources.getDimension(R.dimen._4sdp),
            bottomRightRadius = resources.getDimension(R.dimen._4sdp)
        )
        CardStyles.applyRoundedBackground(
            binding.unitCm,
            ContextCompat.getColor(requireContext(), R.color.llHoverBg),
            topLeftRadius = resources.getDimension(R.dimen._4sdp),
            bottomLeftRadius = resources.getDimension(R.dimen._4sdp)
        )
        binding.secondLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        binding.firstLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.background_color))
        binding.cmSelectedImg.hide()
        binding.ftSelectedImg.show()
        binding.cmHeightPicker.hide()
        binding.ftInHeightPicker.show()
        if (unitMode != 1) {
            unitMode = 1
            // For example, 170 cm is 66.93 inches, which rounds to 67, giving 5 ft 7 in.
            val cm = parseNumber(cmValues[binding.cmHeightPicker.value])
            val (feet, inch) = cmToFeetAndInches(cm)
            selectFtValue(binding.ftHeightPicker, feet)
            selectInValue(binding.inHeightPicker, inch)
            inches = inch
        }
    }

    /* ---------- Обновление списков при изменении ---------- */
    private fun onFtChanged(picker: NumberPicker) {
        // The inch list is rebuilt first because moving to or from the lowest foot changes its
        // length and offset. Without this, the old index would point at a different inch label.
        setupInPicker()

        val ft = parseNumber(ftValues[binding.ftHeightPicker.value])
        val `in` = parseNumber(inValues[binding.inHeightPicker.value])
        model.setCm(feetInchesToCm(ft, `in`))
    }

    private fun onInChanged(newVal: Int) {
        // Remembered here so that a later feet change can restore this inch.
        inches = parseNumber(inValues[newVal])
        val ft = parseNumber(ftValues[binding.ftHeightPicker.value])
        val `in` = parseNumber(inValues[binding.inHeightPicker.value])
        model.setCm(feetInchesToCm(ft, `in`))
    }

    private fun onCmChanged(newVal: Int) {
        model.setCm(parseNumber(cmValues[newVal]))
    }

    /* ---------- Вспомогательные ---------- */
    private fun cmToFeetAndInches(cm: Int): ArrayList<Int> {
        // Rounds to the nearest whole inch before splitting it into feet and the remaining inches.
        val totalInches = Math.round(cm * 0.393701).toInt()
        return arrayListOf(totalInches / 12, totalInches % 12)
    }

    /**
     * The result is truncated, not rounded. For example, 5 ft 7 in is 67 × 2.54 = 170.18, which is
     * stored as 170 cm.
     */
    private fun feetInchesToCm(ft: Int, `in`: Int): Int =
        ((ft * 12 + `in`) * 2.54).toInt()

    /**
     * Checks every label and sets the index of the one that matches. If no label matches, the
     * picker keeps its current value.
     */
    private fun selectCmValue(picker: NumberPicker, cm: Int) {
        cmValues.forEachIndexed { index, s ->
            if (cm == parseNumber(s)) picker.value = index
        }
    }

    private fun selectFtValue(picker: NumberPicker, ft: Int) {
        ftValues.forEachIndexed { index, s ->
            if (ft == parseNumber(s)) picker.value = index
        }
    }

    /**
     * Stops at the first match. If the inch is not in the list, as with an inch below minIn at the
     * lowest foot, it tries again with the model's default inches.
     */
    private fun selectInValue(picker: NumberPicker, `in`: Int) {
        inValues.forEachIndexed { index, s ->
            if (`in` == parseNumber(s)) {
                picker.value = index
                return
            }
        }
        selectInValue(picker, model.defaultInches())
    }

    /**
     * Takes the text before the first space, so "5 ft" gives 5. Every label built in this class
     * has that form.
     */
    private fun parseNumber(s: String) = Integer.parseInt(s.split(" ")[0])

    private fun bindClickListeners() {
        // The minus button cancels, the third button confirms, and the plus button clears by
        // reporting -1.
        binding.minusButton.setOnClickListener(::onCancelClicked)
        binding.thirdButton.setOnClickListener(::onConfirmClicked)
        binding.plusButton.setOnClickListener(::onClearClicked)
        binding.unitCm.setOnClickListener(::onCmUnitClicked)
        binding.unitFt.setOnClickListener(::onFtUnitClicked)
    }
}
