/*
 * A bottom sheet that lists one EmoticonItem for each EmoticonMessageType in a horizontal list.
 * When one is picked, it is sent as an emoji chat message to the encounter whose id newInstance
 * stored in the arguments. The inflated layout is bound to this fragment and reads the items, the
 * item binding and the layout manager through the public getters. A send that succeeds dismisses
 * the sheet. API errors and failures leave the sheet open without notice, and with no connection
 * an error dialog shows instead of a send.
 */
package app.chat.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.ApiCallback
import callbacks.ApiCallbackHost
import errors.ApiError
import app.binding.EmoticonDialogBinding
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R
import app.chat.emoticon.EmoticonItem
import app.api.ApiClientHolder.ChatApiService
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity.EmoticonMessageType
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import com.selvevan.grizzly.entity.messaging.models.EmotionsMessageApiModel
import com.selvevan.grizzly.entity.messaging.models.EmotionsMessageDataApiModel
import location.DialogUtils
import location.ItemList
import location.NetworkUtils
import retrofit2.Call
import retrofit2.Response
import me.tatarka.bindingcollectionadapter2.ItemBinding

class EmoticonDialogFragment : BottomSheetDialogFragment(), EmoticonItem.EmoticonListener {


    private lateinit var mBinding: EmoticonDialogBinding

    /**
     * Each row binds its EmoticonItem to BR.item in item_emoticon.
     */
    private val mEmoticonItemView = ItemBinding.of<Any>(BR.item, R.layout.item_emoticon)
    private val emoticonItems = ItemList<EmoticonItem>()

    /**
     * This fragment keeps its own call host and tags each send as send_message.
     */
    private val callManager = ApiCallbackHost()

    private fun sendEmoticonMessage(message: EmotionsMessageApiModel) {
        // Connectivity is checked first, so when offline no call is enqueued and only the error
        // dialog is shown.
        if (NetworkUtils.isConnected(activity)) {

            val call = ChatApiService.getInstance().sendMessage(message)
            callManager.enqueue(call, object : ApiCallback<Unit>(callManager) {
                override fun onError(call: Call<Unit>, exception: ApiError) {}

                override fun onFailure(call: Call<Unit>, throwable: Throwable) {}

                override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                    dismiss()
                }
            }, "send_message")
        } else {
            DialogUtils.showErrorDialog(activity)
        }
    }

    private fun loadEmoticons() {
        // Clearing first keeps a re-created view from listing each emoticon twice.
        emoticonItems.clear()
        for (type in EmoticonMessageType.values()) {
            emoticonItems.add(EmoticonItem(type, this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside the sheet can dismiss it.
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate<EmoticonDialogBinding>(inflater, R.layout.dialog_chat_emoji_bottom_sheet, container, true)
        // The layout gets this fragment as a binding variable, which is how it reaches the getters
        // below.
        mBinding.setFragment(this)

        loadEmoticons()

        return mBinding.root
    }

    fun getEmoticonItems(): ItemList<EmoticonItem> {
        return emoticonItems
    }

    fun getEmoticonItemView(): ItemBinding<*> {
        return mEmoticonItemView
    }

    fun createLayoutManager(): RecyclerView.LayoutManager {
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
        return linearLayoutManager
    }


    /**
     * Called by an EmoticonItem when it is tapped; a null type sends nothing.
     */
    override fun onEmoticonSelected(type: EmoticonMessageType?) {
        if (type == null) return

        // requireArguments throws if the fragment was not created with arguments; a bundle without
        // this key yields 0.
        val encounterId = requireArguments().getLong("chat_emoji_dialog_encounter_id")

        // The message type is the EMOJI key, and the data carries the chosen emoticon's own key
        // and message text.
        val messageType = MessageDataModel.MessageType.EMOJI.key
        val messageDataType = type.key
        val messageDataMessage = type.messageText

        val data = EmotionsMessageDataApiModel(messageDataType, messageDataMessage)
        val emoticonMessage = EmotionsMessageApiModel(encounterId, messageType, data)

        sendEmoticonMessage(emoticonMessage)
    }

    companion object Factory {

        /**
         * The bundle key here must match the one read in onEmoticonSelected.
         */
        fun newInstance(encounterId: Long): EmoticonDialogFragment {
            val fragment = EmoticonDialogFragment()
            val bundle = Bundle()
            bundle.putLong("chat_emoji_dialog_encounter_id", encounterId)
            fragment.arguments = bundle
            return fragment
        }

    }

}
