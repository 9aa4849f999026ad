package app.api

import app.api.service.ApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * ApiClient
 * Two service instances: authenticated (with token) and public (without)
 */
class ApiClient(private val token: String) {

    // Authenticated service - includes token in Authorization header
    private val authenticatedService: ApiService by lazy {
        // Built on first use only, so no client is created while only public calls are made.
        createAuthenticatedService()
    }

    // Public service - no token
    private val publicService: ApiService by lazy {
        // Lazy like the authenticated one, so each ApiClient builds at most one public service.
        createPublicService()
    }

    private fun createPublicService(): ApiService {
        return Retrofit.Builder()
            .baseUrl(HttpClientFactory.getBaseUrl())
            .client(HttpClientFactory.createClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Same base URL and converter as the public service; only the client differs, which attaches
     * the token to every request.
     */
    private fun createAuthenticatedService(): ApiService {
        return Retrofit.Builder()
            .baseUrl(HttpClientFactory.getBaseUrl())
            .client(HttpClientFactory.createAuthorizedClient(token))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Get authenticated API service - sends the token
     */
    fun getAuthenticatedService(): ApiService = authenticatedService

    /**
     * Get public API service - sends no token
     */
    fun getPublicService(): ApiService = publicService
}
