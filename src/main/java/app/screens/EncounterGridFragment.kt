/*
 * Shows one grid of encounter users whose kind comes from the "grid_type" fragment argument, read
 * in onCreate into gridType. That type picks the GridCache instance the base list reads from, and
 * it is dropped again in clearGridCache. It also maps to the EncountersCacheType handed to the
 * profile screen when a cell is tapped. Because gridType is lateinit, onCreate must run before
 * getCache, cacheTypeForGrid or clearGridCache.
 */
package app.screens

import androidx.databinding.ObservableBoolean
import app.binding.EncountersViewModel
import app.chat.gallery.GridFragment
import app.chat.gallery.EncounterItem
import app.model.GridItem
import app.model.PremiumBannerViewModel
import cache.GridCache
import cache.GridType
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.UserProfileActivity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.enums.EncountersCacheType
import location.Analytics
import location.AppContainer
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * Registers itself as the EncounterItemListener of every item it creates, so cell taps arrive at
 * onItemClick.
 */
class EncounterGridFragment : BaseListFragment<EncountersViewModel, GridCache>(GridFragment.gridSpan, 8), EncounterItem.EncounterItemListener {

    /**
     * Starts true, and onResume overwrites it with the session's premium flag.
     */
    private val loading = ObservableBoolean(true)

    /**
     * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var gridType : GridType

    companion object

    private fun cacheTypeForGrid() : EncountersCacheType {
        // The when has no else branch, so a new GridType constant will not compile until it is
        // mapped here.
        return when (gridType) {
            GridType.VISITOR -> EncountersCacheType.VISITORS
            GridType.FAVORITE -> EncountersCacheType.FAVORITE
            GridType.NEW -> EncountersCacheType.NEW
            GridType.GLOBAL -> EncountersCacheType.GLOBAL
            GridType.FEATURED -> EncountersCacheType.FEATURED
            GridType.HUNTED -> EncountersCacheType.HUNTED
            // Received albums share the unlocked-albums cache type
            GridType.ALBUMS_UNLOCKED_FOR, GridType.ALBUMS_RECEIVED -> EncountersCacheType.ALBUMS_UNLOCKED_FOR
        }
    }

    /**
     * Taps on a cell with no user are ignored.
     */
    override fun onItemClick(user: EncounterUserEntity?, position: Int) {
        if (user != null) {
            openUserProfile(user)
        }
    }

    fun openUserProfile(user: EncounterUserEntity?) {
        // Any other case opens the own-profile screen: the user's id equals the session user id,
        // or a caller passed null straight to this public method.
        if (user != null && user.id != AppContainer.getInstance().sessionStore.userId) {
            Analytics.trackProfileDetailOpened(false)
            activity.startActivity(UserProfileActivity.createIntentForCache(context, user, cacheTypeForGrid()))
        } else {
            activity!!.startActivity(UserProfileActivity.createOwnProfileIntent(context!!))
        }
    }

    /**
     * Passes the adapter position through, so onItemClick receives it back.
     */
    override fun createItem(entity: EncounterUserEntity, position: Int): GridItem {
        return EncounterItem(entity, this, listener(), position)
    }

    override fun getCache(): GridCache {
        // Each grid type has its own cache instance.
        return GridCache.getInstance(gridType)
    }


    override fun onResume() {
        loading.set(AppContainer.getInstance().sessionStore.isPremium)
        // Refresh is enabled before super.onResume runs the base class's resume logic.
        setRefreshEnabled(true)
        super.onResume()
    }

    override fun onCreate() {
        super.onCreate()
        // A missing argument fails fast, and the cast below throws if the stored value is not a
        // GridType.
        if(!fragment.requireArguments().containsKey("grid_type")) {
            throw RuntimeException("Grid type must be specified at this point.")
        }
        gridType = fragment.requireArguments().getSerializable("grid_type") as GridType
    }

    override fun bindItemView(itemView: ItemBinding<*>, viewType: Int, item: GridItem) {
        // Rows that are neither encounters nor banners, such as loading rows, fall back to the
        // progress placeholder.
        when (item) {
            is EncounterItem -> itemView.set(BR.viewModel, R.layout.item_grid_encounter)
            is PremiumBannerViewModel -> itemView.set(BR.viewModel, R.layout.item_grid_footer)
            else -> itemView.set(BR.viewModel, R.layout.placeholder_item_progress)
        }
    }

    override fun clearGridCache() {
        GridCache.removeInstance(gridType)
    }

}
