/*
 * Grid cell for one filter toggle. A click asks the owner's callback to toggle this type, shows
 * the state it returns, then asks for a refresh.
 */
package app.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.selvevan.grizzly.R

class FilterItemViewModel(
    private val isChecked: Boolean,
    val type: FilterType2,
    private val onClickAction: (FilterType2) -> Boolean,
    private val onRefreshAction: () -> Unit
) : GridItem {

    val checked = ObservableBoolean().apply { set(isChecked) }
    val label   = ObservableInt().apply { set(FilterType2.titleRes(type)) }

    fun onClick() {
        // The owner decides the new state, so the checkbox never flips on its own.
        val nowChecked = onClickAction(type)
        checked.set(nowChecked)
        onRefreshAction()
    }

    fun getFirstIcon(context: Context): Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ico_arrow_left)

    fun getSecondIcon(context: Context): Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ico_arrow_for)
}
