package app.mvi

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Lightweight state-holder base class that exposes a single [state] value
 * backed by a [MutableStateFlow]. Use [updateState] to atomically reduce
 * the state.
 */
abstract class StateViewModel<State> : ScopedViewModel() {

    /**
     * Lazy, so createInitialState first runs on access, after subclass fields are initialised, not
     * during base construction.
     */
    private val mutableState by lazy { createMutableState() }
    val stateFlow: StateFlow<State> by lazy { createStateFlow() }

    val state: State get() = stateFlow.value

    protected abstract fun createInitialState(): State

    /**
     * MutableStateFlow.update retries reduce on concurrent writes, so reduce must be pure and may
     * run more than once.
     */
    fun updateState(reduce: State.() -> State) {
        mutableState.update(reduce)
    }

    fun setState(reduce: State.() -> State) = updateState(reduce)

    private fun createMutableState(): MutableStateFlow<State> = MutableStateFlow(createInitialState())

    private fun createStateFlow(): StateFlow<State> = mutableState.asStateFlow()
}
