/*
 * Runs one FingerprintManager authentication at a time and forwards its outcomes to a
 * FingerprintCallback. authenticate creates a fresh CancellationSignal and clears the cancelled
 * flag. cancelAuthentication sets the flag, cancels and drops the signal. Errors reported after
 * that cancel are not passed on, while failed, help and success callbacks always are.
 */
package location;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

public class FingerprintHelper extends FingerprintManager.AuthenticationCallback {

    private final FingerprintManager fingerprintManager;
    private final FingerprintCallback callback;
    private CancellationSignal cancellationSignal;

    /**
     * Reset by authenticate, so a cancel before a new attempt does not hide that attempt's errors.
     */
    private boolean cancelled;

    public FingerprintHelper(FingerprintManager fingerprintManager, FingerprintCallback callback) {
        this.fingerprintManager = fingerprintManager;
        this.callback = callback;
    }

    public void authenticate(FingerprintManager.CryptoObject cryptoObject) {
        cancellationSignal = new CancellationSignal();
        cancelled = false;
        /* Request the fingerprint authentication. This call is asynchronous, thus handled through callbacks */
        fingerprintManager
                .authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    /**
     * A second call, or one before authenticate, finds the signal null and does nothing.
     */
    public void cancelAuthentication() {
        if (cancellationSignal != null) {
            cancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!cancelled) {
            callback.onError(errMsgId, errString);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        callback.onFailed();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        callback.onHelp(helpMsgId, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        callback.onSucceeded(result);
    }

    public interface FingerprintCallback {
        void onSucceeded(final FingerprintManager.AuthenticationResult result);

        void onFailed();

        void onHelp(int helpMsgId, final CharSequence helpString);

        void onError(int errMsgId, final CharSequence errString);
    }
}
