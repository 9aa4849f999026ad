/*
 * Alert dialog built from the email passed in its arguments. Log in starts LogInActivity with that
 * email for a result with request code 9901, and cancel only closes the dialog.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.LogInActivity

class ExistingEmailDialogFragment : BaseDialogFragment() {

    companion object ExistingEmailDialogFactory {
        fun newInstance(email: String): ExistingEmailDialogFragment {
            return ExistingEmailDialogFragment().apply {
                arguments = bundleOf("existing_email_dialog_value" to email)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(R.string.existing_email_dialog_title)
            builder.setMessage(getText(R.string.existing_email_dialog_text))
            builder.setPositiveButton(R.string.log_in) { _, _ ->
                activity?.let { act ->
                    act.startActivityForResult(LogInActivity.newIntentWithEmail(act, arguments?.getString("existing_email_dialog_value")), 9901)
                }
            }
            builder.setNegativeButton(R.string.cancel) { _, _ ->
            }
            builder.create()
        } ?: throw Exception("Context null")
    }
}
