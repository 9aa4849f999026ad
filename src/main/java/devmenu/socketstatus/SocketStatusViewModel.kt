/*
 * Shows the live status of the socket picked by the state's socket type. On creation it selects
 * the matching handler and seeds the state with the handler's current status, params and stored
 * events. It then merges status updates from a child coroutine and new events from the parent
 * coroutine into the state through setState. back() opens the menu through the router.
 */
package devmenu.socketstatus

import app.socket.event.SocketEvent
import connection.SocketStatus as SocketConnectionStatus
import handlers.MessageSocketHandler
import handlers.SocketHandler
import handlers.UserSocketHandler
import navigation.RouterHolder as Holder
import kotlinx.coroutines.launch
import router.IDevMenuFlowRouter
import kotlinx.coroutines.Dispatchers
import sockets.SocketType
import kotlinx.coroutines.flow.combine
import viewmodel.BaseViewModel

class SocketStatusViewModel(
    private val initialState: SocketStatusViewState,
    routerHolder: Holder<IDevMenuFlowRouter>,
) : BaseViewModel<SocketStatusViewState>() {

    init {
        scope().launch(Dispatchers.IO) {
            // The type is read once at creation, so the handler stays fixed for this view model's
            // lifetime.
            val handler: SocketHandler = when (currentState().socketType) {
                SocketType.USER -> UserSocketHandler
                SocketType.MESSAGE -> MessageSocketHandler
            }

            // The snapshot is taken before collection starts, so later events are stacked on top
            // of it.
            setState {
                reduceEvents(handler, this)
            }

            // Status changes and events are collected separately; connection params are read
            // fresh on each update.
            launch {
                handler.statusFlow().collect { status: SocketConnectionStatus ->
                    setState {
                        copy(status = status, connectionParams = handler.connectionParams())
                    }
                }
            }
            handler.eventFlow()
                .collect { event: SocketEvent ->
                    setState {
                        // Status and params are read again from the handler on each event, so the
                        // details match the moment of that event.
                        applyTriple(Triple(handler.status(), handler.connectionParams(), event), this)
                    }
                }
        }
    }

    override fun createInitialState(): SocketStatusViewState = initialState

    private val router by routerHolder

    fun back() {
        router.openMenu()
    }

    // Stored events are shown newest first.
    private fun reduceEvents(handler: SocketHandler, state: SocketStatusViewState) =
        state.copy(
            status = handler.status(),
            connectionParams = handler.connectionParams(),
            jsonEvents = handler.events().reversed(),
        )

    /**
     * Prepends the new event: a shown list [c, b, a] plus event d gives [d, c, b, a].
     */
    private fun applyTriple(
        triple: Triple<SocketConnectionStatus, Map<String, String>, SocketEvent>,
        state: SocketStatusViewState,
    ): SocketStatusViewState =
        state.copy(
            status = triple.first,
            connectionParams = triple.second,
            jsonEvents = listOf(triple.third) + currentState().jsonEvents,
        )
}
