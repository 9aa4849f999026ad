/*
 * Bottom-sheet dialog for picking sexual positions, backed by a SexualPositionFilter seeded with
 * initialItems. setupDialog inflates the sheet, sets its peek height and binds the filter. When
 * isUserEditor is true, a visible submit button sends the selection and closes the sheet;
 * otherwise the button is hidden.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import app.binding.SexualPositionDialogBinding
import app.screens.SexualPositionFilter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.SexualPositionEnum
import androidx.coordinatorlayout.widget.CoordinatorLayout

class SexualPositionDialog : SelectionDialogFragment<SexualPositionEnum>() {

    lateinit var mBinding: SexualPositionDialogBinding

    override fun submitResult() {
        // Sends getSelectedPositions plus a flag that is true when isChanged is false or when no
        // state is bound.
        getDoneListener()?.onDone(mBinding.selectionState?.getSelectedPositions(), !(mBinding.selectionState?.isChanged() ?: false))
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val contentView = View.inflate(context, R.layout.dialog_sexual_positions_bottom_sheet, null)
        dialog.setContentView(contentView)

        ((contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams)
                .behavior?.let { behavior ->
                    if (behavior is BottomSheetBehavior<*>) {
                        behavior.peekHeight = getPeekHeight()
                    }
                }
        mBinding = SexualPositionDialogBinding.bind(contentView)
        mBinding.selectionState = SexualPositionFilter().apply { addPositions(initialItems) }

        if (isUserEditor()) {
            mBinding.submitButton.visibility = View.VISIBLE
            // submitResult is called before dismiss, so the done listener gets the selection in
            // the same click that closes the sheet.
            mBinding.submitButton.setOnClickListener {
                submitResult()
                dismiss()
            }
        } else {
            mBinding.submitButton.visibility = View.GONE
        }
    }
}
