/*
 * InstanceKeeper instance that holds the DI component and initial state; when destroyed, it
 * fetches its view model through createViewModel and destroys that view model too.
 */
package app.viewmodel

import di.AuthDIComponent
import screen.InitialState
import screen.SelfieRejectedViewModel
import com.arkivanov.essenty.instancekeeper.InstanceKeeper

abstract class ScopedViewModel(
    val parent: AuthDIComponent,
    protected val initialState: InitialState,
) : InstanceKeeper.Instance {

    abstract fun createViewModel(): SelfieRejectedViewModel

    override fun onDestroy() {
        createViewModel().onDestroy()
    }
}
