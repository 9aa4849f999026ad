package app.biometric

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor
import biometric.f_2

class BiometricHelper(
    private val context: Context,
    private val title: String = "Вход в приложение",
    private val negativeButtonText: String = "Использовать пароль"
) {
    /**
     * Both are set only by authenticate(), so calling cancel() before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: f_2

    fun isAvailable(): Boolean {
        return context.isAvailable()
    }

    /**
     * No availability check is made here; isAvailable() is a separate call.
     */
    fun authenticate(
        activity: FragmentActivity,
        onSuccess: (result: f_2.b_2) -> Unit,
        onError: (errorCode: Int, errString: CharSequence) -> Unit,
        onFailed: () -> Unit
    ) {
        // Callbacks from the prompt are delivered on the main thread.
        executor = ContextCompat.getMainExecutor(context)
        val callback = PromptCallback(
            onError = onError,
            onSuccess = onSuccess,
            onFailed = onFailed
        )

        // A new prompt is built on every call, so cancel() reaches only the most recent one.
        biometricPrompt = f_2(activity, executor, callback)
        // Same authenticator mask as the availability check
        val promptInfo =
            f_2.d_2.a_2()
                .d(title)
                .c(negativeButtonText)
                .b(15)
                .a()

        biometricPrompt.a(promptInfo)
    }

    fun cancel() {
        biometricPrompt.c()
    }

    /**
     * Each override runs the base implementation before forwarding to its lambda.
     */
    private class PromptCallback(
        private val onError: (errorCode: Int, errString: CharSequence) -> Unit,
        private val onSuccess: (result: f_2.b_2) -> Unit,
        private val onFailed: () -> Unit
    ) : f_2.a_2() {

        override fun a(errorCode: Int, errString: CharSequence) {
            super.a(errorCode, errString)
            onError.invoke(errorCode, errString)
        }

        override fun b() {
            super.b()
            onFailed.invoke()
        }

        override fun c(result: f_2.b_2) {
            super.c(result)
            onSuccess.invoke(result)
        }
    }
}
