/*
 * Signs in with Google and clears saved credentials through Credential Manager. Each public method
 * builds a request, creates a CredentialManager from the given context, and starts an async call
 * with a fresh CancellationSignal and a new single-thread executor. The results come back through
 * a private callback class that maps them onto the caller's lambdas. Those lambdas run on the
 * executor's thread, not the caller's. signIn hands over only the raw ID token string, while
 * clearCredentials reports success or failure with no data.
 */
package app.auth

import android.content.Context
import android.os.CancellationSignal

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialException

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

import java.util.concurrent.Executors

object GoogleAuth {

    fun clearCredentials(
        context: Context,
        onSuccess: () -> Unit,
        onFailed: () -> Unit
    ) {
        val credentialManager = CredentialManager.create(context)
        val clearCredentialsRequest = ClearCredentialStateRequest()

        // The CancellationSignal is created inline and not stored, so nothing outside this call
        // can cancel the request.
        credentialManager.clearCredentialStateAsync(
            clearCredentialsRequest,
            CancellationSignal(),
            Executors.newSingleThreadExecutor(),
            ClearCallback(onFailed, onSuccess)
        )
    }


    private class ClearCallback(
        private val onFailed: () -> Unit,
        private val onSuccess: () -> Unit
    ) : CredentialManagerCallback<Void?, ClearCredentialException> {

        /**
         * onFailed runs before the stack trace is printed, and it receives none of the exception's
         * details.
         */
        override fun onError(e: ClearCredentialException) {
            onFailed()
            e.printStackTrace()
        }

        override fun onResult(result: Void?) {
            onSuccess()
        }
    }

    private const val WEB_CLIENT_ID =
        "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"

    fun signIn(context: Context, onSuccess: (String) -> Unit, onFailed: (String) -> Unit) {

        // WEB_CLIENT_ID is passed as the server client ID that the returned ID token is issued
        // for.
        val signInWithGoogleOption = GetSignInWithGoogleOption.Builder(WEB_CLIENT_ID).build()
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(signInWithGoogleOption)
            .build()
        val credentialManager = CredentialManager.create(context)

        // The context is passed again here because the library uses it to show the account
        // chooser.
        credentialManager.getCredentialAsync(
            context,
            request,
            CancellationSignal(),
            Executors.newSingleThreadExecutor(),
            SignInCallback(onFailed, onSuccess)
        )
    }

    private class SignInCallback(
        private val onFailed: (String) -> Unit,
        private val onSuccess: (String) -> Unit
    ) : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {

        override fun onError(e: GetCredentialException) {
            // If e.message is null, toString() passes the literal text "null" to onFailed.
            onFailed(e.message.toString())
            e.printStackTrace()
        }

        override fun onResult(result: GetCredentialResponse) {
            val credential = result.credential
            // Only a CustomCredential can carry a Google ID token, so any other credential class
            // fails here. The `return onFailed(...)` form reports the failure and leaves the
            // method in one step.
            if (credential !is CustomCredential) return onFailed("Unexpected type of credential")

            // A CustomCredential of any other type fails with the same message as the class check
            // above.
            if (credential.type != "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") return onFailed("Unexpected type of credential")

            try {
                // createFrom reads the token fields from the credential's data Bundle, and a
                // malformed bundle throws GoogleIdTokenParsingException, caught below.
                val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                val googleIdToken = googleIdTokenCredential.idToken

                // Only the ID token string reaches the caller, and the credential's other fields
                // are dropped.
                onSuccess(googleIdToken)
            } catch (e: GoogleIdTokenParsingException) {
                onFailed(e.message.toString())
                e.printStackTrace()
            }
        }
    }
}
