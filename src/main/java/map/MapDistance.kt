/*
 * Holds the metres as given, and value returns them without conversion.
 */
package map

/** A distance shown on a map, in metres. */
class MapDistance(private val metres: Double) {
    fun value() = metres
}
