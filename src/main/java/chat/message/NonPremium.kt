/*
 * An Identifiable item that carries nothing beyond its id.
 */
package chat.message

data class NonPremium(
    override val id: String,
) : Identifiable
