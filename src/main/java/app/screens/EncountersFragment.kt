/*
 * Shows a three-column grid of encounters from the shared EncountersCache, split into sections by
 * entity subtype. Each section gets a header, and each has a "see all" banner for the section
 * before it. onResume registers with the EventBus and the cache listener, then calls
 * refreshEncounters. That method redraws from cached data or shows progress, then lets the cache
 * load. onPause undoes both registrations. onEncountersLoaded rebuilds encounterList and the
 * observable items that the adapter binds through itemBinder and sizes through the layout manager.
 * stateObservable and loadingObservable drive the StatefulLayout state and the refresh indicator.
 */
package app.screens

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerRefreshBinding2
import app.chat.gallery.EncounterItem
import app.model.GridItem
import app.model.PremiumBannerViewModel
import app.model.TextViewModel
import cache.EncounterCache
import cache.EncountersCache
import cache.GridType
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.GridActivity
import com.selvevan.grizzly.activity.PremiumActivity
import com.selvevan.grizzly.activity.UserProfileActivity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.entity.encounter.FeaturedEncounterUserEntity
import com.selvevan.grizzly.entity.encounter.HuntedEncounterUserEntity
import com.selvevan.grizzly.entity.encounter.NewEncounterUserEntity
import com.selvevan.grizzly.enums.PremiumOpenedEnum
import com.selvevan.grizzly.view.StatefulLayout
import androidx.databinding.ObservableArrayList
import events.FilterChangedEvent
import android.location.Location
import itembinding.BaseItemBinder
import app.model.LoadingItem
import location.Analytics
import location.AppContainer
import location.ItemList
import location.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

/**
 * Receives cell taps from EncounterItem and failure reports from EncounterCache.
 */
class EncountersFragment : BaseProfileFragment<RecyclerRefreshBinding2>(), EncounterItem.EncounterItemListener, EncounterCache.LocationErrorListener {

    /**
     * Also the span that full-width rows take in createLayoutManager.
     */
    private val spanCount = 3

    /**
     * The list the adapter observes; it is replaced in onEncountersLoaded and refilled from
     * encounterList in onViewCreated.
     */
    private val items : ObservableArrayList<GridItem> = ObservableArrayList<GridItem>()


    private val itemBinder : OnItemBind<GridItem> = object : BaseItemBinder<GridItem>() {
        override fun bindItemView(itemView: ItemBinding<*>, viewType: Int, item: GridItem) {
            when (item) {
                is EncounterItem -> itemView.set(BR.viewModel, R.layout.item_global_spannable_encounter_new)
                is TextViewModel -> itemView.set(BR.viewModel, R.layout.item_grid_new_header)
                is PremiumBannerViewModel -> itemView.set(BR.viewModel, R.layout.item_grid_footer)
                else -> itemView.set(BR.viewModel, R.layout.placeholder_item_progress)
            }
        }
    }

    /**
     * Reset at the start of each onEncountersLoaded, so each banner or header is inserted at most
     * once per rebuild.
     */
    private var newHeaderAdded: Boolean = false
    private var featuredHeaderAdded : Boolean = false
    private var huntedHeaderAdded : Boolean = false
    private var globalItemAdded : Boolean = false
    private var newItemAdded : Boolean = false
    private var featuredItemAdded : Boolean = false

    /**
     * Stops the loading indicator as well, so a failed pull-to-refresh does not keep spinning.
     */
    private fun showError() {
        stateObservable.set(StatefulLayout.State.ERROR)
        loadingObservable.set(false)
    }


    private val stateObservable : ObservableField<StatefulLayout.State> = ObservableField(StatefulLayout.State.PROGRESS)
    /**
     * Becomes true only through refresh(true), and is cleared by every load, error or offline
     * outcome.
     */
    private val loadingObservable : ObservableBoolean = ObservableBoolean(false)


    override fun onOfflineStateEnabled() {
        stateObservable.set(StatefulLayout.State.OFFLINE)
        loadingObservable.set(false)
    }

