/*
 * Registers a new callback manager with the LoginManager singleton as soon as it is constructed.
 * It learns the login outcome only when the host forwards its activity results through
 * handleActivityResult.
 */
package app.auth

import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.selvevan.grizzly.entity.SignUpProviderUser

/**
 * The settings screen's social-login helper: the Facebook login result, which the host hands in
 * through handleActivityResult, goes to the SocialAuth listener (the account token and the granted
 * permissions, or the error). A cancelled login reports nothing.
 */
class FingerprintHelper(private val listener: SocialAuth.Listener) {
    private val callbackManager = CallbackManager.Factory.create()

    init {
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            // Passes the access token's string and the permissions granted in this login to the
            // listener.
            override fun onSuccess(result: LoginResult) =
                listener.onSignUpProvider(SignUpProviderUser(result.accessToken.token), result.recentlyGrantedPermissions)

            // Neither listener method runs, so the screen is left as it was.
            override fun onCancel() {}

            override fun onError(error: FacebookException) = listener.onError(error)
        })
    }

    /**
     * Without this forwarding, the callback above never fires.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
