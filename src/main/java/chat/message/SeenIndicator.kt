/*
 * An Identifiable item holding only an id, with no further data.
 */
package chat.message

data class SeenIndicator(
    override val id: String,
) : Identifiable
