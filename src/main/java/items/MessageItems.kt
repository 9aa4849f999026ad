/*
 * Every GIF row binds the same item layout, with the row object placed in the layout's item
 * variable.
 */
package items

import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R
import me.tatarka.bindingcollectionadapter2.ItemBinding

/** The rows of the chat input's pickers. */
object MessageItems {
    /** A GIF of the GIF search grid. */
    data class GiphySelectable(val id: String, val url: String, val width: Long, val height: Long)

    fun bindGiphy(binding: ItemBinding<*>, item: GiphySelectable) {
        binding.set(BR.item, R.layout.item_giphy)
    }
}
