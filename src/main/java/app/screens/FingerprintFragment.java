/*
 * Gates a screen behind fingerprint authentication and falls back to the device PIN, pattern or
 * password prompt. On resume, startFingerprintAuth checks the lock screen, the BiometricSupport
 * setting, the hardware and the enrolled fingerprints. It then creates an AES key in the Android
 * key store and wraps an encrypting cipher in a CryptoObject, which FingerprintHelper uses to
 * authenticate. FingerprintHelper callbacks are moved to the UI thread and reported through the
 * hosting activity, which must implement FingerprintHost. A fingerprint match or a confirmed
 * device credential ends in onUnlockSuccess, which records the unlock time, marks the activity
 * unlocked and leaves the screen.
 */
package app.screens;

import app.binding.FingerprintBinding;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import com.selvevan.grizzly.activity.FingerprintActivity;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import host.FingerprintHost;

import location.AppContainer;
import location.Analytics;
import location.BiometricSupport;
import location.FingerprintHelper;

import base.BaseFingerprintFragment;

public class FingerprintFragment extends BaseFingerprintFragment<FingerprintBinding> implements FingerprintHelper.FingerprintCallback {

    /**
     * Created only once the key and cipher are ready; while it is null, authentication never
     * starts and onPause has nothing to cancel.
     */
    private FingerprintHelper fingerprintListener;
    /**
     * Set by createKey; once it is non-null, startFingerprintAuth returns before key creation, so
     * the key, cipher and listener are built once per fragment instance.
     */
    private KeyStore keyStore;
    /**
     * Initialised for encryption with the key-store key; its CryptoObject ties the fingerprint
     * match to that key.
     */
    private Cipher cipher;
    private FingerprintManager.CryptoObject cryptoObject;

    /**
     * Opens the system confirm-credential screen, and onCredentialResult handles the outcome under
     * request code 23. Nothing happens when the keyguard service is unavailable or
     * createConfirmDeviceCredentialIntent returns null, which it does when no secure lock screen
     * is set.
     */
    private void launchDeviceCredential() {
        Analytics.trackFingerprintBackup();

        KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);

        if (keyguardManager == null) {
            return;
        }

        Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(getString(2132017705), getString(2132017704));

        if (intent == null) {
            return;
        }

