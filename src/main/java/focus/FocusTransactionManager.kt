package focus

import androidx.collection.mutableScatterMapOf
import androidx.compose.ui.focus.FocusTargetNode
import container.ArrayVector
import errors.throwIllegalStateException
import modifier.FocusFlags

/**
 * Handles the commit of a focus transaction, once the transaction is complete.
 */
class FocusTransactionManager {
    /**
     * Keeps track of whether there are pending focus changes that haven't been committed yet.
     */
    private var pendingCommit = false

    /**
     * Counts how many times an uncommitted focus state was changed to a different value.
     */
    private var changeCount = 0

    private val focusStates = mutableScatterMapOf<FocusTargetNode, FocusState>()
    /**
     * arrayOfNulls is cast to a non-null element type; slots at or past size stay null and are
     * never read.
     */
    private val commitCallbacks =
        ArrayVector<() -> Unit>(arrayOfNulls<() -> Unit>(16) as Array<() -> Unit>, 0)

    /**
     * Marks a commit as pending.
     */
    fun scheduleCommit() {
        setPendingCommit()
    }

    /**
     * Drops the uncommitted focus states and runs the saved commit callbacks.
     */
    fun commitFocus() {
        runCommitCallbacks()
    }

    /**
     * Resets all known focus target nodes and drops the pending callbacks.
     */
    fun clearAllFocus() {
        clearAllStates()
    }

    fun getCommitCallbacks(): ArrayVector<() -> Unit> = commitCallbacks

    private fun setPendingCommit() {
        pendingCommit = true
    }

    private fun runCommitCallbacks() {
        // States and the pending flag are reset before callbacks run, so a callback sees no
        // uncommitted states.
        focusStates.clear()
        pendingCommit = false

        commitCallbacks.forEachFastIn { callback -> callback() }
        commitCallbacks.clear()
    }

    private fun ArrayVector<() -> Unit>.forEachFastIn(block: (() -> Unit) -> Unit) {
        val content = this.content
        // The range is fixed before the loop, so a callback added while running is not run, and
        // the clear() that follows removes it.
        for (index in 0 until size) {
            @Suppress("UNCHECKED_CAST")
            val callback = content[index] as () -> Unit
            block(callback)
        }
    }

    /**
     * Clears all the states of the known focus target nodes in this focus transaction.
     */
    private fun clearAllStates() {
        // Each known node is reset through n2 before the map is emptied; saved callbacks are
        // dropped without running.
        focusStates.forEachKey { node: FocusTargetNode ->
            node.n2()
        }
        focusStates.clear()
        pendingCommit = false
        commitCallbacks.clear()
    }

    fun getChangeCount(): Int = changeCount

    fun isPendingCommit(): Boolean = pendingCommit


    /**
     * Must not be accessed when isTrackFocusEnabled is on.
     */
    fun getUncommittedState(node: FocusTargetNode): FocusState? {
        // Reading throws while tracking is enabled, but the setter below just returns.
        if (FocusFlags.isTrackFocusEnabled) {
            error("uncommittedFocusState must not be accessed when isTrackFocusEnabled is on")
        }
        return focusStates[node]
    }

    fun setUncommittedState(node: FocusTargetNode, state: FocusState?) {
        if (FocusFlags.isTrackFocusEnabled) {
            return
        }
        // A node with no entry counts as Inactive. Setting Inactive on an unknown node leaves
        // changeCount unchanged, while setting Active increments it by 1.
        val currentState = focusStates[node] ?: FocusState.Inactive
        if (currentState != state) {
            changeCount++
        }
        // A null state still increments changeCount before the throw, because null never equals
        // the stored value.
        focusStates[node] = state ?: throwIllegalStateException("requires a non-null focus state")
    }
}
