/*
 * Holds window settings as a value type. Equality and hashing cover all five fields, so two
 * configs built with the same values compare equal.
 */
package velrolia

class WindowSecureConfig(
    val blockScreenshots: Boolean = true,
    val dimBehind: Boolean = true,
    val hideNavigation: WindowSecureMode = WindowSecureMode.Inherit,
    val secureMode: Boolean = true,
    val keepScreenOn: Boolean = true
) {

    /**
     * Three positional Booleans match only this constructor; for example, (true, false, false)
     * gives hideNavigation Inherit and keepScreenOn true.
     */
    constructor(
        blockScreenshots: Boolean = true,
        dimBehind: Boolean = true,
        secureMode: Boolean = true
    ) : this(blockScreenshots, dimBehind, WindowSecureMode.Inherit, secureMode, true)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WindowSecureConfig) return false
        if (blockScreenshots != other.blockScreenshots) return false
        if (dimBehind != other.dimBehind) return false
        if (hideNavigation != other.hideNavigation) return false
        if (secureMode != other.secureMode) return false
        return keepScreenOn == other.keepScreenOn
    }

    override fun hashCode(): Int {
        var result = blockScreenshots.hashCode()
        // Each step multiplies by 31 before adding the next field, so the field order affects the
        // hash.
        result = 31 * result + dimBehind.hashCode()
        result = 31 * result + hideNavigation.hashCode()
        result = 31 * result + secureMode.hashCode()
        result = 31 * result + keepScreenOn.hashCode()
        return result
    }
}
