/*
 * Keeps every user from the cache in encounters and shows them in the bound items list a page at a
 * time, adding a page when the binder reaches a row near the end. It listens to the data source
 * between onStart and onStop. A load replaces the users, resets the items to the first page and
 * sets the layout state, while a location error stops the spinner and shows an error or empty
 * state.
 */
package app.screens

import android.location.Location
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.GridItem
import cache.EncounterCache
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.view.StatefulLayout
import contract.ListHost
import itembinding.BaseItemBinder
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

/**
 * A grid of the users of one encounter cache, shown pageSize at a time: the next page comes in
 * when a row within loadThreshold of the end is bound. Subclasses give the cache (getDataSource or
 * getCache), turn each user into an item (createItem or renderItem) and choose each item's layout
 * (bindItemView or onItemBind); each first name passes on to the second.
 */
abstract class BaseListFragment<T : ViewDataBinding, S : EncounterCache>(
    private val pageSize: Int,
    private val loadThreshold: Int
) : BaseFragment<T>(), EncounterCache.LocationErrorListener {
    /**
     * This holds only the pages shown so far and is always a prefix of encounters, so an item's
     * position is also its index there.
     */
    private val items = ObservableArrayList<GridItem>()
    /**
     * Holds all users of the last load; showNextPage copies from here.
     */
    private val encounters = ArrayList<EncounterUserEntity>()
    private val userLocation = ObservableField<Location>()
    val state = ObservableField(StatefulLayout.State.PROGRESS)
    val refreshing = ObservableBoolean(false)
    val refreshEnabled = ObservableBoolean(true)
    val itemBinder: OnItemBind<GridItem> = object : BaseItemBinder<GridItem>() {
        // With 30 items shown and loadThreshold 5, binding position 25 or later asks for the next
        // page. Once every user is shown, showNextPage adds nothing.
        override fun bindItemView(itemBinding: ItemBinding<*>, position: Int, item: GridItem) {
            // The list may not change while the recycler binds, so the next page is posted.
            if (position >= items.size - loadThreshold) postToUi { showNextPage() }
            this@BaseListFragment.bindItemView(itemBinding, position, item)
        }
    }

    /**
     * getDataSource calls getCache, and getCache throws unless overridden, so a subclass must
     * override one of the two.
     */
    open fun getDataSource(): S = getCache()

    open fun getCache(): S = throw UnsupportedOperationException("${javaClass.simpleName} names no encounter cache")

    /**
     * In the same way, renderItem throws, so a subclass must override createItem or renderItem.
     */
    open fun createItem(entity: EncounterUserEntity, position: Int): GridItem = renderItem(entity, position)

    open fun renderItem(entity: EncounterUserEntity, position: Int): GridItem =
        throw UnsupportedOperationException("${javaClass.simpleName} makes no list items")

    open fun bindItemView(itemView: ItemBinding<*>, position: Int, item: GridItem) = onItemBind(itemView, position, item)

    open fun onItemBind(itemView: ItemBinding<*>, position: Int, item: GridItem) {
        throw IllegalStateException("${javaClass.simpleName} binds no layout for $item")
    }

    /** Drops what the cache keeps for this screen once the screen is gone. */
    open fun clearGridCache() {
    }

    /** Swipe to refresh. */
    open fun onRefresh() = refresh()

    open fun refresh() = getDataSource().reload()

    fun getItems(): ObservableArrayList<GridItem> = items

    /**
     * Splits the screen width evenly over the three grid columns, e.g. 1080 px gives 360, and
     * integer division drops any remainder.
     */
    fun getItemWidth(): Int = getResources().displayMetrics.widthPixels / SPAN_COUNT

    fun getItemSize(): Int = getItemWidth()

    /** The user's own location, which the items measure their distance from. */
    fun listener(): ObservableField<Location> = userLocation

    fun setRefreshEnabled(enabled: Boolean) = refreshEnabled.set(enabled)

    fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(getContext(), SPAN_COUNT)

    /** The host's first load, once its activity exists. */
    fun loadData() = reloadEncounters(false)

    /** Loads the users again, under the swipe spinner or else the full-screen progress. */
    fun reloadEncounters(swipe: Boolean) {
        // The swipe path keeps the current content on screen; the other path covers it with the
        // progress state.
        if (swipe) refreshing.set(true) else state.set(StatefulLayout.State.PROGRESS)
        onRefresh()
    }

    override fun onStart() {
        super.onStart()
        // Registering here and removing in onStop keeps this screen listening only while it is
        // started.
        getDataSource().addListener(this)
        // Back on the screen after a first load: the kept users may have changed meanwhile (a favourite removed).
        if (state.get() != StatefulLayout.State.PROGRESS) onEncountersRefreshed(getDataSource().getEncounters(), getDataSource().getTotalCount())
    }

    override fun onStop() {
        getDataSource().removeListener(this)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearGridCache()
    }

    /**
     * The user list is replaced, not merged, and the items start again from the first page.
     */
    override fun onEncountersLoaded(encounters: List<EncounterUserEntity>, totalCount: Int) {
        this.encounters.clear()
        this.encounters.addAll(encounters)
        items.clear()
        refreshing.set(false)
        showNextPage()
        // This is checked after the first page is built, so only a load with no users counts as
        // empty.
        if (items.isEmpty()) {
            state.set(StatefulLayout.State.EMPTY)
            (getFragment() as? ListHost)?.showEmptyMessage()
        } else {
            state.set(StatefulLayout.State.CONTENT)
        }
    }

    override fun onLocationError(error: EncounterCache.ErrorType) {
        refreshing.set(false)
        // An API error always shows the error state; other errors keep any content shown and
        // switch to empty only when nothing is shown.
        if (error == EncounterCache.ErrorType.API) {
            state.set(StatefulLayout.State.ERROR)
        } else if (items.isEmpty()) {
            state.set(StatefulLayout.State.EMPTY)
        }
    }

    private fun showNextPage() {
        // minOf stops at the end of the users: with 50 users, 40 shown and pageSize 20, only
        // positions 40 to 49 are added.
        val end = minOf(items.size + pageSize, encounters.size)
        for (position in items.size until end) {
            items.add(createItem(encounters[position], position))
        }
    }

    private companion object {
        const val SPAN_COUNT = 3
    }
}
