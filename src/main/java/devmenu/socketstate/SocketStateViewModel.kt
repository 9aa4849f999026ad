package devmenu.socketstate

import app.mvi.StateViewModel
import devmenu.router.IDevMenuFlowRouter
import kotlinx.coroutines.launch
import navigation.RouterHolder
import socketevents.SocketEventSource
import sockettype.SocketType

class SocketStateViewModel(
    override val initialState: SocketStateViewState,
    routerHolder: RouterHolder<IDevMenuFlowRouter>,
) : StateViewModel<SocketStateViewState>() {

    private val router by routerHolder

    /**
     * Only userStatus follows the event source; messageStatus keeps whatever initialState held.
     */
    init {
        // Collection runs until scope is cancelled, so updates continue for the view model's
        // lifetime.
        scope.launch {
            SocketEventSource.userSocketStatus.collect {
                setState {
                    copy(userStatus = it)
                }
            }
        }
    }

    fun onBack() {
        router.back()
    }

    fun openMessages() {
        router.openFlow(SocketType.MESSAGE)
    }

    fun disconnectAll() {
        router.disconnectAll()
    }

    fun openUserSocket() {
        router.openFlow(SocketType.USER)
    }

}
