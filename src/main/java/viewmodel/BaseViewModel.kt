package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * A view model holding one immutable view state: the screen collects it as a flow, and the view
 * model replaces it by reducing the current state. Work runs in scope(), cancelled when the view
 * model is cleared.
 */
abstract class BaseViewModel<S> : ViewModel() {
    private val state: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }

    abstract fun createInitialState(): S

    fun scope(): CoroutineScope = viewModelScope

    fun currentState(): S = state.value

    fun stateFlow(): StateFlow<S> = state

    fun viewState(): StateFlow<S> = state

    fun setState(reduce: S.() -> S) = state.update { it.reduce() }

    fun updateState(reduce: S.() -> S) = setState(reduce)
}
