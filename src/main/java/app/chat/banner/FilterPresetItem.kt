/*
 * Wraps one saved filter preset in an observable holder and forwards select and delete taps to an
 * ItemListener, such as FilterPresetsScreen.
 */
package app.chat.banner

import androidx.databinding.ObservableField
import app.binding.FilterPresetItemBinding
import app.screens.BaseFragment
import com.selvevan.grizzly.entity.NamedFilterEntity

class FilterPresetItem(
    private val item: ObservableField<NamedFilterEntity>,
    private val listener: ItemListener
) : BaseFragment<FilterPresetItemBinding>() {

    /**
     * Wraps a plain entity in a new ObservableField.
     */
    constructor(item: NamedFilterEntity, listener: ItemListener) : this(ObservableField(item), listener)

    fun getItem(): ObservableField<NamedFilterEntity> {
        return item
    }

    /**
     * Does nothing when the field holds null, and delete behaves the same way.
     */
    fun onSelectClicked() {
        listener.onFilterSelected(item.get() ?: return)
    }

    fun onDeleteClicked() {
        listener.onFilterDeleted(item.get() ?: return)
    }

    interface ItemListener {

        fun onFilterSelected(item: NamedFilterEntity)

        fun onFilterDeleted(item: NamedFilterEntity)
    }
}
