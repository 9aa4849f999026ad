/*
 * Shows the users from the favorite-encounter cache as a list and opens a user profile screen when
 * one is tapped. renderItem wraps each entity in an EncounterItem that reports taps back to this
 * fragment, and refresh reloads the same cache singleton that getDataSource hands to the base
 * class.
 */
package app.screens

import app.binding.RecyclerRefreshBinding
import com.selvevan.grizzly.activity.UserProfileActivity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import cache.FavoriteEncounterCache as EncounterManager
import app.chat.gallery.EncounterItem
import app.model.GridItem as ListItem
import location.Analytics
import me.tatarka.bindingcollectionadapter2.ItemBinding

class EncounterListFragment : BaseListFragment<RecyclerRefreshBinding, EncounterManager>(75, 8), EncounterItem.EncounterItemListener {

    override fun bindItemView(itemView: ItemBinding<*>, i: Int, entry: ListItem) {
        // EncounterItem entries get one layout resource and every other entry gets another.
        if (entry is EncounterItem) {
            itemView.set(14, 2131624246)
        } else {
            itemView.set(14, 2131624385)
        }
    }

    override fun onItemClick(item: EncounterUserEntity?, from: Int) {
        // Null items are dropped here, so the non-null assertion in openUserProfile cannot fail on
        // this path.
        if (item != null) openUserProfile(item)
    }

    fun openUserProfile(currentLocalEncounter: EncounterUserEntity?) {
        // Turns analytics off while starting the profile screen, then back on.
        Analytics.setEnabled(false)
        try {
            getHostActivity().startActivity(UserProfileActivity.createIntent(getHostContext(), currentLocalEncounter!!))
        } finally {
            // Runs even if starting the activity throws, so analytics are not left disabled.
            Analytics.setEnabled(true)
        }
    }

    override fun renderItem(item: EncounterUserEntity, index: Int): ListItem {
        return EncounterItem(item, this, getItemSize())
    }

    override fun getDataSource(): EncounterManager = EncounterManager.getInstance()

    override fun refresh() {
        EncounterManager.getInstance().reload()
    }
}
