/*
 * viewState and stateFlow give the same flow, and updateState is an alias of setState.
 */
package viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * A view model holding one immutable view state: the screen collects it as a flow, and the view
 * model replaces it by reducing the current state. Work runs in scope(), cancelled when the
 * component that keeps the view model goes.
 */
abstract class BaseViewModel<S> : InstanceKeeper.Instance {
    private val scope = MainScope()
    /**
     * Lazy, so createInitialState is called on first access and not during base construction,
     * before subclass fields are set.
     */
    private val state: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }

    abstract fun createInitialState(): S

    fun scope(): CoroutineScope = scope

    fun currentState(): S = state.value

    fun stateFlow(): StateFlow<S> = state

    fun viewState(): StateFlow<S> = state

    /**
     * MutableStateFlow.update applies the reducer atomically and retries it if another update
     * wins, so a reducer may run more than once.
     */
    fun setState(reduce: S.() -> S) = state.update { it.reduce() }

    fun updateState(reduce: S.() -> S) = setState(reduce)

    /**
     * Cancelling the scope stops every coroutine that scope() started.
     */
    override fun onDestroy() = scope.cancel()
}
