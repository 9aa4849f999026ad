package app.chat.gallery

import app.binding.SelectorBinding
import androidx.databinding.ObservableField
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import app.screens.BaseFragment
import app.model.GridItem

class EncounterItem(
    val item: ObservableField<EncounterUserEntity>,
    private val listener: EncounterItemListener
) : BaseFragment<SelectorBinding>(), GridItem {

    /** The cell's place in its grid; a free user's cells past the first 200 are locked. */
    var index = 0
        private set

    /** The cell's width in pixels where the list gives one. */
    var itemSize = 0
        private set

    /** A grid's cell, with the user's own location the grid measures from. */
    constructor(entity: EncounterUserEntity, listener: EncounterItemListener, location: ObservableField<*>, index: Int = 0) : this(entity, listener) {
        this.index = index
    }

    constructor(entity: EncounterUserEntity, listener: EncounterItemListener, itemSize: Int) : this(entity, listener) {
        this.itemSize = itemSize
    }

    constructor(entity: EncounterUserEntity, listener: EncounterItemListener) : this(
        ObservableField(entity),
        listener
    )

    interface EncounterItemListener {
        fun onEncounterSelected(user: EncounterUserEntity) {}

        fun onEncounterClicked(user: EncounterUserEntity, index: Int) = onEncounterSelected(user)

        fun onItemClick(user: EncounterUserEntity?, position: Int) {
            if (user != null) onEncounterClicked(user, position)
        }
    }

    val displayTitle: String?
        get() = if (item.get()?.age == null) {
            item.get()?.displayName
        } else {
            item.get()?.displayName + ", " + item.get()?.age
        }

    fun onClick() {
        // Does nothing when the field holds no entity.
        item.get()?.let { listener.onItemClick(it, index) }
    }

}
