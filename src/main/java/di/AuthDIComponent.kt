/*
 * Builds the verification API once per component: a Retrofit service on the app's base URL, with
 * an authorized client for the start token and Gson for JSON bodies.
 */
package di

import app.api.HttpClientFactory
import app.auth.FlowRouter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import torsavik.TorsaVikArgs
import verification.ApiService

/**
 * What the age check's screens share: its arguments, the flow router (set once the router is
 * built) and the verification service, signed with the token the flow was started with.
 */
class AuthDIComponent(val args: TorsaVikArgs) {
    /**
     * This must be assigned before any screen navigates; reading a lateinit property earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var router: FlowRouter

    val api: ApiService = Retrofit.Builder()
        .baseUrl(HttpClientFactory.getBaseUrl())
        .client(HttpClientFactory.createAuthorizedClient(args.token))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    fun dependencies() = this

    fun service() = this
}
