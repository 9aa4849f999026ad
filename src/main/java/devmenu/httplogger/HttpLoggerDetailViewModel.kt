/*
 * The detail screen's state stays at the request it was opened with, since nothing here updates
 * the flow, and back navigation goes through the router read from the holder.
 */
package devmenu.httplogger

import app.mvi.ScopedViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import navigation.RouterHolder
import router.IDevMenuFlowRouter

class HttpLoggerDetailViewModel(
    initialState: HttpLoggerDetailState,
    routerHolder: RouterHolder<IDevMenuFlowRouter>,
) : ScopedViewModel() {
    private val router by routerHolder

    val state: StateFlow<HttpLoggerDetailState> = MutableStateFlow(initialState)

    fun onBack() {
        router.openMenu()
    }
}
