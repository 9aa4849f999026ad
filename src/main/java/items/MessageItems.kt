package items

import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R
import itembinding.BindingEntry

/** The rows of the chat input's pickers. */
object MessageItems {
    /** A GIF of the GIF search grid. */
    data class GiphySelectable(val id: String, val url: String, val width: Long, val height: Long)

    fun bindGiphy(binding: BindingEntry, item: GiphySelectable) {
        binding.set(BR.item, R.layout.item_giphy)
    }
}
