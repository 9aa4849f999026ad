/*
 * Shared Bundle key names that the dialog factories put into fragment arguments.
 */
package app.dialog

object ArgumentKeys {

    val selectedItemsKey = "selected_items"
    val isUserEditorKey = "is_user_editor"
}
