/*
 * Keeps the user's saved chat phrases in an ItemList shown by a RecyclerView, and loads them with
 * getPhrases on creation. Every change, whether an add or a remove, builds the complete new list
 * of texts and sends it with savePhrases. The shown list is replaced from that same list only
 * after the server accepts it, so it never shows an unsaved change. All calls share one
 * ApiCallbackHost, which onDestroy cancels.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClientHolder
import callbacks.ApiCallback
import callbacks.ApiCallbackHost
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R
import com.selvevan.grizzly.entity.request.SavedPhrasesSEntity
import com.selvevan.grizzly.messages.chat.api.models.PhrasesApiModel
import entity.SavedPhrase
import errors.ApiError
import errors.ErrorHandler
import location.Analytics
import location.ItemList
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import retrofit2.Call
import retrofit2.Response

/** The user's saved chat phrases: adds one, removes one; the whole list is saved each time. */
class SavedPhrasesActivity : AppCompatActivity() {
    /**
     * The phrases as last shown. Adds and removes are computed from this list, not from the
     * server.
     */
    private val phrases = ItemList<SavedPhrase>()
    private val callManager = ApiCallbackHost()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_phrases)
        findViewById<RecyclerView>(R.id.phrases_list)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = BindingRecyclerViewAdapter<SavedPhrase>().apply {
                setItemBinding(ItemBinding.of(BR.item, R.layout.item_saved_phrases_item))
                setItems(phrases)
            }
        }
        val input = findViewById<EditText>(R.id.phrase_input)!!
        findViewById<View>(R.id.add_phrase)!!.setOnClickListener {
            // Trimmed text that is empty is ignored. Duplicates are not checked.
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                // The input is cleared before the save answers, so text typed for a save that
                // fails is not kept in the field.
                input.text = null
                // Example: with "hi" and "ok" shown, adding "bye" sends ["hi", "ok", "bye"].
                save(phrases.map { it.text } + text)
            }
        }
        callManager.enqueue(ApiClientHolder.service().getPhrases(), object : ApiCallback<PhrasesApiModel>(callManager) {
            // A missing body or phrase list shows an empty list.
            override fun onSuccess(call: Call<PhrasesApiModel>, response: Response<PhrasesApiModel>) = show(response.body()?.phrases.orEmpty())
        }, "get_phrases")
    }

    override fun onDestroy() {
        callManager.cancelAll()
        super.onDestroy()
    }

    /**
     * Each item gets a remove action that saves every other phrase. It compares by identity (!==),
     * so when two items have the same text only the tapped one is left out.
     */
    private fun show(list: List<String>) = phrases.setItems(list.map { SavedPhrase(it) { removed -> save(phrases.filter { p -> p !== removed }.map { p -> p.text }) } })

    /**
     * On success the sent list becomes the shown one. On an API error the old list stays and the
     * error is shown.
     */
    private fun save(list: List<String>) {
        callManager.enqueue(ApiClientHolder.service().savePhrases(SavedPhrasesSEntity(list)), object : ApiCallback<Unit>(callManager) {
            override fun onSuccess(call: Call<Unit>, response: Response<Unit>) {
                show(list)
                Analytics.trackSavedPhrasesUpdated()
            }

            override fun onApiError(call: Call<Unit>, error: ApiError) = ErrorHandler.showApiError(this@SavedPhrasesActivity, error)
        }, "save_phrases")
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context?): Intent = Intent(context, SavedPhrasesActivity::class.java)
    }
}
