/*
 * Lists the saved filter presets from the cached profile and lets the user pick or delete one.
 * Picking returns the preset's id to the calling activity and closes it. Deleting runs two server
 * calls in order: first the delete, then, on success, a fresh profile fetch. One loading dialog is
 * shown before the first call and dismissed only when the second finishes or either call fails.
 * After the fetch the new profile is cached and persisted, and the activity closes once no presets
 * remain.
 */
package app.chat.banner

import android.app.Activity
import android.content.Intent
import androidx.databinding.ObservableArrayList
import app.binding.FilterPresetsBinding
import app.screens.BaseFragment
import errors.ApiError
import errors.ErrorHandler
import callbacks.ApiCallback
import com.selvevan.grizzly.R
import com.selvevan.grizzly.entity.NamedFilterEntity
import com.selvevan.grizzly.entity.myprofile.MyProfile
import app.api.ApiClient
import location.AppContainer
import profile.ProfileCache
import retrofit2.Call
import retrofit2.Response
import me.tatarka.bindingcollectionadapter2.ItemBinding

class FilterPresetsScreen : BaseFragment<FilterPresetsBinding>(), FilterPresetItem.ItemListener {

    /**
     * Filled once in onCreate from the cached profile; after that only removeFilter changes it.
     */
    val filters: ObservableArrayList<FilterPresetItem> = ObservableArrayList()

    /**
     * The row of each preset item.
     */
    val header = ItemBinding.of<Any>(34, R.layout.item_saved_filters)

    override fun onCreate() {
        super.onCreate()
        // A null entry in the profile's filter list throws a NullPointerException here.
        ProfileCache.getProfile().filters.forEach {
            filters.add(
                FilterPresetItem(
                    item = it!!,
                    listener = this
                )
            )
        }
    }

    /**
     * Ends the screen at once with RESULT_OK, and the chosen id is the only data returned.
     */
    override fun onFilterSelected(elem: NamedFilterEntity) {
        val intent = Intent()
        intent.putExtra("extra_choosen_filter", elem.id)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    override fun onFilterDeleted(elem: NamedFilterEntity) {
        // On success the dialog stays up, because removeFilter does not dismiss it; handleProfile
        // does that after the refetch.
        showProgress(R.string.dialog_loading)
        val call = ApiClient.getService().deleteFilterPreset(elem.id.toString())
        callManager.enqueue(
            call,
            object : ApiCallback<Void>(callManager) {

                override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                    runOnUiThread { removeFilter(this@FilterPresetsScreen, elem) }
                }

                override fun onFailure(call: Call<Void>, exception: ApiError) {
                    runOnUiThread { handleFailure(this@FilterPresetsScreen, exception) }
                }

                override fun onError(call: Call<Void>, throwable: Throwable) {
                    runOnUiThread { handleNetworkError(this@FilterPresetsScreen) }
                }

            }, "delete_filter_preset")
    }

    /**
     * Shows no dialog of its own and relies on the one opened by onFilterDeleted.
     */
    private fun fetchMyProfile() {
        val call = ApiClient.getService().myProfile
        callManager.enqueue(call, object : ApiCallback<MyProfile>(callManager) {

            override fun onSuccess(call: Call<MyProfile>, response: Response<MyProfile>) {
                runOnUiThread { handleProfile(this@FilterPresetsScreen, response) }
            }

            override fun onFailure(call: Call<MyProfile>, exception: ApiError) {
                runOnUiThread { handleFailure(this@FilterPresetsScreen, exception) }
            }

            override fun onError(call: Call<MyProfile>, throwable: Throwable) {
                runOnUiThread { handleNetworkError(this@FilterPresetsScreen) }
            }

        }, "get_me_profile")
    }

    companion object {

        private fun refreshScreen(fragment: FilterPresetsScreen) {
            fragment.dismissProgress()
        }

        private fun reloadProfile(fragment: FilterPresetsScreen) {
            fragment.fetchMyProfile()
        }

        private fun removeFilter(fragment: FilterPresetsScreen, item: NamedFilterEntity) {
            // Matches by id, not by object. With no match, find gives null and nothing is removed.
            fragment.filters.remove(fragment.filters.find { it.getItem().get()?.id == item.id })
            reloadProfile(fragment)
        }

        private fun handleProfile(fragment: FilterPresetsScreen, response: Response<MyProfile>) {
            refreshScreen(fragment)
            val profile = response.body()
            // Only a successful response with a body replaces the cached and stored profile;
            // otherwise the old profile stays.
            if (response.isSuccessful && profile != null) {
                ProfileCache.setProfile(profile)
                AppContainer.getInstance().sessionStore.saveProfile(profile)
            }

            // Checked whatever the response was. Deleting the last preset therefore closes the
            // activity, and no result is set here.
            if (fragment.filters.isEmpty()) {
                fragment.requireActivity().finish()
            }
        }

        private fun handleNetworkError(fragment: FilterPresetsScreen) {
            refreshScreen(fragment)
            ErrorHandler.showNetworkError(fragment.requireActivity())
        }

        private fun handleFailure(fragment: FilterPresetsScreen, exception: ApiError) {
            refreshScreen(fragment)
            ErrorHandler.showFailure(fragment.requireActivity(), exception)
        }
    }
}