    /**
     * With nothing shown and nothing cached it falls back to PROGRESS. With cached encounters it
     * rebuilds the grid at once. If rows are shown but the cache is empty, the current rows are
     * kept.
     */
    private fun refreshEncounters() {
        if (encounterList.isEmpty() && EncountersCache.getInstance().getEncounters().isEmpty()) {
            // The progress state is not forced while a pull-to-refresh indicator is already
            // showing.
            if (!loadingObservable.get()) {
                stateObservable.set(StatefulLayout.State.PROGRESS)
            }
        } else if (EncountersCache.getInstance().getEncounters().isNotEmpty()) {
            onEncountersLoaded(EncountersCache.getInstance().getEncounters(),EncountersCache.getInstance().getTotalCount())
        }
        // Runs in every case, leaving the cache to decide whether a fetch is needed.
        EncountersCache.getInstance().loadIfNeeded()
    }

    /**
     * Delivered on the main thread, and only between onResume's register and onPause's unregister.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPremiumChangedEvent(event: FilterChangedEvent) {
        premiumFlag.set(AppContainer.getInstance().sessionStore.isPremium)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared cache instance after the base class's teardown.
        EncountersCache.releaseInstance()
    }

    fun onEncountersUpdated(encounters: List<EncounterUserEntity>?, totalCount: Int) {
        Logger.logVerbose("tt")
    }

    override fun onLocationError(error: EncounterCache.ErrorType) {
        // An API failure shows the error state. A geolocation failure shows EMPTY only when no
        // rows exist yet, otherwise it keeps the old rows. Other error types change nothing.
        if (error == EncounterCache.ErrorType.API) {
            showError()
        } else if (error == EncounterCache.ErrorType.GEOLOCATION) {
            if(encounterList.isEmpty()) {
                stateObservable.set(StatefulLayout.State.EMPTY)
            }
            loadingObservable.set(false)
        }
    }

    /**
     * Markers are inserted before the first entity of each subtype, in the order the cache
     * delivers them. For example, [G1, N1, N2, H1, F1], with G1 a plain entity, becomes: G1,
     * GLOBAL banner, new header, N1, N2, NEW banner, hunter header, H1, HUNTED banner, universe
     * header, F1, FEATURED banner.
     */
    override fun onEncountersLoaded(encounters: List<EncounterUserEntity>, totalCount: Int) {
        Logger.logVerbose("gg")
        encounterList.clear()
        newHeaderAdded = false
        featuredHeaderAdded = false
        huntedHeaderAdded = false
        globalItemAdded = false
        newItemAdded = false
        featuredItemAdded = false

        // Built once and copied into both encounterList and items, so the two hold the same
        // sequence.
        val sorted = mutableListOf<GridItem>()

        // Each section starts with a "see all" banner for the previous section, followed by its header
        for (encounter in encounters) {
            if (!globalItemAdded && encounter is NewEncounterUserEntity) {
                sorted.add(PremiumBannerViewModel(SeeAllClickListener(GridType.GLOBAL)))
                globalItemAdded = true
            }
            if (!newHeaderAdded && encounter is NewEncounterUserEntity) {
                sorted.add(TextViewModel(getString(R.string.title_new_matches)))
                newHeaderAdded = true
            }
            if (!newItemAdded && encounter is HuntedEncounterUserEntity) {
                sorted.add(PremiumBannerViewModel(SeeAllClickListener(GridType.NEW)))
                newItemAdded = true
            }
            if (!huntedHeaderAdded && encounter is HuntedEncounterUserEntity) {
                sorted.add(TextViewModel(getString(R.string.title_hunter)))
                huntedHeaderAdded = true
            }
            if (!featuredItemAdded && encounter is FeaturedEncounterUserEntity) {
                sorted.add(PremiumBannerViewModel(SeeAllClickListener(GridType.HUNTED)))
                featuredItemAdded = true
            }
            if (!featuredHeaderAdded && encounter is FeaturedEncounterUserEntity) {
                sorted.add(TextViewModel(getString(R.string.title_explore_universe)))
                featuredHeaderAdded = true
            }
            // Every item shares the single userStates field.
            sorted.add(EncounterItem(encounter,this,userStates))
        }
        // Always appended, so an empty encounter list still yields one banner row.
        sorted.add(PremiumBannerViewModel(SeeAllClickListener(GridType.FEATURED)))


        encounterList.addItems(sorted)
        items.clear()
        items.addAll(sorted)
        // CONTENT is set even when the only row is that trailing banner.
        stateObservable.set(StatefulLayout.State.CONTENT)
        loadingObservable.set(false)
    }

