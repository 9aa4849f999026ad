/*
 * Shows a paged grid of nearby encounter profiles, with the user's own profile tile first, a strip
 * of quick filter chips, and a premium ad tile once a non-premium user reaches the item cap.
 * Encounter data arrives through DiscoverEncounterCache listener callbacks (loaded, refreshed,
 * location error), which rebuild encounterItems. That list sits inside the merged items list after
 * the profile tile, and a loading tile is appended while paging. onViewCreated builds the lists,
 * onStart registers the bus and cache listener and chooses between a cached or fresh load, and
 * onStop undoes both registrations. Filter chips flip fields of the session's discover filter,
 * reload results and rebuild the summary text and badge count, while photo picking, cropping and
 * verification run through activity results the host forwards with request codes.
 */
package app.screens

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import itembinding.BaseItemBinder
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import app.attrs.ApiConfig
import app.binding.RefreshListBinding
import cache.DiscoverEncounterCache
import cache.EncounterCache.ErrorType
import cache.EncounterCache.LocationErrorListener
import app.dialog.ConfirmDialog
import app.event.CountEvent
import events.FilterChangedEvent
import app.event.ProfileUpdatedEvent
import com.selvevan.grizzly.spanned_grid.SpanSize
import contract.ContentStyleable
import app.model.LoadingItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import android.location.Location
import app.chat.gallery.EncounterItem
import app.chat.gallery.EncounterItem.EncounterItemListener
import app.model.FilterItemViewModel
import app.model.FilterType2
import app.model.GridItem
import app.model.MyProfileItem
import app.model.MyProfileItem.MyProfileItemListener
import app.model.PremiumAdItem
import app.model.PremiumAdItem.PremiumAdItemListener
import profile.ProfileCache
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.PhotoUploadCropActivity
import com.selvevan.grizzly.activity.PremiumActivity
import com.selvevan.grizzly.activity.UserProfileActivity
import com.selvevan.grizzly.activity.WebViewActivity
import com.selvevan.grizzly.activity.filter.discover.DiscoverFilterActivity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.enums.PhotoSourceEnum
import com.selvevan.grizzly.enums.PremiumOpenedEnum
import com.selvevan.grizzly.enums.TypeEnum
import com.selvevan.grizzly.spanned_grid.SpannedGridLayoutManager
import com.selvevan.grizzly.view.StatefulLayout.State
import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale
import kotlin.math.roundToInt
import location.AppContainer
import location.Analytics
import location.DialogUtils
import location.ItemList
import location.BiometricSupport as PermissionUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import photo.PhotoActionCallback
import photo.PhotoGalleryHandler
import photo.PhotoPicker
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

/**
 * Acts as listener for encounter tiles, the profile tile and cache location errors; the host has
 * to forward activity and permission results through dispatchActivityResult and
 * handlePermissionResult, and updateLocation requires hostFragment to implement ContentStyleable.
 */
class DiscoverFragment : BaseProfileFragment<RefreshListBinding>(), EncounterItemListener, MyProfileItemListener, LocationErrorListener {

    /**
     * Starts in PROGRESS and is moved to CONTENT, OFFLINE, ERROR, EMPTY or PERMISSION by the load
     * callbacks and onStart.
     */
    val layoutState = ObservableField<State>(State.PROGRESS)

    /**
     * Adapter-facing list that merges the profile tile, the encounterItems sublist and, while
     * paging, the loading tile, in that order, so adapter positions run one ahead of encounter
     * indices.
     */
    val items = MergeObservableList<GridItem>()
    val itemRenderer: OnItemBind<GridItem> = object : BaseItemBinder<GridItem>() {
        override fun bind(itemView: ItemBinding<*>, position: Int, item: GridItem) {
            when {
                item is MyProfileItem -> {
                    itemView.set(BR.viewModel, R.layout.item_grid_me)
                }
                item is EncounterItem -> {
                    // position is the merged-list position, so with the profile tile at 0 the
                    // blurred layout begins at encounter index 200 for non-premium users.
                    if (!premiumFlag.get() && position > 200) {
                        itemView.set(BR.viewModel, R.layout.item_discover_encounter_new_blur)
                    } else {
                        itemView.set(BR.viewModel, R.layout.item_spannable_encounter_new)
                    }
                }
                item is PremiumAdItem -> {
                    itemView.set(BR.viewModel, R.layout.item_nearby_premium_footer)
                }
                else -> {
                    // Covers LoadingItem and any other tile type.
                    itemView.set(BR.viewModel, R.layout.placeholder_item_progress)
                }
            }
        }
    }

