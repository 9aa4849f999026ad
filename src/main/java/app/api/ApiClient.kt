package app.api

import app.api.service.ApiService
import location.AppContainer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import verification.ApiService as VerificationService

/**
 * ApiClient
 * Two service instances: authenticated (with token) and public (without)
 */
class ApiClient(private val token: String) {

    // Authenticated service - includes token in Authorization header
    @get:JvmName("authenticatedServiceLazy")
    private val authenticatedService: ApiService by lazy {
        // Built on first use only, so no client is created while only public calls are made.
        createAuthenticatedService()
    }

    // Public service - no token
    @get:JvmName("publicServiceLazy")
    private val publicService: ApiService by lazy {
        // Lazy like the authenticated one, so each ApiClient builds at most one public service.
        createPublicService()
    }

    // One authorized HTTP client for both signed-in services, so they share its connection pool.
    private val authorizedClient by lazy { HttpClientFactory.createAuthorizedClient(token) }

    private val verificationService: VerificationService by lazy {
        Retrofit.Builder()
            .baseUrl(HttpClientFactory.getBaseUrl())
            .client(authorizedClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(VerificationService::class.java)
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
            .client(authorizedClient)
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

    /**
     * The one client of the app, which every accessor name reaches. It is built on the session's
     * access token and built anew when sign-in or sign-out changes it; without a token the calls
     * go out on the public service.
     */
    companion object {
        private var current: ApiClient? = null

        @JvmStatic
        @Synchronized
        fun client(): ApiClient {
            val token = AppContainer.getInstance().getSessionStore().accessToken().orEmpty()
            return current?.takeIf { it.token == token } ?: ApiClient(token).also { current = it }
        }

        @JvmStatic
        fun get(): ApiService = client().run { if (token.isEmpty()) publicService else authenticatedService }

        @JvmStatic
        val instance: ApiService get() = get()

        @JvmStatic
        fun getService(): ApiService = get()

        @JvmStatic
        fun getApi(): ApiService = get()

        @JvmStatic
        fun service(): ApiService = get()

        @JvmStatic
        fun profileService(): ApiService = get()

        @JvmStatic
        fun verification(): VerificationService = client().verificationService
    }
}
