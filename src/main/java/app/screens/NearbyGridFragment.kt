/*
 * Shows a three-column grid of nearby users, with a row of filter chips held in a separate list.
 * The merged gridItems list holds the user's own profile tile, a live sublist of encounter tiles,
 * and a loading row appended while a page is in flight. EncounterRepository fills the tiles by
 * calling back onEncountersRefreshed (replace all) or onEncountersLoaded (append a page). Without
 * premium the tiles stop at 206, with a PremiumAdItem added after them. onCreate must run before
 * onResume, because it sets mMembershipManager, which onResume reads; onResume then decides
 * between a full reload and replaying the cached list.
 */
package app.screens

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import itembinding.BaseItemBinder
import app.attrs.ApiConfig
import app.binding.NearbyFragmentBinding
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import app.dialog.ConfirmDialog
import cache.EncounterCache
import cache.EncounterRepository
import app.event.CountEvent
import events.FilterChangedEvent
import app.event.ProfileUpdatedEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import android.location.Location as UserLocation
import app.model.LoadingItem
import app.model.PhotoItem
import profile.ProfileCache
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.PhotoUploadCropActivity
import com.selvevan.grizzly.activity.PremiumActivity
import com.selvevan.grizzly.activity.UserProfileActivity
import com.selvevan.grizzly.activity.WebViewActivity
import com.selvevan.grizzly.activity.filter.nearby.NearbyFilterActivity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.entity.myprofile.MyProfile
import com.selvevan.grizzly.enums.PremiumOpenedEnum
import com.selvevan.grizzly.enums.TypeEnum
import contract.ContentStyleable as GridHandler
import app.model.FilterItemViewModel as AdditionalFilterGridViewModel
import app.chat.gallery.EncounterItem
import app.model.FilterType2 as FilterType
import app.model.GridItem
import app.model.MyProfileItem
import app.model.PremiumAdItem
import com.selvevan.grizzly.view.StatefulLayout
import location.Analytics
import location.AppContainer
import location.BiometricSupport
import location.DialogUtils
import location.ItemList
import org.greenrobot.eventbus.ThreadMode
import photo.PhotoActionCallback
import photo.PhotoGalleryHandler
import photo.PhotoPicker
import java.util.LinkedList
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

