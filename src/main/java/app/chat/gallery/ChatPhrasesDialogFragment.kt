/*
 * Bottom sheet that lists phrases fetched from the API and hands the chosen one back to its host.
 * Each onResume calls loadPhrases, which empties the observable phrases list and, when online,
 * enqueues the request through callManager. A successful response fills the list, and the layout
 * shows it through the fragment passed to the binding. selectPhrase records the choice, posts it
 * as a fragment result to the parent fragment manager under ChatPhrasesFragmentListenerKey, and
 * dismisses the sheet. onDestroyView cancels every call still held by callManager.
 */
package app.chat.gallery

import app.binding.ChatPhrasesBinding
import app.api.ApiClientHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.setFragmentResult
import errors.ApiError
import callbacks.ApiCallback
import callbacks.ApiCallbackHost
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevan.grizzly.activity.SavedPhrasesActivity
import com.selvevan.grizzly.messages.chat.api.models.PhrasesApiModel
import util.ChatTracker
import location.DialogUtils
import location.NetworkUtils
import retrofit2.Call
import retrofit2.Response

class ChatPhrasesDialogFragment : BottomSheetDialogFragment() {
    private lateinit var mBinding: ChatPhrasesBinding
    /**
     * Observable, so clearing or filling it in loadPhrases updates the bound list without extra
     * notify calls.
     */
    val phrases = ObservableArrayList<String>()
    /**
     * Each request goes through this host, so the cancelAll in onDestroyView also reaches a
     * getPhrases call that is still in flight.
     */
    private var callManager = ApiCallbackHost()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, 2131624090, container, true)
        // Gives the layout this fragment, so it can read phrases and call selectPhrase.
        mBinding.setFragment(this)
        mBinding.savedPhrasesButton.setOnClickListener {
            // Opens the saved-phrases screen on top and leaves the sheet open; the next onResume
            // reloads the list.
            requireActivity().startActivity(SavedPhrasesActivity.newIntent(activity))
        }
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callManager.cancelAll()
    }

    override fun onResume() {
        super.onResume()
        // Loading on every resume, not just once, means the list reflects changes made in the
        // saved-phrases screen.
        loadPhrases()
    }

    private fun loadPhrases() {
        // Clearing first means a repeated load never duplicates entries, and an offline or failed
        // load leaves the list empty rather than stale.
        phrases.clear()
        if (NetworkUtils.isOnline(activity)) {
            val getPhrases = ApiClientHolder.service().getPhrases()
            callManager.enqueue(getPhrases,  object : ApiCallback<PhrasesApiModel>(callManager) {
                override fun onResponse(call: Call<PhrasesApiModel>, response: Response<PhrasesApiModel>) {
                    if (response.isSuccessful) {
                        // The elvis `return` leaves onResponse when the body has no phrases list,
                        // so the list stays empty; an unsuccessful response adds nothing and shows
                        // no dialog.
                        response.body()?.let { phrases.addAll(it.phrases ?: return) }
                    }
                }

                override fun onApiError(call: Call<PhrasesApiModel>, exception: ApiError) {
                    DialogUtils.showGeneralErrorDialog(requireActivity())
                }

                override fun onFailure(call: Call<PhrasesApiModel>, throwable: Throwable) {
                    DialogUtils.showGeneralErrorDialog(requireActivity())
                }
            },"get_phrases")
        } else {
            // No request is made offline; the cleared list stays empty behind the dialog.
            DialogUtils.showErrorDialog(activity)
        }
    }

    fun selectPhrase(item: String?) {
        ChatTracker.trackPhraseSelected()
        returnPhrase(item)
    }

    private fun returnPhrase(item: String?) {
        // The item may be null and is passed as is; a listener must be registered on
        // ChatPhrasesFragmentListenerKey and read ChatPhrasesFragmentAttrMessageKey.
        setFragmentResult(ChatPhrasesFragmentListenerKey, bundleOf(ChatPhrasesFragmentAttrMessageKey to item))
        dismiss()
    }

    companion object {
        const val ChatPhrasesFragmentListenerKey = "ChatPhrasesFragmentListenerKey"
        const val ChatPhrasesFragmentAttrMessageKey = "ChatPhrasesFragmentAttrMessageKey"
        const val ARG_ENCOUNTER_ID = "chat_phrases_dialog_encounter_id"
        /**
         * Stores the id in the arguments bundle, which the framework keeps when it recreates the
         * fragment.
         */
        fun newInstance(encounterId: Long): ChatPhrasesDialogFragment {
            val fragment = ChatPhrasesDialogFragment()
            val args = Bundle()
            args.putLong(ARG_ENCOUNTER_ID, encounterId)
            fragment.arguments = args
            return fragment
        }
    }
}
