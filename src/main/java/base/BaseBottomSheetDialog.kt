/*
 * Makes every bottom sheet that extends this class open fully expanded. onStart runs once the
 * dialog exists; it sets the behavior to the expanded state and skips the collapsed state, so a
 * drag down hides the sheet.
 */
package base

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets. They are short forms, so each opens fully expanded rather than
 * at the peek height, and a drag down closes it without stopping half way.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {
    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
