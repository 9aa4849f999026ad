/*
 * Lists every TypeEnum constant, in declaration order, as titled items of an AlertDialog and
 * reports the tapped one through the listener. The tapped index maps straight back into the same
 * array, so labels and values stay aligned.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.TypeEnum

/** Picks the one type of my profile; closing it unpicked reports cancelled. */
class TypeSelectDialog : DialogFragment() {

    fun interface OnTypeSelectedListener {
        fun onSelected(type: TypeEnum?, cancelled: Boolean)
    }

    private var listener: OnTypeSelectedListener? = null

    fun setOnTypeSelected(listener: OnTypeSelectedListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val types = TypeEnum.values()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.profile_type)
            .setItems(types.map { getString(it.titleResId) }.toTypedArray()) { _, which -> listener?.onSelected(types[which], false) }
            .setNegativeButton(R.string.cancel) { _, _ -> listener?.onSelected(null, true) }
            .create()
    }

    /**
     * Back and a tap outside arrive here; Cancel and item taps dismiss without cancelling, so each
     * way of closing reports once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onSelected(null, true)
    }

    companion object {
        @JvmStatic
        fun newInstance() = TypeSelectDialog()
    }
}
