package focus

/**
 * FocusState implements this; there, every state that is active is also alive.
 */
interface FocusStateCheck {
    /**
     * Returns true if the node is focused.
     */
    val isActive: Boolean

    /**
     * Returns true unless the node is inactive.
     */
    val isAlive: Boolean
}
