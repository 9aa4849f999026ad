/*
 * Turns screen taps into router navigation and keeps the user socket status current by collecting
 * its status flow into the view state.
 */
package devmenu.socketstate

import app.mvi.StateViewModel
import router.IDevMenuFlowRouter
import kotlinx.coroutines.launch
import navigation.RouterHolder
import handlers.UserSocketHandler as SocketEventSource
import sockets.SocketType

class SocketStateViewModel(
    private val initialState: SocketStateViewState,
    routerHolder: RouterHolder<IDevMenuFlowRouter>,
) : StateViewModel<SocketStateViewState>() {

    private val router by routerHolder

    init {
        scope.launch {
            // Only userStatus is updated from this flow; messageStatus keeps whatever initialState
            // held.
            SocketEventSource.statusFlow().collect {
                setState {
                    copy(userStatus = it)
                }
            }
        }
    }

    override fun createInitialState() = initialState

    fun onBack() {
        router.openMenu()
    }

    /**
     * Both socket rows reuse openSocketStatus, differing only in the SocketType passed.
     */
    fun openMessages() {
        router.openSocketStatus(SocketType.MESSAGE)
    }

    fun disconnectAll() {
        router.openSocketAll()
    }

    fun openUserSocket() {
        router.openSocketStatus(SocketType.USER)
    }

}
