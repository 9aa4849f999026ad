/*
 * Bottom-sheet dialog for picking several types. setupDialog inflates the sheet, sets its peek
 * height and binds a TypeSelectionState seeded with initialItems. submitResult passes the selected
 * items to the done listener, with a flag that is true when nothing was toggled.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import app.binding.TypeDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.TypeEnum
import androidx.coordinatorlayout.widget.CoordinatorLayout

class TypeDialog : SelectionDialogFragment<TypeEnum>() {

    lateinit var mBinding: TypeDialogBinding

    override fun submitResult() {
        // With no state bound, the items are null and the flag is true.
        getDoneListener()?.onDone(mBinding.selectionState?.selectedItems, !(mBinding.selectionState?.isModified ?: false))
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val contentView = View.inflate(context, R.layout.dialog_type_multiple_bottom_sheet, null)
        dialog.setContentView(contentView)

        ((contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams)
                .behavior?.let { behavior ->
                    if (behavior is BottomSheetBehavior<*>) {
                        behavior.peekHeight = getPeekHeight()
                    }
                }
        mBinding = TypeDialogBinding.bind(contentView)
        mBinding.selectionState = TypeSelectionState().apply { addItems(initialItems) }
    }
}
