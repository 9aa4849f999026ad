// Stand-in for Giphy's API client (com.giphy.sdk:core, not served): a GIF search worked out from the query itself,
// without the GIPHY service. Each letter of the query's words finds ten GIFs, whose ids, addresses and sizes follow
// from the words and the GIF's place; a page is cut by offset and limit and answered on the main thread.
package com.giphy.sdk.core.network.api

import android.os.Handler
import android.os.Looper
import com.giphy.sdk.core.models.Image
import com.giphy.sdk.core.models.Images
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.LangType
import com.giphy.sdk.core.models.enums.MediaType
import com.giphy.sdk.core.models.enums.RatingType
import com.giphy.sdk.core.network.response.ListMediaResponse

class GPHApiClient(val apiKey: String) {
    /**
     * The type, rating and language are ignored and the error is always null, unlike the service
     * call, which can fail.
     */
    fun search(searchQuery: String, type: MediaType?, limit: Int?, offset: Int?, rating: RatingType?, lang: LangType?,
               completionHandler: CompletionHandler<ListMediaResponse>) {
        val words = searchQuery.lowercase().split(Regex("\\W+")).filter { it.isNotEmpty() }
        val from = offset ?: 0
        val found = (from until minOf(words.sumOf { it.length } * 10, from + (limit ?: 25))).map { i ->
            val id = words.joinToString("-") + "-" + (i + 1)
            Media(id, Images(Image("https://media.giphy.com/media/$id/giphy.gif", 200, 100 + id.hashCode().mod(100))))
        }
        Handler(Looper.getMainLooper()).post { completionHandler.onComplete(ListMediaResponse(found), null) }
    }
}

interface CompletionHandler<T> {
    fun onComplete(result: T?, e: Throwable?)
}
