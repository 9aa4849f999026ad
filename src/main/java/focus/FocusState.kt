package focus

/**
 * Represents the focus state of a FocusTargetNode.
 */
enum class FocusState : FocusStateCheck {
    /**
     * The FocusTargetNode is focused.
     */
    Active,

    /**
     * A descendant of the FocusTargetNode is focused.
     */
    ActiveParent,

    /**
     * The FocusTargetNode has captured focus.
     */
    Captured,

    /**
     * The FocusTargetNode is not focused.
     */
    Inactive;

    /**
     * Returns true if the node is either [Active] or [Captured].
     */
    override val isActive: Boolean
        get() = when (this) {
            // Captured counts as active, so isActive checks treat captured focus like plain focus.
            Captured, Active -> true
            ActiveParent, Inactive -> false
        }

    /**
     * Returns true if the node is [Active], [ActiveParent] or [Captured].
     */
    override val isAlive: Boolean
        get() = when (this) {
            // ActiveParent is alive but not active: focus is held below this node, not on it.
            Captured, Active, ActiveParent -> true
            Inactive -> false
        }
}