    override fun onPause() {
        super.onPause()
        // Mirrors the registrations made in onResume.
        EventBus.getDefault().unregister(this)
        EncountersCache.getInstance().removeListener(this)
    }

    fun getItems(): ObservableArrayList<GridItem> {
        return items
    }

    fun getItemBinder(): OnItemBind<GridItem> {
        return itemBinder
    }

    override fun onItemClick(user: EncounterUserEntity?, position: Int) {
        if (user != null) {
            openUserProfile(user)
        }
    }

    fun refresh(onlyLoading: Boolean) {
        // refresh(true) keeps the current rows and shows the loading indicator, while
        // refresh(false) clears the cache and shows full-screen progress. Both call load rather
        // than loadIfNeeded.
        if (onlyLoading) {
            loadingObservable.set(true)
        } else {
            EncountersCache.getInstance().clear()
            stateObservable.set(StatefulLayout.State.PROGRESS)
        }
        EncountersCache.getInstance().load()
    }

    fun getLoadingObservable() : ObservableBoolean {
        return loadingObservable
    }

    fun getStateObservable() : ObservableField<StatefulLayout.State> {
        return stateObservable
    }

    fun createLayoutManager() : RecyclerView.LayoutManager {
        val manager = GridLayoutManager(context,spanCount)
        // Banners, headers and loading rows take the full row width
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Encounter items take one of the three columns. Any other row spans all three.
                // This reads the adapter, which mirrors encounterList.
                return when (items.get(position) !is PremiumBannerViewModel && items.get(position) !is TextViewModel && items.get(position) !is LoadingItem)  {
                    true -> 1
                    else -> spanCount
                }
            }
        })
        // 1 is RecyclerView's vertical orientation constant.
        manager.setOrientation(1)
        return  manager
    }

    /**
     * Unlike the single-grid screen, this has no own-profile check and passes no cache type. A
     * detached fragment with a null activity simply opens nothing.
     */
    fun openUserProfile(user: EncounterUserEntity) {
        Analytics.trackProfileDetailOpened(false)
        activity?.startActivity(UserProfileActivity.createIntent(context, user))
    }


    override fun onViewCreated() {
        super.onViewCreated()
        // Shows the rows kept in encounterList right away when the view is recreated, before any
        // new load arrives.
        items.clear()
        items.addAll(encounterList)
    }

    override fun onResume() {
        super.onResume()
        // The listener is added before refreshEncounters triggers loadIfNeeded, so a load that
        // finishes reports back to this fragment.
        EventBus.getDefault().register(this)
        premiumFlag.set(AppContainer.getInstance().sessionStore.isPremium)
        EncountersCache.getInstance().addListener(this)
        refreshEncounters()
    }

    /**
     * A fragment field rather than view state, so the rows outlive view recreation.
     */
    private val encounterList = ItemList<GridItem>()
    /**
     * One field shared by every EncounterItem built in onEncountersLoaded.
     */
    private val userStates : ObservableField<Location> = ObservableField()

    /**
     * Backs each "see all" banner. Premium users open the grid for that banner's type, and others
     * are sent to the premium screen with the GRID source.
     */
    inner class SeeAllClickListener(private val gridType: GridType) : PremiumBannerViewModel.Listener {

        override fun onUpgrade() {
            if(AppContainer.getInstance().sessionStore.isPremium) {
                activity.startActivity(GridActivity.createIntent(activity, gridType))
            } else {
                activity?.startActivity(PremiumActivity.createIntentWithSource(activity, PremiumOpenedEnum.GRID))
            }
        }
    }

}
