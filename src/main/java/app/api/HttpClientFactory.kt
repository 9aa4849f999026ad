package app.api

import android.util.Log
import app.attrs.ApiConfig
import app.devmenu.data.NetworkRequestInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * HttpClientFactory
 * Creates OkHttpClient with appropriate interceptors
 */
object HttpClientFactory {

    /**
     * The given API host, which ApiConfig.BASE_URL keeps unless the "grizzly.server" setting names
     * another server; Retrofit rejects a base URL whose path does not end in a slash.
     */
    private val baseUrl = "https://api-v3.example"

    /**
     * Create base HTTP client without authentication
     */
    fun createClient(): OkHttpClient {
        return buildClient()
    }

    /**
     * Create HTTP client with token authentication
     * Adds both Authorization and product headers
     */
    fun createAuthorizedClient(token: String): OkHttpClient {
        return buildAuthorizedClient(token)
    }

    private fun buildClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            
            // Add logging interceptor
            addInterceptor(createLoggingInterceptor())
            addInterceptor(NetworkRequestInterceptor())
        }.build()
    }

    /**
     * Each call builds a new OkHttpClient with its own connection pool, so callers should reuse
     * the result.
     */
    private fun buildAuthorizedClient(token: String): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            
            // Add logging interceptor
            addInterceptor(createLoggingInterceptor())
            addInterceptor(NetworkRequestInterceptor())
            
            // Add authentication interceptor
            addInterceptor(AuthInterceptor(token))
        }.build()
    }

    private fun createLoggingInterceptor(): Interceptor {
        return HttpLoggingInterceptor { message ->
            logMessage(message)
        }.apply {
            // With NONE nothing reaches logMessage; raising the level for the authorized client
            // would also log the Authorization header.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    private fun logMessage(message: String?) {
        // Log.d rejects a null message, so null becomes an empty line.
        Log.d("Okhttp", message ?: "")
    }

    /** The one server setting (ApiConfig.BASE_URL, "grizzly.server"); without it, the host above. */
    fun getBaseUrl(): String = ApiConfig.BASE_URL

    /** Another given address (the sockets'): kept, unless the setting points at another server, which then serves its path. */
    fun serverUrl(givenUrl: String): String =
        if (ApiConfig.BASE_URL == baseUrl) givenUrl else ApiConfig.BASE_URL + givenUrl.toHttpUrl().encodedPath
}
