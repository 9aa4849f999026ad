/*
 * Sealed base for items carrying a string id; implementers must share this module and package.
 */
package chat.message

sealed interface Identifiable {
    val id: String
}
