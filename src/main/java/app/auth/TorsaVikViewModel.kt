/*
 * Ties each age-check view model to its InstanceKeeper lifetime, so coroutines launched in scope
 * are cancelled by onDestroy. The helpers below turn a Response call into a body or a flag, and
 * turn any exception into null or false.
 */
package app.auth

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import di.AuthDIComponent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response

/** Base of the age check's view models: a state flow, a scope for the server calls, the router. */
abstract class TorsaVikViewModel<S>(initialState: S, protected val deps: AuthDIComponent) : InstanceKeeper.Instance {
    protected val state = MutableStateFlow(initialState)
    protected val scope = MainScope()
    /**
     * router and api are read from deps on each access rather than copied at construction.
     */
    protected val router get() = deps.router
    protected val api get() = deps.api

    val currentState: S get() = state.value

    /**
     * Exposes the mutable flow under its read-only type, so only subclasses can write state.
     */
    fun uiState(): StateFlow<S> = state

    override fun onDestroy() = scope.cancel()
}

/** The body of a successful answer; null on an error answer or a failed call. */
suspend fun <T> bodyOf(call: suspend () -> Response<T>): T? =
    runCatching { call().takeIf { it.isSuccessful }?.body() }.getOrNull()

/** Whether the call got a successful answer. */
suspend fun succeeded(call: suspend () -> Response<*>): Boolean = runCatching { call().isSuccessful }.getOrDefault(false)
