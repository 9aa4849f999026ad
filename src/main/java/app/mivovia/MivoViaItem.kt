/*
 * Pairs an icon type with whether it is the current choice.
 */
package app.mivovia

data class MivoViaItem(
    val mivoViaType: MivoViaType,
    val isSelected: Boolean,
) {
    override fun toString(): String {
        return "MivoViaItem(mivoViaType=$mivoViaType, isSelected=$isSelected)"
    }
}
