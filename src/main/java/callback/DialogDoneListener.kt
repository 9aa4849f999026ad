/*
 * Being a fun interface, it lets a lambda supply onDone, and calls through onDialogDone reach that
 * same lambda.
 */
package callback

/**
 * Hears how a dialog ended: its result, or cancelled true (the result is then null or unchanged).
 * The dialogs call it as onDone or onDialogDone.
 */
fun interface DialogDoneListener<T> {
    fun onDone(result: T?, cancelled: Boolean)

    fun onDialogDone(result: T?, cancelled: Boolean) = onDone(result, cancelled)
}
