/*
 * Shows socket events from two sources on a developer-menu screen. On start it loads both sources'
 * stored events newest-first, then puts each event from their merged live flows at the top.
 * onClearLog builds a text report of the shown events into eventsLog, and onReset sets it back to
 * null. All changes go through setState.
 */
package app.devmenu.socket

import app.mvi.StateViewModel
import app.socket.event.SocketEvent
import navigation.RouterHolder as ComponentFlags
import handlers.MessageSocketHandler as SocketEventLogSource
import handlers.UserSocketHandler as SocketEventSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import router.IDevMenuFlowRouter

class SocketAllViewModel(
    private val initialState: SocketAllViewState,
    routerHolder: ComponentFlags<IDevMenuFlowRouter>
) : StateViewModel<SocketAllViewState>() {

    /**
     * Taken from routerHolder by property delegation.
     */
    private val router: IDevMenuFlowRouter by routerHolder

    init {
        scope.launch(Dispatchers.Default) {
            // Loads the stored events before collecting, so live events that arrive later go on
            // top of them.
            setState(::withMergedEvents)

            // Subscribe to the events flow
            merge(
                SocketEventSource.eventFlow(),
                SocketEventLogSource.eventFlow()
            ).collect {
                // Putting each new event first keeps the list newest-first, e.g. [t5, t3] plus t7
                // becomes [t7, t5, t3].
                setState { copy(events = listOf(it) + state.events) }
            }
        }

    }

    override fun createInitialState(): SocketAllViewState {
        return initialState
    }

    fun navigateBack() {
        router.openMenu()
    }

    /* ==============================================================================================
    Actions
    ============================================================================================== */

    fun onClearLog() {
        setState(::withEventsLog)
    }

    fun onReset() {
        setState(::resetState)
    }

    /* ==============================================================================================
    Update state
    ============================================================================================== */

    private fun withMergedEvents(viewState: SocketAllViewState): SocketAllViewState {
        return viewState.copy(
            events = (SocketEventSource.events() + SocketEventLogSource.events()).sortedByDescending {
                it.timestamp
            },
        )
    }

    private fun withEventsLog(viewState: SocketAllViewState): SocketAllViewState {
        // Reads the current state's events; the events list itself is not changed.
        return viewState.copy(eventsLog = SocketEvent.run { state.events.buildReport() })
    }

    private fun resetState(viewState: SocketAllViewState): SocketAllViewState {
        // Only the report is dropped; events stay.
        return viewState.copy(eventsLog = null)
    }
}
