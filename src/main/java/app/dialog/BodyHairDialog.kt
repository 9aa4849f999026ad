/*
 * Shows a bottom sheet for picking several body-hair values. setupDialog inflates the layout, sets
 * the sheet's peek height and binds a new BodyHairSelectionState filled with selectedItems;
 * submitSelection later reads that state back. mBinding is only assigned in setupDialog, so
 * submitSelection must not run before it.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.binding.FragmentBodyHairBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.BodyHairEnum

class BodyHairDialog : BaseSelectionSheet<BodyHairEnum>() {

    lateinit var mBinding: FragmentBodyHairBinding

    override fun submitSelection() {
        // The second argument is true when the state is null or nothing was toggled, and the
        // current list is passed either way.
        doneListener?.onDone(mBinding.state?.selectedList, mBinding.state?.isChanged() != true)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val contentView = View.inflate(context, R.layout.dialog_body_hair_multiple_bottom_sheet, null)
        dialog.setContentView(contentView)
        // The inflated view's parent is the sheet container; non-Coordinator layout params would
        // throw here, while a missing BottomSheetBehavior only skips the peek height.
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        (params.behavior as? BottomSheetBehavior<*>)?.setPeekHeight(peekHeight)
        mBinding = FragmentBodyHairBinding.bind(contentView)
        mBinding.state = BodyHairSelectionState().apply { addItems(selectedItems) }

    }
}
