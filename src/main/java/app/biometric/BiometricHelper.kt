/*
 * Wraps BiometricPrompt for one context. isAvailable delegates to the Context extension check.
 * authenticate builds a prompt on the main executor and forwards its three outcomes to the
 * caller's lambdas. cancel stops that prompt, so it needs authenticate to have run first.
 */
package app.biometric

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor
import androidx.biometric.BiometricPrompt

class BiometricHelper(
    private val context: Context,
    private val title: String = "Вход в приложение",
    private val negativeButtonText: String = "Использовать пароль"
) {
    private lateinit var executor: Executor
    /**
     * Both are set only in authenticate; calling cancel before any authenticate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var biometricPrompt: BiometricPrompt

    fun isAvailable(): Boolean {
        return context.isAvailable()
    }

    fun authenticate(
        activity: FragmentActivity,
        onSuccess: (result: BiometricPrompt.AuthenticationResult) -> Unit,
        onError: (errorCode: Int, errString: CharSequence) -> Unit,
        onFailed: () -> Unit
    ) {
        // The main executor delivers callbacks on the main thread, so the caller's lambdas can
        // update UI directly.
        executor = ContextCompat.getMainExecutor(context)
        val callback = PromptCallback(
            onError = onError,
            onSuccess = onSuccess,
            onFailed = onFailed
        )

        // Each call replaces the stored prompt, so cancel affects only the most recent one.
        biometricPrompt = BiometricPrompt(activity, executor, callback)
        // Same authenticator mask as the availability check
        val promptInfo =
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setNegativeButtonText(negativeButtonText)
                .setAllowedAuthenticators(15)
                .build()

        biometricPrompt.authenticate(promptInfo)
    }

    fun cancel() {
        biometricPrompt.cancelAuthentication()
    }

    /**
     * Adapts the abstract callback to plain lambdas; each override calls super first, then its
     * matching lambda.
     */
    private class PromptCallback(
        private val onError: (errorCode: Int, errString: CharSequence) -> Unit,
        private val onSuccess: (result: BiometricPrompt.AuthenticationResult) -> Unit,
        private val onFailed: () -> Unit
    ) : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            onError.invoke(errorCode, errString)
        }

        /**
         * Fires for a rejected attempt, such as an unrecognized fingerprint, while the prompt
         * stays open; terminal problems arrive through onAuthenticationError instead.
         */
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            onFailed.invoke()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            onSuccess.invoke(result)
        }
    }
}
