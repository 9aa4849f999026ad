/*
 * Fetches images over OkHttp for the image pipeline and attaches extra HTTP headers when the
 * request carries them. fetch stamps the submit time, reads headers from an
 * ImageRequestWithHeaders request, builds a GET request that tells OkHttp not to store the
 * response in its HTTP cache, and hands it to the base class's fetchWithRequest.
 */
package app.imagefetch

import android.os.SystemClock
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher
import com.facebook.imagepipeline.producers.NetworkFetcher
import okhttp3.CacheControl
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.Executor

class HeadersNetworkFetcher(okHttpClient: OkHttpClient) :
    OkHttpNetworkFetcher(okHttpClient) {
    private val executor: Executor = okHttpClient.dispatcher.executorService

    override fun fetch(
        fetchState: OkHttpNetworkFetcher.OkHttpNetworkFetchState,
        callback: NetworkFetcher.Callback
    ) {
        // Elapsed realtime is monotonic, so wall-clock changes cannot skew the recorded fetch
        // timing.
        fetchState.submitTime = SystemClock.elapsedRealtime()
        val uri = fetchState.uri
        var headers: Map<String, String> = emptyMap()
        // Any other request type, or a null header map, sends no extra headers.
        if (fetchState.context.imageRequest is ImageRequestWithHeaders) {
            headers =
                (fetchState.context.imageRequest as ImageRequestWithHeaders).headers ?: emptyMap()
        }

        // headers() replaces all request headers; toHeaders throws IllegalArgumentException for an
        // invalid header name or value.
        val request: Request = Request.Builder()
            .cacheControl(
                CacheControl.Builder()
                    .noStore()
                    .build()
            )
            .url(uri.toString())
            .headers(headers.toHeaders())
            .get()
            .build()
        fetchWithRequest(fetchState, callback, request)
    }
}