    /**
     * Binds every item, whatever its type, to the horizontal progress layout.
     */
    val placeholderRenderer: OnItemBind<GridItem> = object : BaseItemBinder<GridItem>() {
        override fun bind(itemView: ItemBinding<*>, position: Int, item: GridItem) {
            itemView.set(BR.viewModel, R.layout.placeholder_item_horizontal_progress)
        }
    }

    override fun onMyProfileClicked() {
        // Taps are ignored while the tile has no profile set from ProfileCache.
        if (myProfileViewModel.profile != null) {
            openMyProfile()
        }
    }

    val filterItemList = MergeObservableList<GridItem>()

    /**
     * Backing list of FilterItemViewModel chips, one per FilterType2 value, inserted into
     * filterItemList.
     */
    private val filterItems = ItemList<GridItem>()

    /**
     * True while the loading tile is shown for a page load; handleError uses it to tell a paging
     * failure from a first-load failure.
     */
    val isLoading = ObservableBoolean(false)

    val isSwipeRefreshing = ObservableBoolean(false)

    val encounterCount = ObservableInt(0)
    val totalCount = ObservableInt(74)
    val footerSpan = ObservableInt(8)

    /**
     * Encounter tiles plus at most one trailing PremiumAdItem; new tile indices are derived from
     * its current size, so it is only appended to or replaced as a whole.
     */
    private val encounterItems = ItemList<GridItem>()
    private val myProfileViewModel = MyProfileItem(null, this)
    private val loadingItem = LoadingItem()
    private val spanCount = 3
    /**
     * Passed to every EncounterItem, so updateLocation can push a new location to all tiles at
     * once.
     */
    private val locationLiveData = ObservableField<Location>()
    private val filterDescription = ObservableField<String>()
    private val filterCountBadge = ObservableField<String>()
    val hasFilters = ObservableBoolean(false)
    private val disposables = CompositeDisposable()

    private val countText = ObservableField<String>()

    private lateinit var membershipManager: AppContainer

    /**
     * -1 means no pause has been recorded, which isDataStale treats as fresh.
     */
    private var lastPauseTime = -1L
    private var refreshRequested = false

