package app.chat.gallery

import app.binding.SelectorBinding
import androidx.databinding.ObservableField
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import app.screens.BaseFragment

class EncounterItem(
    val item: ObservableField<EncounterUserEntity>,
    private val listener: EncounterItemListener
) : BaseFragment<SelectorBinding?>() {

    constructor(entity: EncounterUserEntity, listener: EncounterItemListener) : this(
        ObservableField(entity),
        listener
    )

    interface EncounterItemListener {
        fun onEncounterSelected(user: EncounterUserEntity)
    }

    val displayTitle: String?
        get() = if (item.get()?.age == null) {
            item.get()?.displayName
        } else {
            item.get()?.displayName + ", " + item.get()?.age
        }

    fun onClick() {
        // Does nothing when the field holds no entity.
        item.get()?.let { listener.onEncounterSelected(it) }
    }

}
