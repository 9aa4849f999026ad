/*
 * An Identifiable item pairing its id with a date held as a String.
 */
package chat.message

data class SectionHeader(
    override val id: String,
    val date: String,
) : Identifiable
