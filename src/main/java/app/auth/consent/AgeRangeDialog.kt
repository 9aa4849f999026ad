/*
 * Seeds a two-thumb slider from AgeRangeFilter and writes every move back into that model. On
 * confirm it reports the model's range only if the model says it changed; cancel reports nothing.
 */
package app.auth.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.AgeRangeFilterBinding
import app.screens.AgeRangeFilter
import base.BaseBottomSheetDialog
import com.selvevan.grizzly.R

/**
 * Bottom sheet for the preferred age range, 18 to 70; the top of the slider (71) means no upper
 * limit, which the listener gets as null.
 */
class AgeRangeDialog : BaseBottomSheetDialog() {

    fun interface OnRangeSelectedListener {
        fun onSelected(min: Long?, max: Long?)
    }

    private val model by lazy { AgeRangeFilter() }
    /**
     * A plain field: a dialog the system rebuilds has no listener until setOnRangeSelected is
     * called again.
     */
    private var listener: OnRangeSelectedListener? = null

    fun setOnRangeSelected(listener: OnRangeSelectedListener) {
        this.listener = listener
    }

    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: AgeRangeFilterBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_prefer_age, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ageSeekBar.apply {
            valueFrom = MIN_AGE.toFloat()
            valueTo = NO_LIMIT.toFloat()
            stepSize = 1f
            // A missing bound starts at its end of the slider. Stored ages are clamped, so 75
            // shows as 71 and 16 as 18.
            values = listOf(clamp(model.getMinAge() ?: MIN_AGE), clamp(model.getMaxAge() ?: NO_LIMIT)).map { it.toFloat() }
            // Thumb positions are whole numbers because stepSize is 1, so converting them to Long
            // loses nothing.
            addOnChangeListener { slider, _, _ -> model.setAgeRange(slider.values[0].toLong(), slider.values[1].toLong()) }
        }
        binding.firstButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.secondButton.setOnClickListener {
            // Confirming without any change reports nothing and just closes the dialog.
            if (model.isChanged()) listener?.onSelected(model.getMinAge(), model.getMaxAge())
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val MIN_AGE = 18L
        private const val NO_LIMIT = 71L

        @JvmStatic
        fun newInstance() = AgeRangeDialog()

        /** An age from the profile is kept inside the slider's range: 18 to 71. */
        @JvmStatic
        fun clamp(age: Long) = age.coerceIn(MIN_AGE, NO_LIMIT)
    }
}
