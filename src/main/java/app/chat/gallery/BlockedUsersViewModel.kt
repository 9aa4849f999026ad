/*
 * Holds the observable state for a paged list of blocked users and runs three network actions on
 * it: load a page, unblock one user, and unblock all. Each action sets state to PROGRESS, enqueues
 * a call on callManager under its own tag, and its callbacks move to the UI thread through
 * runOnUiThread, where they update state and userItems. The layout reads these through the
 * getters. onStart triggers a load, and taps on list rows come back through onEncounterSelected,
 * which confirms before unblockUser. Both unblock actions invalidate EncounterCache when they
 * succeed.
 */
package app.chat.gallery

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.api.UserService
import callbacks.ApiCallback
import errors.ApiError
import errors.ErrorHandler
import app.binding.BlockedUsersBinding
import com.selvevan.grizzly.BR
import cache.EncounterCache
import app.dialog.ConfirmDialogFragment
import app.navigation.FragmentNavigatorHandler
import app.screens.BaseFragment
import com.selvevan.grizzly.entity.encounter.EncounterListEntity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.view.StatefulLayout
import location.DialogUtils
import retrofit2.Call
import retrofit2.Response
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * Implementing EncounterItemListener lets each EncounterItem created in addUsers report taps back
 * to this class.
 */
class BlockedUsersViewModel : BaseFragment<BlockedUsersBinding>(), app.chat.gallery.EncounterItem.EncounterItemListener {

    /**
     * Set by the host fragment in onCreate; it may be null.
     */
    private var navigator: FragmentNavigatorHandler? = null

    private val userItems = ObservableArrayList<app.chat.gallery.EncounterItem>()
    /**
     * Each row binds its EncounterItem to the BR.viewModel variable of item_blocked_user.
     */
    private val itemBinding = ItemBinding.of<Any>(BR.viewModel, R.layout.item_blocked_user)
    /**
     * Used as the page limit for each load; the offset comes from the current list size.
     */
    private val pageSize = ObservableInt(20)

    private val loading = ObservableBoolean(false)
    private val resultCount = ObservableInt(0)

    /**
     * Exposed to the layout as the column count.
     */
    private val spanCount = ObservableInt(2)
    /**
     * Starts in PROGRESS, so a progress view shows before the first response arrives.
     */
    private val state = ObservableField(StatefulLayout.State.PROGRESS)

    /**
     * Appends to userItems without clearing it, so successive pages build up in one list.
     */
    fun addUsers(list: EncounterListEntity) {
        for (encounter in list.encounterList) {
            userItems.add(app.chat.gallery.EncounterItem(encounter, this))
        }
    }


    fun getItemBinding(): ItemBinding<*> {
        return itemBinding
    }

    fun getResultCount(): ObservableInt {
        return resultCount
    }

    fun getSpanCount(): ObservableInt {
        return spanCount
    }

    fun getLoading(): ObservableBoolean {
        return loading
    }

    fun getPageSize(): ObservableInt {
        return pageSize
    }

    fun getState(): ObservableField<StatefulLayout.State> {
        return state
    }


    fun getUserItems(): ObservableArrayList<app.chat.gallery.EncounterItem> {
        return userItems
    }

    fun loadBlockedUsers() {


        state.set(StatefulLayout.State.PROGRESS)
        loading.set(true)

        // The offset is the number of rows already held. For example, after a first page of 20
        // rows the next call asks for 20 more starting at 20.
        val call = UserService.getInstance().getBlockedUsers(pageSize.get(), userItems.size)
        callManager.enqueue(call, object : ApiCallback<EncounterListEntity>(callManager) {
            override fun onError(call: Call<EncounterListEntity>, exception: ApiError) {
                runOnUiThread { onLoadError(this@BlockedUsersViewModel, exception)}
            }

            override fun onFailure(call: Call<EncounterListEntity>, throwable: Throwable) {
                // loading is reset on the callback's thread, before the switch to the UI thread.
                loading.set(false)

                runOnUiThread { onLoadFailure(this@BlockedUsersViewModel)}
            }

            override fun onResponse(call: Call<EncounterListEntity>, response: Response<EncounterListEntity>) {
                loading.set(false)

                runOnUiThread { onLoadResponse(response, this@BlockedUsersViewModel)}
            }
        }, "blocked_users")
    }

    /**
     * Switches the layout to its error view, then leaves the user-facing report to ErrorHandler.
     */
    private fun onLoadError(viewModel: BlockedUsersViewModel, error: ApiError) {
        viewModel.getState().set(StatefulLayout.State.ERROR)
        ErrorHandler.handleError(viewModel.getContext(), error)
    }

    private fun onLoadFailure(viewModel: BlockedUsersViewModel) {
        viewModel.getState().set(StatefulLayout.State.ERROR)
        ErrorHandler.handleFailure(viewModel.getContext())
    }

    /**
     * A null body or an empty page sets EMPTY when no users are listed. resultCount holds the size of the last non-empty
     * page, not the running total.
     */
    private fun onLoadResponse(response: Response<EncounterListEntity>, viewModel: BlockedUsersViewModel) {
        val encounterListEntity = response.body()
        if (encounterListEntity != null && encounterListEntity.encounterList.isNotEmpty()) {
            viewModel.getState().set(StatefulLayout.State.CONTENT)
            viewModel.addUsers(encounterListEntity)
            viewModel.getResultCount().set(encounterListEntity.encounterList.size)
        } else {
            // The list is kept when a later page comes back empty. For example, with 20 rows
            // already listed an empty page gives CONTENT, not EMPTY.
            viewModel.getState().set(if (viewModel.getUserItems().size == 0) StatefulLayout.State.EMPTY else StatefulLayout.State.CONTENT)
        }
    }

