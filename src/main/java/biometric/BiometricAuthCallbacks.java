package biometric;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * A wrapper for the authentication callbacks used by the biometric prompts.
 */
class BiometricAuthCallbacks {
    /**
     * Both callbacks are created on first request and cached, so repeated calls return the same
     * instance.
     */
    private BiometricPrompt.AuthenticationCallback frameworkCallback;
    private FingerprintManagerCompat.AuthenticationCallback fingerprintCallback;

    @NonNull
    final AuthCallback callback;

    /**
     * Constructs a callbacks object.
     *
     * @param callback The callback to wrap.
     */
    BiometricAuthCallbacks(@NonNull AuthCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns a callback to use with the framework biometric prompt.
     *
     * @return A callback to use with the framework biometric prompt.
     */
    @NonNull
    BiometricPrompt.AuthenticationCallback getFrameworkCallback() {
        if (frameworkCallback == null) {
            frameworkCallback = FrameworkCallbackFactory.create(callback);
        }
        return frameworkCallback;
    }

    /**
     * Returns a callback to use with the fingerprint manager.
     *
     * @return A callback to use with the fingerprint manager.
     */
    @NonNull
    FingerprintManagerCompat.AuthenticationCallback getFingerprintCallback() {
        if (fingerprintCallback == null) {
            fingerprintCallback = new FingerprintManagerCompat.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int error, CharSequence errString) {
                    callback.onAuthenticationError2(error, errString);
                }

                @Override
                public void onAuthenticationFailed() {
                    callback.onAuthenticationFailed2();
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    // Only the help text is forwarded; helpMsgId is dropped.
                    callback.onAuthenticationHelp2(helpString);
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                    // A null result gives a null crypto object.
                    BiometricResults.Crypto cryptoObject = result != null
                            ? CryptoWrapper.fromCompatCrypto(result.getCryptoObject())
                            : null;
                    // The fingerprint path always reports authentication type 2.
                    BiometricResults.Result authenticationResult =
                            new BiometricResults.Result(cryptoObject, 2);

                    callback.onAuthenticationSucceeded2(authenticationResult);
                }
            };
        }
        return fingerprintCallback;
    }

    /**
     * Creates authentication callbacks for the framework biometric prompt.
     */
    private static class FrameworkCallbackFactory {
        /**
         * Creates and returns an authentication callback suitable for use with the framework
         * biometric prompt.
         *
         * @param callback The callback to wrap.
         * @return An authentication callback suitable for use with the framework biometric prompt.
         */
        @NonNull
        static BiometricPrompt.AuthenticationCallback create(@NonNull AuthCallback callback) {
            return new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode,
                        CharSequence errString) {
                    callback.onAuthenticationError2(errorCode, errString);
                }

                // Help events from the framework prompt are not forwarded.
                @Override
                public void onAuthenticationHelp(int helpCode,
                        CharSequence helpString) {
                }

                @Override
                public void onAuthenticationSucceeded(
                        BiometricPrompt.AuthenticationResult result) {
                    BiometricResults.Crypto cryptoObject = result != null
                            ? CryptoWrapper.fromFrameworkCrypto(
                            result.getCryptoObject())
                            : null;
                    // Stays -1 when the result is null on API 30 and above.
                    int authType = -1;

                    // The authentication type is read from the result on API 30 and above;
                    // API 29 leaves it at -1.
                    if (Build.VERSION.SDK_INT >= 30) {
                        authType = result != null
                                ? AuthenticationTypeResolver.getAuthenticationType(result)
                                : -1;
                    } else if (Build.VERSION.SDK_INT != 29) {
                        authType = 2;
                    }

                    BiometricResults.Result authenticationResult =
                            new BiometricResults.Result(cryptoObject, authType);

                    callback.onAuthenticationSucceeded2(authenticationResult);
                }

                @Override
                public void onAuthenticationFailed() {
                    callback.onAuthenticationFailed2();
                }
            };
        }
    }

    /**
     * Reads the authentication type from a framework result.
     */
    private static class AuthenticationTypeResolver {
        /**
         * Returns the authentication type set for the result.
         *
         * @param result The result object.
         * @return The authentication type that was used.
         */
        static int getAuthenticationType(@NonNull BiometricPrompt.AuthenticationResult result) {
            return result.getAuthenticationType();
        }
    }

    /**
     * Receives the authentication events forwarded from the framework biometric prompt and
     * fingerprint manager callbacks.
     */
    static class AuthCallback {
        /**
         * Called when an authentication error is reported.
         *
         * @param errorCode   An integer ID associated with the error.
         * @param errString   A human-readable string that describes the error.
         */
        void onAuthenticationError2(int errorCode, CharSequence errString) {
            throw null;
        }

        /**
         * Called when an authentication attempt fails.
         */
        void onAuthenticationFailed2() {
            throw null;
        }

        /**
         * Called with a help message from the fingerprint manager.
         *
         * @param helpString A human-readable string that can be shown in UI.
         */
        void onAuthenticationHelp2(CharSequence helpString) {
            throw null;
        }

        /**
         * Called when authentication succeeds.
         *
         * @param result An object containing authentication-related data.
         */
        void onAuthenticationSucceeded2(@NonNull BiometricResults.Result result) {
            throw null;
        }
    }
}
