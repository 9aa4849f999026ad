/*
 * Only the callback contract lives here: FingerprintHelper calls onSignUpProvider after a Facebook
 * login succeeds and onError when it fails.
 */
package app.auth

import com.selvevan.grizzly.entity.SignUpProviderUser

/** Sign-in with a social account (Facebook): the result reaches the screen through its Listener. */
object SocialAuth {
    interface Listener {
        /** The provider account and the permissions the user granted. */
        fun onSignUpProvider(user: SignUpProviderUser, permissions: Set<String>)

        fun onError(error: Exception)
    }
}
