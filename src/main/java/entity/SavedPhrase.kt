/*
 * The row passes itself to the callback, so the screen knows which phrase to drop.
 */
package entity

/** A row of the saved phrases screen; its icon removes the phrase. */
class SavedPhrase(val text: String, private val onRemove: (SavedPhrase) -> Unit) {
    fun onClick() = onRemove(this)
}
