/*
 * Keeps a bounded log of HTTP traffic: the interceptor times each call, builds a record of request
 * and response details, and adds it to the shared store, which drops the oldest entry once 200 are
 * held. Both store methods lock the object, and readers get a copied snapshot that does not change
 * as requests arrive.
 */
package app.devmenu.data

import app.devmenu.network.NetworkRequest
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/** The app's HTTP requests of this process, oldest first, as the dev menu's HTTP logger lists them. */
object NetworkRequestStorage {
    private const val MAX_REQUESTS = 200
    private val requests = ArrayList<NetworkRequest>()

    @Synchronized
    fun add(request: NetworkRequest) {
        // At capacity the oldest is dropped first, so the 201st add leaves entries 2 to 201.
        if (requests.size == MAX_REQUESTS) requests.removeAt(0)
        requests.add(request)
    }

    @Synchronized
    fun getRequests(): List<NetworkRequest> = requests.toList()
}

/** Records each request the app's HTTP client sends, with its answer or failure, in [NetworkRequestStorage]. */
class NetworkRequestInterceptor : Interceptor {
    private val gson = GsonBuilder().setPrettyPrinting().create()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            NetworkRequestStorage.add(record(request, start, null, e))
            throw e
        }
        NetworkRequestStorage.add(record(request, start, response, null))
        return response
    }

    private fun record(request: Request, start: Long, response: Response?, error: IOException?): NetworkRequest {
        // Only bodies that can be written twice and whose known length is 0 to 1,000,000 bytes are
        // read; an unknown length reports -1 and is skipped.
        val body = request.body?.takeIf { !it.isOneShot() && it.contentLength() in 0..MAX_BODY }
            ?.let { Buffer().apply { it.writeTo(this) }.readUtf8() }
        // peekBody copies at most MAX_BODY bytes without consuming the response, so the caller can
        // still read the full body.
        val responseBody = response?.peekBody(MAX_BODY)?.string()
        return NetworkRequest(
            id = UUID.randomUUID().toString(),
            date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date(start)),
            method = request.method,
            url = request.url.toString(),
            host = request.url.host,
            path = request.url.encodedPath,
            protocol = response?.protocol?.toString(),
            contentLength = request.body?.contentLength(),
            contentType = request.body?.contentType()?.toString(),
            headers = request.headers.toString().ifEmpty { null },
            body = body,
            formattedBody = body?.let(::format),
            exception = error?.toString(),
            responseCode = response?.code,
            responseMessage = response?.message,
            responseContentLength = responseBody?.length?.toLong(),
            responseBody = responseBody,
            formattedResponseBody = responseBody?.let(::format),
            responseHeaders = response?.headers?.toString(),
            duration = System.currentTimeMillis() - start,
        )
    }

    /** Pretty-printed JSON; other text as it came. */
    private fun format(text: String): String =
        runCatching { JsonParser.parseString(text).takeIf { it.isJsonObject || it.isJsonArray }?.let(gson::toJson) }.getOrNull() ?: text

    private companion object {
        const val MAX_BODY = 1_000_000L
    }
}
