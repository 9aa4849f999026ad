/*
 * Redeclaring onCreateDialog as abstract forces every subclass to build its own Dialog instead of
 * inheriting the default.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Base of the app's dialogs: each one builds its own window in onCreateDialog, and DialogUtils
 * shows them all through the support fragment manager.
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {
    abstract override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
}
