/*
 * Clears focus for a FocusAwareNode through the focus owner of its required owner.
 */
package focus

import nodes.requireOwner

object FocusUtils {
    @JvmStatic
    fun clearFocus(node: FocusAwareNode) {
        node.requireOwner().focusOwner.clearFocusFor(node)
    }
}
