/*
 * Maps a mode to a secure flag; Inherit returns the value passed in, so false gives false.
 */
package velrolia

fun WindowSecureMode.resolveSecure(secureMode: Boolean): Boolean {
    return when (this) {
        WindowSecureMode.SecureOn -> true
        WindowSecureMode.SecureOff -> false
        WindowSecureMode.Inherit -> secureMode
    }
}
