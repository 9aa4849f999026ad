/*
 * Builds its list in code: a RecyclerView whose adapter reads the users field directly, refilled
 * by a call on every resume. The call comes from loadAlbums, which subclasses override. Each
 * answer replaces the whole list on the UI thread, and onDestroy cancels whatever callManager
 * still holds.
 */
package albums

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import callbacks.ApiCallback
import callbacks.ApiCallbackHost
import com.selvevan.grizzly.activity.UserProfileActivity
import com.selvevan.grizzly.entity.encounter.EncounterListEntity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import retrofit2.Call
import retrofit2.Response

/**
 * The users whose private photos I may see; a tap opens the profile. SentAlbumsFragment lists the
 * other way round.
 */
open class ReceivedAlbumsFragment : Fragment() {
    private val callManager = ApiCallbackHost()
    private val users = mutableListOf<EncounterUserEntity>()
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Each row is the platform's one-line layout, whose root is a TextView; the cast in
        // onBindViewHolder depends on that.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val user = users[position]
            (holder.itemView as TextView).text = user.displayName
            // The listener captures the user bound at this position, so rows rebound after a
            // refresh open their new users.
            holder.itemView.setOnClickListener { startActivity(UserProfileActivity.createIntent(requireContext(), user)) }
        }

        override fun getItemCount() = users.size
    }

    protected open fun loadAlbums(): Call<EncounterListEntity> = ApiClient.get().getReceivedAlbums()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ReceivedAlbumsFragment.adapter
        }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back from a profile reloads the list; the "albums" tag
        // goes to callManager along with the call.
        callManager.enqueue(loadAlbums(), object : ApiCallback<EncounterListEntity>(callManager) {
            override fun onSuccess(call: Call<EncounterListEntity>, response: Response<EncounterListEntity>) {
                // activity is null once the fragment is detached, and then the answer is dropped.
                // Otherwise the list change and the notify run together on the UI thread, which
                // keeps getItemCount in step with the data.
                activity?.runOnUiThread {
                    users.clear()
                    // A missing body or list gives an empty list, which clears the screen.
                    users.addAll(response.body()?.encounterList.orEmpty())
                    adapter.notifyDataSetChanged()
                }
            }
        }, "albums")
    }

    override fun onDestroy() {
        callManager.cancelAll()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance() = ReceivedAlbumsFragment()
    }
}
