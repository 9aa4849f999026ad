/*
 * A frame holding the shared checkbox row, whose checked state and text are read and written on
 * its CheckedTextView.
 */
package views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.binding.BaseProfileStatCheckboxViewBinding
import com.selvevan.grizzly.R

/** One checkable row of the looking-for sheet. */
class LookingForItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The row is inflated and attached during construction, so the property and setText can be
     * used at once.
     */
    val binding: BaseProfileStatCheckboxViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.profile_stat_checkbox_view, this, true)

    var isChecked: Boolean
        get() = binding.checkedTextView.isChecked
        set(checked) {
            binding.checkedTextView.isChecked = checked
        }

    fun setText(text: String) {
        binding.checkedTextView.text = text
    }
}