class NearbyGridFragment : BaseProfileFragment<NearbyFragmentBinding>(),
    EncounterItem.EncounterItemListener,
        MyProfileItem.MyProfileItemListener,
    EncounterCache.LocationErrorListener {

    /**
     * Starts in PROGRESS; the repository callbacks, error handlers and onResume switch it among
     * CONTENT, EMPTY, ERROR, PERMISSION and OFFLINE.
     */
    val layoutState = ObservableField(StatefulLayout.State.PROGRESS)
    /**
     * onCreate inserts the profile tile first and then encounterItems as a live sublist, so the
     * profile tile sits at position 0 and encounter index i sits at position i + 1;
     * setLoadingState appends the loading row after them.
     */
    val gridItems: MergeObservableList<GridItem> = MergeObservableList()
    /**
     * When bound to gridItems, the position counts the profile tile. Without premium, positions up
     * to 200 (encounter indexes 0 to 199) get the clear layout, and position 201 onward is
     * blurred, matching the itemIndex <= 199 check in onEncounterClicked.
     */
    val gridItemBinding: OnItemBind<GridItem> = object : BaseItemBinder<GridItem>() {
        override fun bind(itemView: ItemBinding<*>, position: Int, item: GridItem) {
            if (item is MyProfileItem) {
                itemView.set(BR.data, R.layout.item_grid_me)
            } else if (item is EncounterItem) {
                if (premiumFlag.get() || position <= 200) {
                    itemView.set(BR.data, R.layout.item_grid_encounter_new)
                } else {
                    itemView.set(BR.data, R.layout.item_grid_encounter_new_blur)
                }
            } else if (item is PremiumAdItem) {
                itemView.set(BR.data, R.layout.item_nearby_premium_footer)
            } else {
                // Anything else, including loadingItem, is drawn as a progress placeholder.
                itemView.set(BR.data, R.layout.placeholder_item_progress)
            }
        }
    }
    /**
     * Used for the filter chip list; it binds every item to the chip layout.
     */
    val defaultItemBinding: OnItemBind<GridItem> = DefaultItemBinding()
    /**
     * Holds filterItemList as one sublist; rebuildFilterItems removes it and inserts a fresh one.
     */
    val filterItems: MergeObservableList<GridItem> = MergeObservableList()
    private val filterItemList: ItemList<GridItem> = ItemList()

    private val countText = ObservableField<String>()
    val isLoading = ObservableBoolean(false)
    val encounterCount = ObservableInt(0)
    /**
     * Overwritten with the repository's total after every refresh or page load.
     */
    val totalUsers = ObservableInt(74)
    val isRefreshing = ObservableBoolean(false)
    val activeFilterCount = ObservableInt(8)
    /**
     * Encounter tiles, optionally followed by one PremiumAdItem; each EncounterItem's index is its
     * offset in this list at creation time.
     */
    private val encounterItems: ItemList<GridItem> = ItemList()
    /**
     * A single profile tile is kept for the fragment's life; its profile comes from ProfileCache
     * in onCreate and onResume, and from the profile observable.
     */
    private val myProfileItem = MyProfileItem(null, this)
    private var gridAdapterItems: ObservableList<PhotoItem> = ObservableArrayList()
    private val loadingItem = LoadingItem()
    private val SPAN_COUNT = 3
    /**
     * The same field is passed to every EncounterItem, so updateLocation's set reaches all tiles
     * at once.
     */
    private val currentLocation = ObservableField<UserLocation>()
    private val filterSummary = ObservableField<String>()
    private val filterBadge = ObservableField<String>()
    val hasActiveFilters = ObservableBoolean(false)
    private lateinit var mMembershipManager: AppContainer
    /**
     * Snapshot of the filter's location name; onResume compares it with the session filter and
     * does a full reload when it differs.
     */
    private var lastLocationName: String? = null
    private var intentLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var pendingLocationRefresh = false

    /**
     * The three request codes let handleResult tell the crop, premium/web and filter screens'
     * results apart.
     */
    private val RC_CROP_PHOTO = 429
    private val REQUEST_CODE_PREMIUM_ACTIVITY = 421
    private val REQUEST_CODE_FILTERS_ACTIVITY = 242

    private var photoPicker: PhotoPicker? = null
    /**
     * -1 means no timestamp. onStart stores the current time, and onResume resets it to -1 after
     * reloading, so one gap triggers only one expiry reload.
     */
    private var pausedAtMillis: Long = -1L
    /**
     * onStop clears this, which also disposes the profile subscription added in onCreate.
     */
    private val disposables = CompositeDisposable()

    /**
     * Public paging entry, called when the grid needs the next page.
     */
    fun loadMore() {
        loadNextPage()
    }

    private fun loadNextPage() {
        // Without premium, paging stops once encounterItems holds 206 entries (the ad item, once
        // added, keeps the size at or above 206). The loading row is shown before the request, and
        // the page arrives later through onEncountersLoaded.
        if (premiumFlag.get() || encounterItems.size < 206) {
            setLoadingState(true)
            EncounterRepository.getInstance().loadNextPage()
        }
    }

    /**
     * Routes activity results by request code. A return from the premium or questions screen
     * reopens the photo dialog, and an OK from the filter screen does a full reload through
     * loadEncounters(false).
     */
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        runOnView {
            if (requestCode == REQUEST_CODE_PREMIUM_ACTIVITY) {
                photoPicker?.showRemovePhotoDialog(view, premiumListener)
            } else if (requestCode == RC_CROP_PHOTO) {
                // crop results are not handled here
            } else if (requestCode == REQUEST_CODE_FILTERS_ACTIVITY) {
                if (resultCode == Activity.RESULT_OK) {
                    loadEncounters(false)
                }
            } else {
                // Codes 1001 to 1003 with RESULT_OK show a progress dialog before decoding. Every
                // unmatched code is still passed to photoPicker, whose callback dismisses the
                // progress and then opens the crop screen, or shows an error dialog when the
                // bitmap is null.
                if ((requestCode == 1001 || requestCode == 1002 || requestCode == 1003)
                    && resultCode == Activity.RESULT_OK
                ) {
                    showProgress(R.string.photo_loading)
                }
                photoPicker?.handleResult(
                    requestCode,
                    resultCode,
                    data
                ) { bitmap, photoSource ->
                    run {
                        runOnView {
                            dismissProgress()
                            if (bitmap != null) {
                                view.startActivityForResult(
                                    PhotoUploadCropActivity.createIntent(
                                        context,
                                        bitmap,
                                        false,
                                        photoSource
                                    ), RC_CROP_PHOTO
                                )
                            } else {
                                DialogUtils.showGeneralErrorDialog(activity)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With no tiles and an empty repository cache, it shows the progress state, unless the
     * pull-to-refresh indicator is already visible. With cached encounters, it replays them
     * through onEncountersRefreshed. With tiles but an empty cache, it keeps the tiles untouched.
     * In all cases it ends by asking the repository to update, and the results return through the
     * listener callbacks.
     */
    private fun loadInitialEncounters() {
        if (encounterItems.isEmpty() && EncounterRepository.getInstance().getEncounters().isEmpty()) {
            if (!isRefreshing.get()) {
                layoutState.set(StatefulLayout.State.PROGRESS)
            }
        } else {
            val encounterModels = EncounterRepository.getInstance().getEncounters()
            if (!encounterModels.isEmpty()) {
                val encountersModels = EncounterRepository.getInstance().getEncounters()
                onEncountersRefreshed(encountersModels, EncounterRepository.getInstance().getTotalCount())
            }
        }
        EncounterRepository.getInstance().update()
    }

    /**
     * Must be called before premiumListener.onPickImage runs, because that uses intentLauncher
     * with !! and throws otherwise; a picked Uri goes to onPhotoUriResult, and a cancelled pick
     * (null Uri) is ignored.
     */
    fun registerPhotoLauncher(fragment: Fragment) {
        intentLauncher = fragment.registerForActivityResult<PickVisualMediaRequest, Uri?>(
            PickVisualMedia()
        ) { uri -> if (uri != null) onPhotoUriResult(uri) }
    }

    fun markPendingRefresh() {
        pendingLocationRefresh = true
    }

    /**
     * Decodes the picked image off the caller, dismisses the progress dialog and opens the crop
     * screen with RC_CROP_PHOTO; a null bitmap only dismisses the progress.
     */
    private fun onPhotoUriResult(uri: Uri) {
        PhotoGalleryHandler.loadPhotoAsync(uri) { bitmap, photoSource ->
            run {
                dismissProgress()
                if (bitmap != null) {
                    view.startActivityForResult(
                        PhotoUploadCropActivity.createIntent(
                            context,
                            bitmap,
                            false,
                            photoSource
                        ), RC_CROP_PHOTO
                    )
                }
            }
        }

    }

    /**
     * Appends one page. encounterItems is not changed until after the loop, so the cap check adds
     * the page's running count to the old size. Example without premium: old size 200 and a page
     * of 30 gives 6 tiles with indexes 200 to 205, then the size is exactly 206 and the ad is
     * appended.
     */
    override fun onEncountersLoaded(encounterModels: List<EncounterUserEntity>, totalCount: Int) {
        val encounterItemList = ArrayList<GridItem>()
        var index = 0

        val iterator = encounterModels.iterator()

        while (iterator.hasNext()) {
            val encounterModel = iterator.next() as EncounterUserEntity
            if (!premiumFlag.get() && encounterItems.size + encounterItemList.size >= 206) {
                break
            }

            addEncounterItem(encounterItemList, encounterModel, index)
            ++index
        }

        encounterCount.set(totalCount)
        encounterItems.addAll(encounterItemList)
        // The exact == 206 test means the ad is added only on the page that reaches the cap; later
        // pages find 207 entries and add nothing.
        if (!encounterModels.isEmpty() && !premiumFlag.get() && encounterItems.size == 206) {
            encounterItems.add(PremiumAdItem(PremiumAdListener()))
        }

        // Even an empty page clears the loading row and the refresh indicator and shows CONTENT.
        setLoadingState(false)
        layoutState.set(StatefulLayout.State.CONTENT)
        isRefreshing.set(false)
        totalUsers.set(EncounterRepository.getInstance().getTotalUsers())
        myProfileItem.setPrimaryStat(EncounterRepository.getInstance().getPrimaryStat())
        myProfileItem.setSecondaryStat(EncounterRepository.getInstance().getSecondaryStat())
    }

    /**
     * Request code 34 loads encounters once location permission is held. Request code 73 with
     * camera and storage permission posts ensureLocationAccess to the current thread's Looper, so
     * it runs after this callback returns.
     */
    fun onPermissionResult(requestCode: Int) {
        runOnView {
            if (requestCode == 34) {
                if (BiometricSupport.hasLocationPermissions()) {
                    loadInitialEncounters()
                }
            } else if (requestCode == 73 && BiometricSupport.hasCameraAndStoragePermissions()) {
                Handler().post { this@NearbyGridFragment.ensureLocationAccess() }
            }
        }
    }


    /**
     * Replaces the whole list. Clearing encounterItems first makes createEncounterItems count the
     * cap and the indexes from zero. Example without premium: 300 models give 206 tiles plus the
     * ad, 207 entries in all.
     */
    override fun onEncountersRefreshed(
        encounterModels: List<EncounterUserEntity>,
        totalCount: Int
    ) {
        updateFilterDescription()
        encounterItems.clear()
        val encounterItemList = createEncounterItems(encounterModels)
        if (!encounterModels.isEmpty() && !premiumFlag.get() && encounterItemList.size == 206) {
            encounterItemList.add(PremiumAdItem(PremiumAdListener()))
        }

        encounterCount.set(totalCount)
        encounterItems.update(encounterItemList)
        setLoadingState(false)
        layoutState.set(StatefulLayout.State.CONTENT)
        isRefreshing.set(false)
        totalUsers.set(EncounterRepository.getInstance().getTotalUsers())
        myProfileItem.setPrimaryStat(EncounterRepository.getInstance().getPrimaryStat())
        myProfileItem.setSecondaryStat(EncounterRepository.getInstance().getSecondaryStat())
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    /**
     * Records the time that isSessionExpired measures from. It also removes the bus and repository
     * registrations, which onResume adds back, so callbacks arrive only after onResume.
     */
    override fun onStart() {
        super.onStart()
        pausedAtMillis = System.currentTimeMillis()
        EventBus.getDefault().unregister(this)
        EncounterRepository.getInstance().removeListener(this)
    }

    /**
     * Order matters: the bus and the repository listener are registered and premiumFlag is
     * refreshed before any load, so the callbacks see the current premium state.
     */
    override fun onResume() {

        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        premiumFlag.set(AppContainer.instance.sessionStore.isPremium)
        val MyProfile = ProfileCache.currentProfile()
        myProfileItem.setProfile(MyProfile)
        EncounterRepository.getInstance().addListener(this)

        // Three outcomes. Without location permission it shows PERMISSION and loads nothing. A
        // changed location name, or more than 120000 ms since onStart (for example, resuming
        // 130000 ms later), triggers a full reload. Otherwise the cached list is replayed.
        if (!BiometricSupport.hasLocationPermissions()) {
            layoutState.set(StatefulLayout.State.PERMISSION)
        } else if (lastLocationName != mMembershipManager.sessionStore.defaultFilter.locationName || isSessionExpired) {
            lastLocationName = mMembershipManager.sessionStore.defaultFilter.locationName
            pausedAtMillis = -1
            reloadEncounters()
        } else {
            loadInitialEncounters()
        }
    }

    /**
     * Unregisters before calling super, then releases the repository singleton, so the next
     * getInstance call works on a new instance.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        EncounterRepository.getInstance().removeListener(this)
        super.onDestroy()
        EncounterRepository.release()
    }

    /**
     * Adds one chip per FilterType, in declaration order. Calling it again without removing the
     * old list would duplicate the chips, which is why rebuildFilterItems removes the list first.
     */
    private fun buildFilterItems() {
        filterItemList.addAll(FilterType.values().asSequence().map { createFilterItem(it) })
        filterItems.insertList(filterItemList)
    }

    /**
     * The chip's initial checked state comes from the session filter. Its click callback returns
     * onFilterSelected's Boolean for this chip's type, and its second callback refreshes the
     * summary text.
     */
    private fun createFilterItem(filterType: FilterType): AdditionalFilterGridViewModel {
        return AdditionalFilterGridViewModel(isFilterEnabled(filterType), filterType, { selectedFilterType ->
            onFilterSelected(
                filterType,
                selectedFilterType
            )
        }, ::updateFilterDescription)
    }

    /**
     * Reads the session's default filter each time. DADDY and HUNTER are on only when the type
     * list exists and contains them, and MORE_FILTERS is always false.
     */
    private fun isFilterEnabled(filterType: FilterType): Boolean {
        val filterEntity =
            AppContainer.instance.sessionStore.defaultFilter
        var enabled = false
        when (filterType) {
            FilterType.ONLINE -> enabled = filterEntity.isShowOnlyActive
            FilterType.WITH_PHOTO -> enabled = filterEntity.isShowOnlyUsersWithPublicPhotos
            FilterType.NEW -> enabled = filterEntity.isShowOnlyNew
            FilterType.DADDY -> enabled =
                filterEntity.type != null && filterEntity.type!!.contains(TypeEnum.DADDY)
            FilterType.HUNTER -> enabled =
                filterEntity.type != null && filterEntity.type!!.contains(TypeEnum.HUNTER)
            FilterType.MORE_FILTERS -> {
            }
        }
        return enabled
    }

    /**
     * handleResult reloads on RESULT_OK under REQUEST_CODE_FILTERS_ACTIVITY.
     */
    fun openFilterScreen() {
        view.startActivityForResult(
            NearbyFilterActivity.createIntent(activity),
            REQUEST_CODE_FILTERS_ACTIVITY
        )
    }

    /**
     * Without premium, choosing NEW or WITH_PHOTO opens the premium screen and returns false,
     * leaving the filter untouched. Otherwise it toggles the chosen type and returns the new state
     * of this chip's own type; for example, an unchecked ONLINE chip returns true.
     */
    private fun onFilterSelected(currentType: FilterType, selectedType: FilterType): Boolean {
        if (!AppContainer.instance.sessionStore.isPremium) {
            if (selectedType == FilterType.NEW || selectedType == FilterType.WITH_PHOTO) {
                openPremiumFromAd()
                return false
            }
        }
        toggleFilter(selectedType)
        return isFilterEnabled(currentType)
    }

    /**
     * An API error goes to showApiError. A geolocation error shows EMPTY only when no tiles exist,
     * and keeps existing tiles otherwise. Both stop the refresh indicator.
     */
    override fun onLocationError(errorType: EncounterCache.ErrorType) {
        if (errorType == EncounterCache.ErrorType.API) {
            showApiError()
        } else if (errorType == EncounterCache.ErrorType.GEOLOCATION) {
            if (encounterItems.isEmpty()) {
                layoutState.set(StatefulLayout.State.EMPTY)
            }
            isRefreshing.set(false)
        }
    }

    /**
     * When a page load is in flight, the existing grid stays: the loading row is removed and an
     * error dialog is shown. Otherwise the whole layout switches to ERROR.
     */
    private fun showApiError() {
        if (isLoading.get()) {
            setLoadingState(false)
            DialogUtils.showGeneralErrorDialog(activity)
        } else {
            layoutState.set(StatefulLayout.State.ERROR)
        }
        isRefreshing.set(false)
    }

    /**
     * The cap check adds encounterItems.size, so onEncountersRefreshed clears that list before
     * calling this method to count from zero.
     */
    private fun createEncounterItems(encounterModels: List<EncounterUserEntity>): ArrayList<GridItem> {
        val encounterItemList = ArrayList<GridItem>()
        var index = 0
        val iterator = encounterModels.iterator()
        while (iterator.hasNext()) {
            val encounterModel = iterator.next()
            // non-premium users are limited to 206 encounters
            if (premiumFlag.get() || encounterItems.size + encounterItemList.size < 206) {
                addEncounterItem(encounterItemList, encounterModel, index)
                index++
            } else {
                break
            }

        }
        return encounterItemList
    }

    /**
     * The stored index is the page offset plus the current encounterItems size. This is correct
     * only while the caller has not yet added this batch to encounterItems.
     */
    private fun addEncounterItem(
        encounterItemList: ArrayList<GridItem>,
        encounterModel: EncounterUserEntity,
        index: Int
    ) {
        encounterItemList.add(
            EncounterItem(
                encounterModel,
                this, currentLocation,
                index + encounterItems.size
            )
        )
    }

    /**
     * The contains checks keep at most one loading row, so repeated calls with the same value
     * change nothing.
     */
    private fun setLoadingState(loading: Boolean) {
        if (loading) {
            isLoading.set(true)
            if (!gridItems.contains(loadingItem)) {
                gridItems.insertItem(loadingItem)
            }
        } else {
            if (gridItems.contains(loadingItem)) {
                gridItems.removeItem(loadingItem)
            }

            isLoading.set(false)
        }

    }

    private fun setHasActiveFilters(activeFields: Int) {
        hasActiveFilters.set(activeFields != 0)
    }

    /**
     * With true, it keeps the tiles and shows the pull indicator. With false, it clears the
     * repository cache and shows PROGRESS. Either way the chips are re-synced first, then the
     * repository reloads and the grid scrolls to the top.
     */
    fun loadEncounters(refreshIndicator: Boolean) {
        refreshFilterItems()
        if (refreshIndicator) {
            isRefreshing.set(true)
        } else {
            EncounterRepository.getInstance().clear()
            layoutState.set(StatefulLayout.State.PROGRESS)
        }

        EncounterRepository.getInstance().reload()
        scrollToTop()
    }

    /**
     * Reloads without clearing the cache or changing layoutState, so the current tiles stay until
     * the refresh callback arrives.
     */
    private fun reloadEncounters() {
        scrollToTop()
        EncounterRepository.getInstance().reload()
    }

    /**
     * itemIndex is the tile's offset in encounterItems, so without premium the first 200 tiles
     * (indexes 0 to 199) open profiles and later ones open the premium screen. context!! throws if
     * the fragment has no context.
     */
    override fun onEncounterClicked(encounterModel: EncounterUserEntity, itemIndex: Int) {
        if (AppContainer.instance.sessionStore.isPremium || itemIndex <= 199) {
            Analytics.trackProfileDetailOpened(false)
            val currentActivity = activity
            currentActivity?.startActivity(UserProfileActivity.createIntent(context!!, encounterModel))
        } else {
            openPremium()
        }
    }

    override fun onMyProfileClicked() {
        if (myProfileItem.getProfile() != null) {
            openOwnProfile()
        }
    }

    private fun openOwnProfile() {
        val currentActivity = activity
        currentActivity!!.startActivity(UserProfileActivity.createOwnProfileIntent(context!!))
    }

    /**
     * Without camera and storage permission it only requests them. When the pending flag is set,
     * it clears the flag before showing the dialog, so the dialog appears once. The positive
     * button opens the questions page under REQUEST_CODE_PREMIUM_ACTIVITY, whose return in
     * handleResult shows the photo dialog. The negative button and the plain case show the photo
     * dialog directly.
     */
    private fun ensureLocationAccess() {
        if (!BiometricSupport.hasCameraAndStoragePermissions()) {
            BiometricSupport.requestCameraPermissions(view as Fragment)
        } else if (mMembershipManager.sessionStore.isPhotoInfoPending) {
            mMembershipManager.sessionStore.isPhotoInfoPending = false

            DialogUtils.showAlertDialog(
                activity,
                object : ConfirmDialog.ConfirmDialogListener {
                    override fun onDialogPositiveClick() {

                        val intent =
                            WebViewActivity.createIntent(context, getString(R.string.questions), ApiConfig.QUESTIONS_URL)

                        view.startActivityForResult(intent, REQUEST_CODE_PREMIUM_ACTIVITY)
                    }

                    override fun onDialogNegativeClick() {
                        photoPicker?.showRemovePhotoDialog(view, premiumListener)
                    }
                }
            )
        } else {
            photoPicker?.showRemovePhotoDialog(view, premiumListener)
        }
    }

    /**
     * Each read loads a new Drawable from resources.
     */
    val filterIcon: Drawable?
        get() = ContextCompat.getDrawable(context, R.drawable.ic_filter)

    val filterIconAlt: Drawable?
        get() = ContextCompat.getDrawable(context, R.drawable.ic_filter_alt)

    /**
     * Throws ClassCastException if filterItemList holds anything other than filter chips.
     */
    private fun castFilterItem(item: GridItem): AdditionalFilterGridViewModel {
        return item as AdditionalFilterGridViewModel
    }

    /**
     * Re-reads every chip's checked state from the session filter, so chips match filter changes
     * made elsewhere, then rebuilds the summary.
     */
    private fun refreshFilterItems() {
        val iterator = filterItemList.asSequence().map { castFilterItem(it) }.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            item.checked.set(isFilterEnabled(item.type))
        }

        updateFilterDescription()
    }

    /**
     * The old list is removed from the merge before it is cleared, so the merged list never shows
     * stale chips.
     */
    private fun rebuildFilterItems() {
        filterItems.removeList(filterItemList)
        filterItemList.clear()
        buildFilterItems()
    }

    /**
     * Clears the custom summary so updateFilterDescription rebuilds its text from the fields, and
     * gives type a list before DADDY or HUNTER touch it with !!. The filter is written back and a
     * refresh-style reload follows; MORE_FILTERS opens the filter screen and still reloads.
     */
    private fun toggleFilter(filterType: FilterType) {
        val session = AppContainer.instance.sessionStore
        val filter = session.defaultFilter
        session.clearCustomFilterSummary()
        if (filter.type == null) {
            filter.setType(emptyList())
        }

        when (filterType) {
            FilterType.ONLINE -> filter.isShowOnlyActive = !filter.isShowOnlyActive
            FilterType.NEW -> filter.isShowOnlyNew = !filter.isShowOnlyNew
            FilterType.WITH_PHOTO -> filter.isShowOnlyUsersWithPublicPhotos =
                !filter.isShowOnlyUsersWithPublicPhotos
            FilterType.DADDY ->
                if (filter.type!!.contains(TypeEnum.DADDY)) {
                    filter.type!!.remove(TypeEnum.DADDY)
                } else {
                    filter.type!!.add(TypeEnum.DADDY)
                }
            FilterType.HUNTER ->
                if (filter.type!!.contains(TypeEnum.HUNTER)) {
                    filter.type!!.remove(TypeEnum.HUNTER)
                } else {
                    filter.type!!.add(TypeEnum.HUNTER)
                }
            FilterType.MORE_FILTERS -> openFilterScreen()
        }
        session.defaultFilter = filter
        loadEncounters(true)
    }

    /**
     * Metric divides by 1000 with integer division, and imperial divides by 1609.344 (metres per
     * mile) and rounds. Example: 5000 gives 5 km or 3 miles (5000 / 1609.344 ≈ 3.11). A null value
     * throws.
     */
    private fun formatDistance(value: Int?): String {
        val result: String
        if (AppContainer.instance.sessionStore.isMetricUnits) {
            result = (value!! / 1000).toString() + getString(R.string.default_two_letter_units_kms)
        } else {
            result =
                Math.round(value!! / 1609.344f).toString() + getString(R.string.default_two_letter_units_miles)
        }

        return result
    }

    /**
     * Delivered on the main thread; reloads while keeping the current tiles visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileUpdatedEvent) {
        reloadEncounters()
    }

    /**
     * Refreshes premiumFlag before rebuilding the chips, so premium-gated chips reflect the
     * current status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterChangedEvent(event: FilterChangedEvent) {
        premiumFlag.set(AppContainer.instance.sessionStore.isPremium)
        rebuildFilterItems()
    }

    /**
     * A custom summary, when present, is used as is, and the badge and hasActiveFilters keep their
     * old values. Otherwise the summary is built from the distance or everywhere label, the top,
     * age and new flags, and the badge counts the active fields.
     */
    private fun updateFilterDescription() {
        if (AppContainer.instance.sessionStore.customFilterSummary != null) {
            filterSummary.set(AppContainer.instance.sessionStore.customFilterSummary)
        } else {
            var summary = ""
            val summaryElements = LinkedList<String>()
            val filterEntity =
                AppContainer.instance.sessionStore.defaultFilter
            val distance = filterEntity.distance
            if (distance != null && distance > 0) {
                val distanceText = formatDistance(distance)
                if (filterEntity.locationName != null) {
                    summaryElements.add(filterEntity.locationName + ": " + distanceText)
                } else {
                    summaryElements.add(getString(R.string.default_where) + ": " + distanceText)
                }
            } else {
                summaryElements.add(getString(R.string.default_everywhere))
            }

            if (filterEntity.isShowOnlyTop) {
                summaryElements.add(getString(R.string.default_only_top))
            }

            if (filterEntity.minAge != null) {
                if (filterEntity.maxAge != null) {
                    summaryElements.add(getString(R.string.default_for_age, filterEntity.minAge, filterEntity.maxAge))
                } else {
                    summaryElements.add(getString(R.string.default_for_plus_mins, filterEntity.minAge))
                }
            } else {
                summaryElements.add(getString(R.string.default_for_plus_mins, 18))
            }

            if (filterEntity.isShowOnlyNew) {
                summaryElements.add(getString(R.string.default_new))
            }

            // Joins the elements with " • " between them and none after the last; a single element
            // has no separator.
            var i = 0
            val count = summaryElements.size
            while (i < count) {
                summary = summary + summaryElements[i]
                if (i != summaryElements.size - 1) {
                    summary = summary + " \u2022 "
                }

                ++i
            }

            filterSummary.set(summary)
            // Each true flag or non-empty field adds one, and type adds its size. Example: only
            // showOnlyNew on, type [DADDY, HUNTER], minAge 18 and maxAge null gives 1 + 2 = 3,
            // shown as "+3"; zero gives an empty badge.
            var filtersApplied = 0
            if (filterEntity.isShowOnlyNew) {
                ++filtersApplied
            }

            if (filterEntity.isShowOnlyActive) {
                ++filtersApplied
            }

            if (filterEntity.lookingFor != null && !filterEntity.lookingFor!!.isEmpty()) {
                ++filtersApplied
            }

            if (filterEntity.bodyHair != null && !filterEntity.bodyHair!!.isEmpty()) {
                ++filtersApplied
            }

            if (filterEntity.weightMin != null || filterEntity.weightMax != null) {
                ++filtersApplied
            }

            if (filterEntity.saferSexPractices != null && !filterEntity.saferSexPractices!!.isEmpty()) {
                ++filtersApplied
            }

            if (filterEntity.hivStatus != null && !filterEntity.hivStatus!!.isEmpty()) {
                ++filtersApplied
            }

            if (filterEntity.sexualPositions != null && !filterEntity.sexualPositions!!.isEmpty()) {
                ++filtersApplied
            }

            if (filterEntity.stigmaFree) {
                ++filtersApplied
            }

            if (filterEntity.daddyhuntCode) {
                ++filtersApplied
            }

            if (filterEntity.type != null && !filterEntity.type!!.isEmpty()) {
                filtersApplied += filterEntity.type!!.size
            }

            if (filterEntity.build != null && !filterEntity.build!!.isEmpty()) {
                ++filtersApplied
            }

            if (filterEntity.ethnicity != null && !filterEntity.ethnicity!!.isEmpty()) {
                ++filtersApplied
            }

            if (filterEntity.name != null) {
                ++filtersApplied
            }

            if (filterEntity.isShowOnlyUsersWithPublicPhotos) {
                ++filtersApplied
            }

            if (filterEntity.preferredAgeRange) {
                ++filtersApplied
            }

            if (filterEntity.daddyhuntCode) {
                ++filtersApplied
            }

            if (filterEntity.stigmaFree) {
                ++filtersApplied
            }

            if (filterEntity.distance != null && filterEntity.distance != -1) {
                ++filtersApplied
            }

            if (filterEntity.locationName != null) {
                ++filtersApplied
            }

            if (filterEntity.isShowOnlyTop) {
                ++filtersApplied
            }

            // A null minAge also counts, because null != 18.
            if (filterEntity.minAge != 18 || filterEntity.maxAge != null) {
                ++filtersApplied
            }

            if (filterEntity.heightMin != null || filterEntity.heightMax != null) {
                ++filtersApplied
            }

            if (filterEntity.weightMin != null || filterEntity.weightMax != null) {
                ++filtersApplied
            }

            filterBadge.set(if (filtersApplied != 0) "+$filtersApplied" else "")
            setHasActiveFilters(filtersApplied)
        }
    }


    private fun onProfileLoaded(MyProfile: MyProfile?) {
        myProfileItem.setProfile(MyProfile)

    }

    private fun logError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * Opens premium with the NEARBY_GRID source when the ad tile is tapped.
     */
    inner class PremiumAdListener : PremiumAdItem.PremiumAdItemListener {
        override fun onPremiumClicked() {
            openPremium()
        }
    }

    /**
     * Passed to every showRemovePhotoDialog call. Picking an image launches the image-only picker,
     * whose result reaches onPhotoUriResult; cancelling does nothing.
     */
    private val premiumListener = object : PhotoActionCallback {
        override fun onCancel() {

        }

        override fun onPickImage() {
            intentLauncher!!.launch(
                PickVisualMediaRequest(PickVisualMedia.ImageOnly)
            )
        }
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    fun openPremium() {
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.startActivity(
                PremiumActivity.createIntentWithSource(
                    activity,
                    PremiumOpenedEnum.NEARBY_GRID
                )
            )
        }
    }

    /**
     * Uses activity!!, so it throws when detached; it tags the premium screen with the GRID_AD
     * source.
     */
    private fun openPremiumFromAd() {
        activity!!.startActivity(
            PremiumActivity.createIntentWithSource(
                activity,
                PremiumOpenedEnum.GRID_AD
            )
        )
    }

    private fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Rethrows the cast failure with a message naming the view's class and the required interface.
     */
    private fun requireGridHandler(): GridHandler {
        try {
            return view as GridHandler
        } catch (e: ClassCastException) {
            throw ClassCastException(view.javaClass.toString() + " must implement " + GridHandler::class.java.toString())
        }

    }

    // true when more than two minutes passed since onStart recorded the time
    private val isSessionExpired: Boolean
        get() = pausedAtMillis != -1L && System.currentTimeMillis() - pausedAtMillis > 120000L

    /**
     * Only logs an analytics event. The size counts the profile tile, the ad and any loading row.
     * Example without premium: 206 tiles, the ad and the profile tile make 208, so the event is
     * logged.
     */
    fun showPremiumPopupIfNeeded() {
        if ((!premiumFlag.get()) && (!isLoading.get()) && (!isRefreshing.get()) && gridItems.size >= 206) {
            Analytics.logFirebaseSimpleEvent("Nearby list Premium popup")
        }
    }

    fun requestLocationPermission() {
        BiometricSupport.requestLocationPermissions(view as Fragment)
    }

    /**
     * Passes the last known location to the handler and then into the shared field that every tile
     * reads.
     */
    fun updateLocation() {
        val update = getMainNavigation().lastLocation()
        requireGridHandler().onLocationChanged(update)
        currentLocation.set(update)
    }

    /**
     * Switches to OFFLINE and stops the refresh indicator, whatever is shown.
     */
    override fun onOfflineStateEnabled() {
        layoutState.set(StatefulLayout.State.OFFLINE)
        isRefreshing.set(false)
    }

    /**
     * The profile tile is inserted before the encounter sublist so it stays at position 0.
     * lastLocationName is seeded here so the first onResume does not reload unless the session has
     * expired.
     */
    override fun onCreate() {
        super.onCreate()
        disposables.add(
            ProfileCache.observeProfile().subscribe(
                { MyProfile ->
                    this.onProfileLoaded(
                        MyProfile
                    )
                },
                { throwable -> this.logError(throwable) })
        )
        mMembershipManager = AppContainer.instance
        photoPicker = PhotoPicker()
        val myProfile = ProfileCache.currentProfile()
        myProfileItem.setProfile(myProfile)

        gridItems.insertItem(myProfileItem)
        gridItems.insertList(encounterItems)

        lastLocationName = mMembershipManager.sessionStore.defaultFilter.locationName
        buildFilterItems()
    }

    /**
     * Tiles take one of the three columns, while the loading row and the ad span all three.
     * Orientation 1 is RecyclerView's vertical constant.
     */
    fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(context, SPAN_COUNT)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (gridItems.get(position) !is LoadingItem && gridItems.get(position) !is PremiumAdItem)
                    1
                else
                    SPAN_COUNT
            }
        })
        layoutManager.setOrientation(1)
        return layoutManager
    }

    /**
     * The sticky event is removed, so it is handled only once even after re-registering. The count
     * is formatted with no decimals in the US locale (30.0 gives "30"), stored as the session's
     * discount text, and followed by a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CountEvent) {
        val countEvent = EventBus.getDefault().removeStickyEvent(CountEvent::class.java)
        if (countEvent != null) {
            countText.set(
                GrizzlyApplication.getContext().getResources().getString(
                    R.string.introductory_offer,
                    String.format(Locale.US, "%.0f", event.count)
                )
            )
            AppContainer.instance.sessionStore.introductoryDiscount = countText.get().toString()
            reloadEncounters()
        }
    }

    /**
     * Every item is bound to the filter chip layout, whatever its type.
     */
    class DefaultItemBinding : BaseItemBinder<GridItem>() {
        override fun bind(itemView: ItemBinding<*>, position: Int, item: GridItem) {
            itemView.set(BR.data, R.layout.item_additional_filter)
        }
    }
}
