/*
 * List screen of profile visitors backed by the VisitorsRepository singleton. Each resume sends a
 * visitors request whose only visible effect is updating the host's badge. Each entry becomes a
 * VisitorItem row with this fragment as its listener. A tap opens the visitor's profile, or opens
 * the premium screen for non-premium users past the first list position.
 */
package app.screens

import app.binding.ListScreenBinding
import app.api.ApiClientHolder
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.MainActivity
import com.selvevan.grizzly.activity.PremiumActivity
import com.selvevan.grizzly.activity.UserProfileActivity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.enums.PremiumOpenedEnum
import com.selvevan.grizzly.messages.chat.api.models.UserVisitorsApiModel
import cache.VisitorsEncounterCache as VisitorsRepository
import errors.ApiError
import app.model.GridItem as ListItem
import location.Analytics
import location.AppContainer
import callbacks.ApiCallback
import retrofit2.Call
import retrofit2.Response
import app.encounter.EncounterUserViewModel as VisitorItem
import me.tatarka.bindingcollectionadapter2.ItemBinding

class VisitorsFragment : BaseListFragment<ListScreenBinding, VisitorsRepository>(75, 8), VisitorItem.Listener {
    override fun onRefresh() {
        VisitorsRepository.refresh()
    }

    override fun getDataSource(): VisitorsRepository {
        val binding: VisitorsRepository = VisitorsRepository.getInstance()
        return binding
    }

    override fun onScreenResumed() {
        super.onScreenResumed()
        loadVisitors()
    }

    /**
     * Passing this fragment as the listener routes taps on each row to onVisitorClick.
     */
    override fun createItem(encounter: EncounterUserEntity, position: Int): ListItem =
        VisitorItem(encounter, this, getItemWidth())

    /**
     * The visitor at position 0 gets the first-encounter layout, later visitors get the regular
     * layout, and any other item type gets the premium layout.
     */
    override fun onItemBind(itemView: ItemBinding<*>, position: Int, item: ListItem) {
        if (item is VisitorItem) {
            if (position < 1) {
                itemView.set(14, R.layout.item_visitors_first_encounter)
            } else {
                itemView.set(14, R.layout.item_visitors_encounter)
            }
        } else {
            itemView.set(14, R.layout.dialog_visitors_premium)
        }
    }

    fun refreshVisitors() {
        loadVisitors()
    }

    override fun onVisitorClick(encounter: EncounterUserEntity) {
        // Premium users always reach the profile. Other users reach it only for the first row.
        if (!AppContainer.getInstance().getSettings().isPremium() && isBeyondFreeVisitors(encounter)) {
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(), PremiumOpenedEnum.VISITORS))
            return
        }
        Analytics.trackVisitorsProfileOpened(false)
        getActivity().startActivity(UserProfileActivity.newIntent(getContext(), encounter))
    }

    private fun loadVisitors() {
        val request = UserVisitorsApiModel(0)
        val call = ApiClientHolder.getChatApi().getUserVisitors(request)
        // The response body is not read. On success the host, when it is a MainActivity, updates
        // its visitors badge, and any exception from that is swallowed. API errors and failures
        // are ignored.
        callManager.enqueue(call, object : ApiCallback<Unit>(callManager) {
            override fun onSuccess(call: Call<Unit>, response: Response<Unit>) {
                try {
                    (getActivity() as? MainActivity)?.updateVisitorsBadge()
                } catch (ignore: Throwable) {
                }
            }

            override fun onApiError(call: Call<Unit>, exception: ApiError) {
            }

            override fun onFailure(call: Call<Unit>, throwable: Throwable) {
            }
        }, "get_user_visitors")
    }

    /**
     * Finds the first row whose entity equals the encounter and checks that row's index in the
     * full item list, which also counts non-visitor rows. Example: in [visitor A, premium row,
     * visitor B], A is at 0 and stays free, while B at 2 is beyond. An encounter not in the list
     * returns false.
     */
    fun isBeyondFreeVisitors(encounter: EncounterUserEntity): Boolean {
        val visibleItems = getItems()
        for (item in visibleItems) {
            if (item is VisitorItem && item.getEntity() == encounter) {
                return getItems().indexOf(item) >= 1
            }
        }
        return false
    }
}
