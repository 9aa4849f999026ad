/*
 * Routes submitResult to the abstract submitSelection; selectedItems simply returns the inherited
 * initialItems.
 */
package app.dialog

/** A selection sheet that reports its selection as submitSelection; selectedItems are the initial ones. */
abstract class BaseSelectionSheet<T> : SelectionDialogFragment<T>() {
    abstract fun submitSelection()

    override fun submitResult() = submitSelection()

    val selectedItems: List<T>?
        get() = initialItems
}
