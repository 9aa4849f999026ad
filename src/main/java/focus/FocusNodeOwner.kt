/*
 * A marker interface: a UiNode that adds no members of its own.
 */
package focus

import nodes.UiNode

interface FocusNodeOwner : UiNode
