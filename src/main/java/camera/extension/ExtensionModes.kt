/*
 * Reports whether an extension mode number is 1, the value treated as default.
 */
package camera.extension

object ExtensionModes {
    @JvmStatic
    fun isDefaultMode(mode: Int): Boolean =
        mode == 1
}
