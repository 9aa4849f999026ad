/*
 * Sends one push-token registration through ApiClient's registerPush call and returns the hub's
 * registration. The request body is PushRegistrationSEntity, which Gson writes under the JSON keys
 * named in its annotations.
 */
package registration

import android.content.Context
import app.api.ApiClient
import com.google.gson.annotations.SerializedName
import java.io.IOException

/** The device's push token, as the server's notification hub registers it for a user. */
class PushRegistrationSEntity(
    @SerializedName("token") val token: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("sender_id") val senderId: String,
    @SerializedName("platform") val platform: String = "fcm",
)

/** The hub's answer: the id under which it keeps this device. */
class Registration(@SerializedName("registration_id") private val registrationId: String?) {
    fun getRegistrationId(): String? = registrationId
}

/**
 * Registers push tokens with the notification hub of our own server (POST push/registrations on
 * [baseUrl], ApiConfig.BASE_URL, which ApiClient serves), signed in as the current user.
 */
class RegistrationClient(baseUrl: String, private val senderId: String, context: Context) {

    /** Blocks until the server answers; throws when it refuses, so nothing is stored then. */
    fun register(token: String, userId: String): Registration {
        // execute runs the call on the calling thread, so callers must be off the main thread. A
        // network error throws IOException from here.
        val response = ApiClient.get().registerPush(PushRegistrationSEntity(token, userId, senderId)).execute()
        // The body is used only for a successful status. A 500, or a success with no body, ends in
        // the IOException, for example "HTTP 500".
        return response.body()?.takeIf { response.isSuccessful }
            ?: throw IOException("push registration failed: HTTP ${response.code()}")
    }
}