    fun setNavigator(navigator: FragmentNavigatorHandler?) {
        this.navigator = navigator
    }

    fun confirmUnblockAll() {
        // The positive button reuses the title string as its label; declining does nothing.
        DialogUtils.showNonCancelableDialog(getContext(), getString(R.string.blocked_users_confirmation_title), getString(R.string.blocked_users_confirmation_message), getString(R.string.blocked_users_confirmation_title), object : ConfirmDialogFragment.ConfirmDialogListener {
            override fun onPositive() {
                unblockAllUsers()
            }

            override fun onNegative() {
            }
        })
    }

    fun unblockAllUsers() {
        // Unlike loadBlockedUsers, this does not touch the loading flag.
        state.set(StatefulLayout.State.PROGRESS)

        val call = UserService.getInstance().unblockAllUsers()
        callManager.enqueue(call, object : ApiCallback<Void>(callManager) {
            override fun onError(call: Call<Void>, exception: ApiError) {
                runOnUiThread { onUnblockAllError(this@BlockedUsersViewModel, exception) }
            }

            override fun onFailure(call: Call<Void>, throwable: Throwable) {
                runOnUiThread { onUnblockAllFailure(this@BlockedUsersViewModel) }
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                runOnUiThread { onUnblockAllResponse(this@BlockedUsersViewModel) }
            }
        }, "unblock_all_users")
    }

    private fun onUnblockAllError(viewModel: BlockedUsersViewModel, error: ApiError) {
        // A failed unblock-all returns to CONTENT and leaves the list as it was.
        viewModel.getState().set(StatefulLayout.State.CONTENT)
        ErrorHandler.handleError(viewModel.getContext(), error)
    }

    private fun onUnblockAllFailure(viewModel: BlockedUsersViewModel) {
        viewModel.getState().set(StatefulLayout.State.CONTENT)
        ErrorHandler.handleFailure(viewModel.getContext())
    }

    private fun onUnblockAllResponse(viewModel: BlockedUsersViewModel) {
        // On success the layout switches straight to EMPTY without changing userItems, and
        // EncounterCache is invalidated.
        viewModel.getState().set(StatefulLayout.State.EMPTY)
        EncounterCache.invalidate()
    }

    fun unblockUser(user: EncounterUserEntity) {

        state.set(StatefulLayout.State.PROGRESS)

        // Only the user's id is sent, but the whole entity is kept in the closure so the response
        // handler can find the row.
        val call = UserService.getInstance().unblockUser(user.id)
        callManager.enqueue(call, object : ApiCallback<Void>(callManager) {
            override fun onError(call: Call<Void>, exception: ApiError) {
                runOnUiThread { onUnblockError(this@BlockedUsersViewModel, exception) }
            }

            override fun onFailure(call: Call<Void>, throwable: Throwable) {
                runOnUiThread { onUnblockFailure(this@BlockedUsersViewModel) }
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                runOnUiThread { onUnblockResponse(this@BlockedUsersViewModel, user) }

            }
        }, "unblock_user")
    }

    /**
     * As with unblock-all, an error brings back the unchanged list.
     */
    private fun onUnblockError(viewModel: BlockedUsersViewModel, error: ApiError) {
        viewModel.getState().set(StatefulLayout.State.CONTENT)
        ErrorHandler.handleError(viewModel.getContext(), error)
    }

    private fun onUnblockFailure(viewModel: BlockedUsersViewModel) {
        viewModel.getState().set(StatefulLayout.State.CONTENT)
        ErrorHandler.handleFailure(viewModel.getContext())
    }

    private fun onUnblockResponse(viewModel: BlockedUsersViewModel, user: EncounterUserEntity) {


        // Rows are matched by id, not by object identity, and rows whose item holds null are
        // skipped.
        val matchedUser = viewModel.getUserItems().firstOrNull {
            val entityUser = (it.item.get() as EncounterUserEntity?)
            entityUser != null && entityUser.id == user.id
        }

        // If no row matches, nothing is removed, but state is still worked out again below.
        matchedUser?.let {
            viewModel.getUserItems().remove(it)
        }

        // For example, removing the only remaining row leaves size 0, which gives EMPTY; with 3
        // rows before the removal, 2 remain and the result is CONTENT.
        viewModel.getState().set(if (viewModel.getUserItems().size == 0) StatefulLayout.State.EMPTY else StatefulLayout.State.CONTENT)
        EncounterCache.invalidate()
    }

    /**
     * A load runs on every start, and each one continues from the current list size.
     */
    override fun onStart() {
        super.onStart()
        loadBlockedUsers()
    }

    /**
     * The user's displayName is formatted into both the title and the message; only the positive
     * button triggers the unblock call.
     */
    override fun onEncounterSelected(elem: EncounterUserEntity) {

        DialogUtils.showNonCancelableDialog(getContext(), getFormattedString(R.string.blocked_users_unblock_user_confirmation_title, elem.displayName), getFormattedString(R.string.blocked_users_unblock_user_confirmation_message, elem.displayName), getString(R.string.blocked_users_unblock_user_confirmation_title), object : ConfirmDialogFragment.ConfirmDialogListener {
            override fun onPositive() {
                unblockUser(elem)
            }

            override fun onNegative() {
            }
        })


    }
}
