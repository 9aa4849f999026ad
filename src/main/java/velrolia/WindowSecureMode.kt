package velrolia

/**
 * Three-way override. Inherit defers to a boolean from the caller; see resolveSecure.
 */
enum class WindowSecureMode {
    /**
     * Use the secure value given by the caller
     */
    Inherit,

    /**
     * Enable SecureMode
     */
    SecureOn,

    /**
     * Disable SecureMode
     */
    SecureOff
}
