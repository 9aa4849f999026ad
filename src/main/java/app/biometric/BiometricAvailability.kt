package app.biometric

import android.content.Context
import biometric.e_2

/**
 * True only when the check returns zero; any other result means unavailable.
 */
fun Context.isAvailable(): Boolean {
    val biometricManager = e_2.g(this)
    // Checks the same authenticator mask the prompt uses
    return biometricManager.a(15) == 0
}