    /**
     * Sizes follow merged-list position: the premium ad fills 3x3, the loading tile a full 3-wide
     * row, positions ending in 2 or 5 (e.g. 12 or 15) get one column by two rows, and all others
     * 1x1. invalidateSpans is called around refreshes so the layout re-queries these sizes.
     */
    fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = SpannedGridLayoutManager(SpannedGridLayoutManager.Orientation.VERTICAL, spanCount)
        layoutManager.setAutoFit(true)
        layoutManager.setSpanSizeLookup(SpannedGridLayoutManager.SpanSizeLookup { position: Int ->
            when {
                items[position] is PremiumAdItem -> SpanSize(3, 3)
                items[position] is LoadingItem -> SpanSize(3, 1)
                position % 10 == 2 || position % 10 == 5 -> SpanSize(1, 2)
                else -> SpanSize(1, 1)
            }
        })
        return layoutManager
    }

    fun onLoadMoreRequested() {
        loadMore()
    }

    private fun loadMore() {
        // Non-premium users can page through at most 206 encounters
        if (premiumFlag.get() || encounterItems.size < 206) {
            // Once the ad tile is appended at 206 tiles the size becomes 207, so this check stops
            // further paging for non-premium users; the loading tile is removed again by the load
            // callbacks or handleError.
            setLoadingVisible(true)
            DiscoverEncounterCache.getInstance().loadMore()
        }
    }

    /**
     * Appends one page: tiles are built into a temporary list capped so the non-premium total
     * never passes 206, then added in one step. Example: with 200 tiles and a 10-encounter page, 6
     * are added, the total reaches exactly 206 and the ad tile is appended.
     */
    override fun onEncountersLoaded(encounters: List<EncounterUserEntity>, resultCount: Int) {
        val items = ArrayList<GridItem>()
        var index = 0

        for (encounter in encounters) {
            if (!premiumFlag.get() && encounterItems.size + items.size >= 206) {
                break
            }
            // index++ passes 0 for the first encounter; addEncounterItem adds the encounterItems
            // size, which here is still the count before this page is appended.
            addEncounterItem(items, encounter, index++)
        }
        encounterCount.set(resultCount)

        encounterItems.addAll(items)

        // The ad is appended only on a non-empty page that brings the count to exactly 206.
        if (encounters.isNotEmpty() && !premiumFlag.get() && encounterItems.size == 206) {
            encounterItems.add(PremiumAdItem(PremiumAdListener()))
        }

        setLoadingVisible(false)
        layoutState.set(State.CONTENT)
        isSwipeRefreshing.set(false)

        // Copies total, new and unread counts from the cache into the bindings and the profile
        // tile.
        totalCount.set(DiscoverEncounterCache.getInstance().totalCount)
        myProfileViewModel.setNewCount(DiscoverEncounterCache.getInstance().newCount)
        myProfileViewModel.setUnreadCount(DiscoverEncounterCache.getInstance().unreadCount)
    }

    /**
     * Replaces the whole list; clearing encounterItems first makes buildEncounterItems start both
     * the tile indices and the 206 cap from zero.
     */
    override fun onEncountersRefreshed(encounters: List<EncounterUserEntity>, resultCount: Int) {
        updateFilterDescription()
        encounterItems.clear()

        val items = buildEncounterItems(encounters)

        // The cap is counted on the fresh list alone, since encounterItems was just cleared.
        if (encounters.isNotEmpty() && !premiumFlag.get() && items.size == 206) {
            items.add(PremiumAdItem(PremiumAdListener()))
        }

        encounterCount.set(resultCount)

        encounterItems.setItems(items)

        setLoadingVisible(false)
        layoutState.set(State.CONTENT)
        isSwipeRefreshing.set(false)

        totalCount.set(DiscoverEncounterCache.getInstance().totalCount)
        myProfileViewModel.setNewCount(DiscoverEncounterCache.getInstance().newCount)
        myProfileViewModel.setUnreadCount(DiscoverEncounterCache.getInstance().unreadCount)
    }

    /**
     * Same capping as onEncountersLoaded, over a list built from scratch; it returns a mutable
     * list so the caller can append the ad tile.
     */
    private fun buildEncounterItems(encounters: List<EncounterUserEntity>): ArrayList<GridItem> {
        val items = ArrayList<GridItem>()
        var index = 0
        for (encounter in encounters) {
            if (!premiumFlag.get() && encounterItems.size + items.size >= 206) {
                break
            }
            addEncounterItem(items, encounter, index)
            index++
        }
        return items
    }

    /**
     * The tile index is its position among all encounters, e.g. the third encounter of a page
     * added after 40 existing tiles gets index 42.
     */
    private fun addEncounterItem(items: ArrayList<GridItem>, encounter: EncounterUserEntity, index: Int) {
        items.add(EncounterItem(encounter, this, locationLiveData, index + encounterItems.size))
    }

    override fun onOfflineStateEnabled() {
        layoutState.set(State.OFFLINE)
        isSwipeRefreshing.set(false)
    }

    /**
     * During paging, with the loading tile shown, existing tiles stay and a dialog reports the
     * failure; otherwise the whole screen switches to the error state. In both cases the swipe
     * indicator stops.
     */
    private fun handleError() {
        if (isLoading.get()) {
            setLoadingVisible(false)
            DialogUtils.showGeneralErrorDialog(activity)
        } else {
            layoutState.set(State.ERROR)
        }
        isSwipeRefreshing.set(false)
    }

    override fun onEncounterClicked(encounter: EncounterUserEntity, position: Int) {
        // Reads premium status from the session store rather than premiumFlag; non-premium taps
        // beyond position 199 open the premium screen instead of the profile.
        if (!AppContainer.instance.sessionStore.isPremium && position > 199) {
            openNearbyPremium()
        } else {
            Analytics.trackProfileDetailOpened(false)
            activity?.startActivity(UserProfileActivity.createIntent(context!!, encounter))
        }
    }

    private var photoPicker: PhotoPicker? = null
    /**
     * Request codes matched in handleActivityResult; the host has to pass these same codes through
     * dispatchActivityResult.
     */
    private val cropRequestCode = 429
    private val verificationRequestCode = 421
    private val filterRequestCode = 243

    /**
     * Set by registerPhotoPicker; onGalleryClick dereferences it with !!, so registration must
     * happen before the gallery option is chosen.
     */
    private var photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    private val photoCallback = object : PhotoActionCallback {
        override fun onGalleryClick() {
            photoPickerLauncher!!.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        }
        override fun onCancel() {
        }
    }

    /**
     * Builds the merged list once per view, with the profile tile first and then the encounter
     * sublist, so later changes to encounterItems show up in items without reinserting. It also
     * records the filter's location name, which onStart compares to detect a location change.
     */
    override fun onViewCreated() {
        super.onViewCreated()

        // Keeps the profile tile in step with later profile changes; errors are only printed, and
        // the subscription is cleared in onDestroyView.
        disposables.add(
            ProfileCache.observable.subscribe(
                { profile -> myProfileViewModel.setProfile(profile) },
                { t -> t.printStackTrace() }
            )
        )
        membershipManager = AppContainer.instance
        photoPicker = PhotoPicker()

        val profile = ProfileCache.currentProfile
        myProfileViewModel.setProfile(profile)
        items.insertItem(myProfileViewModel)
        items.insertList(encounterItems)

        lastLocationName = membershipManager.sessionStore.defaultFilter.locationName

        populateFilterItems()
    }

    override fun onStart() {
        super.onStart()

        // Paired with the unregister in onStop, so bus events arrive only while started;
        // registering also delivers a sticky CountEvent that was posted earlier.
        EventBus.getDefault().register(this)

        // Refreshed before any list is rebuilt, since the cap, blur and ad checks read
        // premiumFlag.
        this.premiumFlag.set(AppContainer.instance.sessionStore.isPremium)

        val profile = ProfileCache.currentProfile
        myProfileViewModel.setProfile(profile)

        DiscoverEncounterCache.getInstance().addListener(this)

        // Without location permission nothing loads. Otherwise the cached list is reused only when
        // the filter location is unchanged and the last pause was under two minutes ago; a new
        // location also resets lastPauseTime so staleness starts over.
        if (!PermissionUtils.hasLocationPermissions()) {
            layoutState.set(State.PERMISSION)
        } else {
            if (lastLocationName == membershipManager.getSessionStore().defaultFilter.locationName && !this.isDataStale()) {
                refreshFromCache()
            } else {
                lastLocationName = membershipManager.getSessionStore().defaultFilter.locationName
                lastPauseTime = -1L
                refreshEncounters()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Timestamp read by isDataStale on the next onStart.
        this.lastPauseTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // Mirrors addListener in onStart, so cache callbacks reach this object only while started.
        DiscoverEncounterCache.getInstance().removeListener(this)
        DiscoverEncounterCache.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handling is moved onto the UI thread through runOnUi, because the handlers open dialogs
        // and start activities.
        this.runOnUi { handleActivityResult(requestCode, resultCode, data) }
    }

    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == verificationRequestCode) {
            // After the verification page returns, whatever its result code, the photo options
            // dialog is shown.
            photoPicker?.showRemovePhotoDialog(hostFragment, photoCallback)
        } else if (requestCode != cropRequestCode) {
            if (requestCode == filterRequestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    // An OK from the filter screen clears the cache and reloads with the full
                    // progress state rather than the swipe indicator.
                    showEncounterResults(false)
                }
            } else {
                // Camera and gallery results need time to decode the picked image
                if ((requestCode == 1001 || requestCode == 1002 || requestCode == 1003) && resultCode == Activity.RESULT_OK) {
                    // This wait dialog is dismissed in openCropOrShowError.
                    showProgress(R.string.dialog_wait)
                }
                photoPicker?.onActivityResult(requestCode, resultCode, data) { bitmap, source ->
                    onPhotoResult(bitmap, source)
                }
            }
        }
    }

    private fun onPhotoResult(bitmap: Bitmap?, source: PhotoSourceEnum) {
        runOnUi { openCropOrShowError(bitmap, source) }
    }

    /**
     * A null bitmap from the camera or gallery path shows the general error dialog; a decoded
     * bitmap opens the crop screen, whose result handleActivityResult then skips.
     */
    private fun openCropOrShowError(bitmap: Bitmap?, source: PhotoSourceEnum) {
        dismissProgress()
        if (bitmap != null) {
            hostFragment.startActivityForResult(PhotoUploadCropActivity.createIntent(context, bitmap, false, source), cropRequestCode)
        } else {
            DialogUtils.showGeneralErrorDialog(activity)
        }
    }

    /**
     * Path for images chosen through photoPickerLauncher; unlike openCropOrShowError, openCrop
     * shows no error when the bitmap is null.
     */
    private fun onUriPicked(uri: Uri?) {
        PhotoGalleryHandler.loadBitmap(uri) { bitmap, source -> openCrop(bitmap, source) }
    }

    private fun openCrop(bitmap: Bitmap?, source: PhotoSourceEnum) {
        dismissProgress()
        if (bitmap != null) {
            hostFragment.startActivityForResult(PhotoUploadCropActivity.createIntent(context, bitmap, false, source), cropRequestCode)
        }
    }

    fun handlePermissionResult(requestCode: Int) {
        runOnUi { onPermissionResult(requestCode) }
    }

    private fun onPermissionResult(requestCode: Int) {
        // Request code 34 with location now granted first shows any cached encounters, then starts
        // a network refresh only when the cache holds none.
        if (requestCode == 34 && PermissionUtils.hasLocationPermissions()) {
            refreshFromCache()
            if (DiscoverEncounterCache.getInstance().encounters.isEmpty()) {
                refreshEncounters()
            }
        } else if (requestCode == 73 && PermissionUtils.hasCameraAndStoragePermissions()) {
            // Posting to the current thread's looper runs the photo flow after this callback
            // returns rather than inside it.
            Handler().post { onPhotoAddDelayedAction() }
        }
    }

    fun requestRefresh() {
        refreshRequested = true
    }

    private fun openPremium() {
        // Opened from the premium-only filter chips with GRID_AD as source; ad tiles and blurred
        // taps use NEARBY_GRID through openNearbyPremium.
        activity!!.startActivity(PremiumActivity.createIntentWithSource(activity, PremiumOpenedEnum.GRID_AD))
    }

    fun openNearbyPremium() {
            activity?.startActivity(PremiumActivity.createIntentWithSource(activity, PremiumOpenedEnum.NEARBY_GRID))
    }

    fun openFilterScreen() {
        hostFragment.startActivityForResult(DiscoverFilterActivity.createIntent(activity), filterRequestCode)
    }

    /**
     * MORE_FILTERS only opens a screen and never reports as active; DADDY and HUNTER are active
     * when the filter's type list holds them, and a null list counts as inactive.
     */
    private fun isFilterActive(t: FilterType2): Boolean {
        val filter = AppContainer.instance.sessionStore.discoverFilter

        return when (t) {
            FilterType2.ONLINE -> filter.isShowOnlyActive
            FilterType2.NEW -> filter.isShowOnlyNew
            FilterType2.WITH_PHOTO -> filter.isShowOnlyUsersWithPublicPhotos
            FilterType2.DADDY -> filter.type?.contains(TypeEnum.DADDY) ?: false
            FilterType2.HUNTER -> filter.type?.contains(TypeEnum.HUNTER) ?: false
            FilterType2.MORE_FILTERS -> false
        }
    }

    /**
     * Flips one quick filter in the session's discover filter and reloads under the swipe
     * indicator. Clearing the summary override first makes updateFilterDescription rebuild the
     * text from the filter fields, and a null type list is replaced before the DADDY and HUNTER
     * branches read it.
     */
    private fun toggleFilter(t: FilterType2) {
        val membershipManager = AppContainer.instance
        val sessionStore = membershipManager.sessionStore
        val filter = sessionStore.discoverFilter
        sessionStore.clearFilterSummaryOverride()

        if (filter.type == null) {
            filter.setType(emptyList())
        }

        when (t) {
            FilterType2.ONLINE -> filter.isShowOnlyActive = !filter.isShowOnlyActive
            FilterType2.NEW -> filter.isShowOnlyNew = !filter.isShowOnlyNew
            FilterType2.WITH_PHOTO -> filter.isShowOnlyUsersWithPublicPhotos = !filter.isShowOnlyUsersWithPublicPhotos
            FilterType2.DADDY -> if (filter.type.contains(TypeEnum.DADDY)) {
                filter.type.remove(TypeEnum.DADDY)
            } else {
                filter.type.add(TypeEnum.DADDY)
            }
            FilterType2.HUNTER -> if (filter.type.contains(TypeEnum.HUNTER)) {
                filter.type.remove(TypeEnum.HUNTER)
            } else {
                filter.type.add(TypeEnum.HUNTER)
            }
            // MORE_FILTERS changes no field, but the write-back and reload below still run after
            // the filter screen opens.
            FilterType2.MORE_FILTERS -> openFilterScreen()
        }
        // The modified filter is written back so the session store holds it.
        sessionStore.discoverFilter = filter
        showEncounterResults(true)
    }

    /**
     * Syncs chip states and summary first; true keeps current tiles under the swipe indicator,
     * false clears the cache and shows the full progress state. Results arrive later through
     * onEncountersRefreshed.
     */
    fun showEncounterResults(isSwipeRefresh: Boolean) {
        updateFilterStates()
        if (isSwipeRefresh) {
            isSwipeRefreshing.set(true)
        } else {
            DiscoverEncounterCache.getInstance().clear()
            layoutState.set(State.PROGRESS)
        }
        DiscoverEncounterCache.getInstance().refresh()
        invalidateSpans()
    }

    /**
     * Unlike showEncounterResults, leaves the layout state and chips untouched.
     */
    private fun refreshEncounters() {
        invalidateSpans()
        DiscoverEncounterCache.getInstance().refresh()
    }

    /**
     * Rebuilds tiles from the cache when it holds encounters; if both the cache and the list are
     * empty and no swipe is running, shows progress while the load runs.
     */
    private fun refreshFromCache() {

        if (!encounterItems.isEmpty() || !DiscoverEncounterCache.getInstance().encounters.isEmpty()) {
            val encounters = DiscoverEncounterCache.getInstance().encounters
            if (!encounters.isEmpty()) {
                onEncountersRefreshed(DiscoverEncounterCache.getInstance().encounters,
                    DiscoverEncounterCache.getInstance().count)
            }
        } else if (!isSwipeRefreshing.get()) {
            layoutState.set(State.PROGRESS)
        }
        // Always tells the cache its contents have been shown, even when nothing was rebuilt.
        DiscoverEncounterCache.getInstance().markShown()
    }

    val enabledIcon: Drawable?
        get() = ContextCompat.getDrawable(context, R.drawable.ic_iconwarningdisc26px)

    val disabledIcon: Drawable?
        get() = ContextCompat.getDrawable(context, R.drawable.ic_iconwarningblue126px)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterChangedEvent(event: FilterChangedEvent) {
        // Premium status is reread before the chips are recreated, so their checked states come
        // from the current filter.
        this.premiumFlag.set(AppContainer.instance.sessionStore.isPremium)
        this.rebuildFilterItems()
    }

    inner class PremiumAdListener : PremiumAdItemListener {
        override fun onPremiumClicked() {
            openNearbyPremium()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CountEvent) {
        // Formats the count with no decimals in US locale, e.g. 30.0 becomes 30, stores the
        // resulting text in the session store and reloads encounters.
        if (EventBus.getDefault().getStickyEvent(CountEvent::class.java) != null) {
            val resources = GrizzlyApplication.getContext().resources
            countText.set(resources.getString(R.string.introductory_discount, String.format(Locale.US, "%.0f", event.count)))
            AppContainer.instance.sessionStore.setIntroductoryDiscount("${countText.get()}")
            refreshEncounters()
        }
    }

    private fun invalidateSpans() {
        // Only a SpannedGridLayoutManager is invalidated; any other layout manager is left alone.
        val layoutManager = this.binding.recyclerView.layoutManager
        if (layoutManager is SpannedGridLayoutManager) {
            layoutManager.invalidateLayout()
        }
    }

    fun registerPhotoPicker(fragment: Fragment) {
        // registerForActivityResult is an AndroidX call that has to run before the given fragment
        // is started, for example while it is being created.
        this.photoPickerLauncher = fragment.registerForActivityResult(PickVisualMedia()) {
            onUriPicked(it)
        }
    }

    private fun populateFilterItems() {
        // One chip per FilterType2 value in enum order, each checked from the current filter.
        filterItems.addAll(FilterType2.values().asSequence().map { createFilterItem(it) })
        filterItemList.insertList(filterItems)
    }

    private fun createFilterItem(filterType: FilterType2): FilterItemViewModel {
        // The select callback captures this chip's type: selectedFilter is what gets toggled,
        // while the return value reports this chip's own state.
        return FilterItemViewModel(
            isFilterActive(filterType),
            filterType,
            { selectedFilter -> onFilterSelected(filterType, selectedFilter) },
            this::updateFilterDescription
        )
    }

    private fun onFilterSelected(filterType: FilterType2, selectedFilter: FilterType2): Boolean {
        // The NEW and WITH_PHOTO quick filters are premium only
        if (!AppContainer.instance.sessionStore.isPremium && (selectedFilter == FilterType2.NEW || selectedFilter == FilterType2.WITH_PHOTO)) {
            // Returns false with the filter left unchanged.
            openPremium()
            return false
        }
        toggleFilter(selectedFilter)
        // Reports this chip's state after the toggle.
        return isFilterActive(filterType)
    }

    private fun setFilterBadgeVisible(count: Int) {
        hasFilters.set(count != 0)
    }

    private fun isDataStale(): Boolean {
        // Stale only after a recorded pause more than 120000 ms (two minutes) ago; e.g. paused at
        // t and started at t + 150000 gives stale.
        return this.lastPauseTime != -1L && System.currentTimeMillis() - this.lastPauseTime > 120000L
    }

    /**
     * The contains checks keep at most one loading tile, inserted at the end of items after the
     * encounters; isLoading is cleared only after the tile is removed.
     */
    private fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible) {
            isLoading.set(true)
            if (!items.contains(loadingItem)) {
                items.insertItem(loadingItem)
            }
        } else {
            if (items.contains(loadingItem)) {
                items.removeItem(loadingItem)
            }
            isLoading.set(false)
        }
    }

    fun showPremiumPopupIfNeeded() {
        // Only logs an analytics event; items.size counts the profile tile and any ad tile as well
        // as encounters.
        if (!premiumFlag.get() && !this.isLoading.get() && !this.isSwipeRefreshing.get() && this.items.size >= 206) {
            Analytics.logFirebaseSimpleEvent("Discover Tab list Premium popup")
        }
    }

    fun updateLocation() {
        val location = getMainNavigation().lastLocation()
        getGridHandler().onLocationChanged(location)
        // Updating locationLiveData reaches every EncounterItem, since each was built with this
        // same field.
        locationLiveData.set(location)
    }

    fun requestLocationPermission() {
        // Casts hostFragment to Fragment, so a host of another type throws ClassCastException
        // here.
        PermissionUtils.requestLocationPermissions(this.hostFragment as Fragment)
    }

    private fun openMyProfile() {
        activity!!.
                startActivity(UserProfileActivity.createOwnProfileIntent(context!!))
    }

    private fun updateFilterStates() {
        // Re-reads each chip's checked state from the session filter, then rebuilds the summary.
        for (filterItemViewModel in filterItems.asSequence().map { it as FilterItemViewModel }) {
            filterItemViewModel.checked.set(isFilterActive(filterItemViewModel.type))
        }
        updateFilterDescription()
    }

    private fun rebuildFilterItems() {
        // populateFilterItems inserts filterItems into filterItemList again, so the earlier
        // insertion is removed before the list is cleared and refilled.
        filterItemList.removeList(filterItems)
        filterItems.clear()
        populateFilterItems()
    }

    /**
     * A session summary override wins, and the badge is then left as it was. Otherwise the summary
     * is built from distance (or the no-nearby text), top, the age range (minimum 18 shown when
     * none is set) and new-only, with parts joined by spaced bullets, e.g. A, B and C become A • B
     * • C.
     */
    private fun updateFilterDescription() {
        val sessionStore = AppContainer.instance.sessionStore

        if (sessionStore.filterSummaryOverride != null) {
            filterDescription.set(sessionStore.filterSummaryOverride)
        } else {

            val filterDescriptionList = LinkedList<String>()
            val filter = sessionStore.discoverFilter
            // A distance above zero is labelled with the location name when present, otherwise
            // with the generic distance label.
            if (filter.distance != null && filter.distance!! > 0) {
                val distanceStr = formatDistance(filter.distance)
                if (filter.locationName != null) {
                    filterDescriptionList.add(filter.locationName + ": " + distanceStr)
                } else {
                    filterDescriptionList.add(getString(R.string.distance) + ": " + distanceStr)
                }
            } else {
                filterDescriptionList.add(getString(R.string.no_nearby_desc))
            }
            if (filter.isShowOnlyTop) {
                filterDescriptionList.add(getString(R.string.top))
            }
            if (filter.minAge != null) {
                if (filter.maxAge != null) {
                    filterDescriptionList.add(getString(R.string.min_max_age2, filter.minAge, filter.maxAge))
                } else {
                    filterDescriptionList.add(getString(R.string.min_age, filter.minAge))
                }
            } else {
                filterDescriptionList.add(getString(R.string.min_age, 18))
            }
            if (filter.isShowOnlyNew) {
                filterDescriptionList.add(getString(R.string.new_in_filter))
            }
            var description = ""
            for (i in 0 until filterDescriptionList.size) {
                description += filterDescriptionList[i]
                if (i != filterDescriptionList.size - 1) {
                    description += " " + "\u2022" + " "
                }
            }
            this.filterDescription.set(description)

            // Counts active criteria for the badge; the type list adds one per selected type, e.g.
            // DADDY plus HUNTER adds 2.
            var filters = 0
            if (filter.isShowOnlyNew) {
                filters++
            }
            if (filter.isShowOnlyActive) {
                filters++
            }
            if (filter.lookingFor != null && !filter.lookingFor.isEmpty()) {
                filters++
            }
            if (filter.bodyHair != null && !filter.bodyHair.isEmpty()) {
                filters++
            }
            if (filter.weightMin != null || filter.weightMax != null) {
                filters++
            }
            if (filter.saferSexPractices != null && !filter.saferSexPractices.isEmpty()) {
                filters++
            }
            if (filter.hivStatus != null && !filter.hivStatus.isEmpty()) {
                filters++
            }
            if (filter.sexualPositions != null && !filter.sexualPositions.isEmpty()) {
                filters++
            }
            if (filter.stigmaFree) {
                filters++
            }
            if (filter.daddyhuntCode) {
                filters++
            }
            if (filter.type != null && !filter.type.isEmpty()) {
                filters += filter.type.size
            }
            if (filter.build != null && !filter.build.isEmpty()) {
                filters++
            }
            if (filter.ethnicity != null && !filter.ethnicity.isEmpty()) {
                filters++
            }
            if (filter.name != null) {
                filters++
            }
            if (filter.isShowOnlyUsersWithPublicPhotos) {
                filters++
            }
            if (filter.preferredAgeRange) {
                filters++
            }
            if (filter.daddyhuntCode) {
                filters++
            }
            if (filter.stigmaFree) {
                filters++
            }
            // Distance counts unless its value divided by 1000 rounds to 97, e.g. 97400 does not
            // count and 50000 does.
            if (filter.distance != null && (filter.distance!!.toFloat() / 1000).roundToInt() != 97) {
                filters++
            }
            if (filter.locationName != null) {
                filters++
            }
            if (filter.isShowOnlyTop) {
                filters++
            }
            // Age counts whenever it differs from a lone minimum of 18: a null minimum, another
            // minimum, or any maximum.
            if (filter.minAge == null || filter.minAge != 18 || filter.maxAge != null) {
                filters++
            }
            if (filter.heightMin != null || filter.heightMax != null) {
                filters++
            }
            if (filter.weightMin != null || filter.weightMax != null) {
                filters++
            }

            // Zero gives an empty badge text and hides the badge through hasFilters; e.g. 3 shows
            // +3.
            filterCountBadge.set(if (filters != 0) "+$filters" else "")
            setFilterBadgeVisible(filters)
        }
    }

    /**
     * Distance is in whole metres: metric divides with truncation, so 5500 gives 5 km, while
     * imperial rounds by metres per mile, so 5000 gives 3 mi.
     */
    private fun formatDistance(distance: Int?): String {
        if (AppContainer.instance.sessionStore.isMetric) {
            return (distance!! / 1000).toString() + getString(R.string.km)
        } else {
            return Math.round(distance!! / 1609.344f).toString() + getString(R.string.mi)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileUpdatedEvent) {
        // Any profile update reloads encounters without changing the layout state.
        refreshEncounters()
    }

    override fun onLocationError(errorType: ErrorType) {
        // API errors go through handleError; geolocation errors show the empty state only when no
        // tiles exist, keeping any current tiles visible.
        if (errorType === ErrorType.API) {
            handleError()
        } else if (errorType === ErrorType.GEOLOCATION) {
            if (encounterItems.isEmpty()) {
                layoutState.set(State.EMPTY)
            }
            isSwipeRefreshing.set(false)
        }
    }

    /**
     * Requests permissions first. Then, while the session flag is pending, it shows a verification
     * prompt once, clearing the flag before showing it; the positive button opens the verification
     * page and the negative one goes straight to the photo options dialog.
     */
    private fun onPhotoAddClicked() {
        if (!PermissionUtils.hasCameraAndStoragePermissions()) {
            PermissionUtils.requestCameraPermissions(this.hostFragment as Fragment)
        } else if (membershipManager.getSessionStore().isVerificationPromptPending) {
            membershipManager.getSessionStore().setVerificationPromptPending(false)
            DialogUtils.showVerificationDialog(activity, object : ConfirmDialog.ConfirmDialogListener {
                override fun onPositive() {
                    hostFragment.startActivityForResult(WebViewActivity.createIntent(context, getString(R.string.verification), ApiConfig.VERIFICATION_URL), verificationRequestCode)
                }

                override fun onNegative() {
                    photoPicker?.showRemovePhotoDialog(hostFragment, photoCallback)
                }
            })
        } else {
            photoPicker?.showRemovePhotoDialog(hostFragment, photoCallback)
        }
    }

    /**
     * Compared in onStart with the filter's current location name to choose between reusing the
     * cache and a fresh load.
     */
    private var lastLocationName: String? = null

    private fun getGridHandler(): ContentStyleable {
        // Rethrows the cast failure with a message naming the host's class and the interface it
        // lacks.
        try {
            return this.hostFragment as ContentStyleable
        } catch (e: ClassCastException) {
            throw ClassCastException(this.hostFragment.javaClass.toString() + " must implement " + ContentStyleable::class.java.toString())
        }
    }

    /**
     * Target of the callback posted from onPermissionResult.
     */
    private fun onPhotoAddDelayedAction() {
        onPhotoAddClicked()
    }
}