        // The prompt is started from the activity rather than the fragment, so its result is
        // delivered to the activity first.
        getActivity().startActivityForResult(intent, 23);
    }

    /**
     * Stores the current wall-clock time in milliseconds as the last biometric unlock, then closes
     * the screen through the back-press path; the cast fails unless the host is a
     * FingerprintActivity.
     */
    private void onUnlockSuccess() {
        AppContainer.getInstance().getPrefs().setLastBiometricTime(new Date().getTime());
        ((FingerprintActivity) getActivity()).setUnlocked(true);
        getActivity().onBackPressed();
    }

    /**
     * Builds an AES/CBC/PKCS7 cipher and initialises it for encryption with the stored
     * "surge_key". Returns false when the cipher cannot be created or the key cannot be loaded or
     * used, including when the key has been permanently invalidated.
     */
    private boolean initCipher() {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }

        if (cipher == null) {
            return false;
        }

        try {
            // The Android key store has to be loaded, here with a null parameter, before getKey
            // can be called on it.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey("surge_key", null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            e.printStackTrace();
            return false;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Gets the Android key store and generates an AES key under "surge_key" for encryption and
     * decryption, with CBC and PKCS7 padding. Generating under an existing alias replaces the key
     * already stored there. Returns false if the generator is unavailable or generation fails.
     */
    private boolean createKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            e.printStackTrace();
        }

        KeyGenerator keyGenerator = null;

        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            e.printStackTrace();
        }

        if (keyGenerator == null || keyStore == null) {
            return false;
        }

        try {
            keyStore.load(null);
            // The key can only be used after the user has authenticated.
            keyGenerator.init(new KeyGenParameterSpec.Builder("surge_key",
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
            return true;
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException
                | CertificateException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Casts the activity to FingerprintHost and rethrows a ClassCastException that names the
     * activity class when it does not implement the interface.
     */
    private FingerprintHost getHost() {
        try {
            return (FingerprintHost) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().toString() + " must implement " + FingerprintHost.class.toString());
        }
    }

    /**
     * Runs the checks in order and stops at the first failing one that returns, showing its
     * message through the host.
     */
    private void startFingerprintAuth() {
        getHost().resetHost();
        getHost().setLoading(true);

        KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
        FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);

        // A secure lock screen is checked first because the key requires user authentication, and
        // such a key cannot be generated without one.
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
            getHost().showMessage(getString(2132017698));
            getHost().setLoading(false);
            return;
        }

        if (!BiometricSupport.isEnabled()) {
            getHost().showMessage(getString(2132017702));
            return;
        }

        // This check only shows a message and then goes on to the enrolment check below.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            getHost().showMessage(getString(2132017699));
        }

        if (fingerprintManager == null || !fingerprintManager.hasEnrolledFingerprints()) {
            getHost().showMessage(getString(2132017701));
            return;
        }

        // After the first successful pass the key store is set, so later resumes reuse the
        // existing cipher, CryptoObject and listener.
        if (keyStore != null) {
            return;
        }

        if (createKey()) {
            if (initCipher()) {
                // Wrapping the initialised cipher means the key behind it becomes usable only
                // through a successful fingerprint match.
                cryptoObject = new FingerprintManager.CryptoObject(cipher);
                fingerprintListener = new FingerprintHelper(fingerprintManager, this);
            } else {
                getHost().showMessage(getString(2132017690));
            }
        } else {
            getHost().showMessage(getString(2132017690));
        }
    }

    /**
     * Only request code 23 from launchDeviceCredential is handled; a confirmed credential unlocks,
     * and any other result leaves the screen without unlocking.
     */
    private void onCredentialResult(int requestCode, int resultCode) {
        if (requestCode != 23) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            onUnlockSuccess();
        } else {
            getActivity().onBackPressed();
        }
    }

    private void finishUnlock() {
        runOnUi(this::onUnlockSuccess);
    }

    /**
     * Shows the success state, then waits 500 ms before unlocking so the feedback is visible
     * before the screen closes.
     */
    private void onFingerprintSuccess() {
        getHost().showSuccessState();
        new Handler().postDelayed(this::finishUnlock, 500);
    }

    private void showAuthFailure() {
        getHost().showMessage(getString(2132017696));
    }

    private void showError(CharSequence errString) {
        getHost().showMessage(errString.toString());
    }

    private void setSubtitle(CharSequence helpString) {
        getHost().setSubtitle(helpString.toString());
    }

    /**
     * Request code 79 is the permission request whose result restarts authentication; the start is
     * posted so it runs after the current callback returns.
     */
    private void startAuthIfPermitted(int requestCode) {
        if (requestCode == 79 && BiometricSupport.isEnabled()) {
            new Handler().post(this::startFingerprintAuth);
        }
    }

    public void launchCredentialPrompt() {
        launchDeviceCredential();
    }

    /**
     * Each FingerprintHelper callback is forwarded through runOnUi before it touches the host.
     */
    @Override
    public void onSucceeded(FingerprintManager.AuthenticationResult result) {
        runOnUi(this::onFingerprintSuccess);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancelling stops the sensor while the screen is hidden; onResume calls authenticate
        // again.
        if (fingerprintListener != null) {
            fingerprintListener.cancelAuthentication();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the setting is off, the user is sent to settings and no authentication starts; the
        // next resume checks again.
        if (!BiometricSupport.isEnabled()) {
            BiometricSupport.openSettings(getActivity());
            getHost().showMessage(getString(2132017702));
            return;
        }

        startFingerprintAuth();

        if (fingerprintListener != null) {
            fingerprintListener.authenticate(cryptoObject);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.trackFingerprintOpened();
    }

    @Override
    public void onFailed() {
        runOnUi(this::showAuthFailure);
    }

    @Override
    public void onHelp(int helpMsgId, CharSequence helpString) {
        runOnUi(() -> setSubtitle(helpString));
    }

    @Override
    public void onError(int errMsgId, CharSequence errString) {
        runOnUi(() -> showError(errString));
    }

    public void dismissAuth() {
        getActivity().onBackPressed();
    }

    /**
     * Passes activity results, including the credential prompt's request code 23, to
     * onCredentialResult on the UI thread.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        runOnUi(() -> onCredentialResult(requestCode, resultCode));
    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        runOnUi(() -> startAuthIfPermitted(requestCode));
    }
}
