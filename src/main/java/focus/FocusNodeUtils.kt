/*
 * Static helpers that reach the focus owner of a FocusTargetNode's owner. Two of them go through
 * requireOwner, while findFocusManager follows a nullable chain and returns null if any link is
 * missing.
 */
package focus

import androidx.compose.ui.focus.FocusTargetNode
import nodes.requireOwner

object FocusNodeUtils {
    @JvmStatic
    fun getFocusTransactionManager(node: FocusTargetNode): FocusTransactionManager =
        node.requireOwner().focusOwner.focusTransactionManager

    @JvmStatic
    fun findFocusManager(node: FocusTargetNode): FocusTransactionManager? =
        node.t().H1()?.layoutNode?.owner?.focusOwner?.focusTransactionManager

    @JvmStatic
    fun clearFocusOnNode(node: FocusTargetNode) {
        node.requireOwner().focusOwner.clearFocusOnTarget(node)
    }
}
