package app.viewmodel

import auth.AuthDIComponent
import screen.InitialState
import screen.SelfieRejectedViewModel
import scope.InstanceScope.DestroyCallback
import common.ComponentFlags

/**
 * Subclasses supply the view model, and destroying this scope forwards onDestroy to it.
 */
abstract class ScopedViewModel(
    val parent: AuthDIComponent,
    protected val initialState: InitialState,
) : DestroyCallback {

    abstract fun createViewModel(): SelfieRejectedViewModel

    override fun onDestroy() {
        createViewModel().onDestroy()
    }

    companion object {
        val defaultFlags = InitialState.flags or ComponentFlags.flags
    }
}
