package app.biometric

import android.content.Context
import androidx.biometric.BiometricManager

/**
 * True only when the check returns zero; any other result means unavailable.
 */
fun Context.isAvailable(): Boolean {
    val biometricManager = BiometricManager.from(this)
    // Checks the same authenticator mask the prompt uses
    return biometricManager.canAuthenticate(15) == 0
}
