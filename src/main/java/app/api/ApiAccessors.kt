/*
 * Every accessor calls ApiClient at each use, so no object here keeps a service of its own and all
 * of them share whatever client ApiClient holds. @JvmStatic lets Java call them as static methods.
 * ImageApiClient alone hands out the verification service instead of ApiService.
 */
package app.api

import app.api.service.ApiService
import verification.ApiService as VerificationService

// The callers' other names for the one client (ApiClient): each hands its services.

typealias PremiumApi = ApiClient

/**
 * Typealiases exist only for Kotlin; Java code has to name ApiClient itself.
 */
typealias ApiClient2 = ApiClient

object AuthApi {
    @JvmStatic fun getService(): ApiService = ApiClient.get()
    @JvmStatic fun getInstance(): ApiService = ApiClient.get()
    @JvmStatic fun instance(): ApiService = ApiClient.get()
}

object UserService {
    @JvmStatic fun get(): ApiService = ApiClient.get()
    @JvmStatic fun getService(): ApiService = ApiClient.get()
    @JvmStatic fun getInstance(): ApiService = ApiClient.get()
}

object AccountApi {
    @JvmStatic fun getInstance(): ApiService = ApiClient.get()
    @JvmStatic fun service(): ApiService = ApiClient.get()
}

object PhotoApi {
    @JvmStatic fun getInstance(): ApiService = ApiClient.get()
}

object PhotoService {
    @JvmStatic fun get(): ApiService = ApiClient.get()
}

object AccessApi {
    @JvmStatic fun get(): ApiService = ApiClient.get()
}

object FavoriteApi {
    @JvmStatic fun get(): ApiService = ApiClient.get()
}

object SettingsApi {
    @JvmStatic fun getInstance(): ApiService = ApiClient.get()
}

object ReportApi {
    @JvmStatic fun getService(): ApiService = ApiClient.get()
}

object ChatApiProvider {
    fun getService(): ApiService = ApiClient.get()
}

object ImageApiClient {
    @JvmStatic fun get(): VerificationService = ApiClient.verification()
    @JvmStatic fun getService(): VerificationService = ApiClient.verification()
    @JvmStatic fun service(): VerificationService = ApiClient.verification()
}

object ApiClientHolder {
    @JvmStatic fun service(): ApiService = ApiClient.get()
    @JvmStatic fun chatService(): ApiService = ApiClient.get()
    @JvmStatic fun getChatApi(): ApiService = ApiClient.get()
    /**
     * Holds the nested object, so Kotlin callers can write
     * ApiClientHolder.chatApiService.getApi().
     */
    val chatApiService = ChatApiService

    object ChatApiService {
        @JvmStatic fun getApi(): ApiService = ApiClient.get()
        @JvmStatic fun getService(): ApiService = ApiClient.get()
        @JvmStatic fun getInstance(): ApiService = ApiClient.get()
        @JvmStatic fun client(): ApiService = ApiClient.get()
        fun api(): ApiService = ApiClient.get()
        fun service(): ApiService = ApiClient.get()
    }
}
