/*
 * Loads stored network requests once when created, newest first, and publishes the list along with
 * a joined debug text. Navigation actions go through the flow router.
 */
package httplogger

import app.devmenu.data.NetworkRequestStorage
import app.devmenu.network.NetworkRequest
import viewmodel.BaseViewModel
import navigation.RouterHolder
import router.IDevMenuFlowRouter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class HttpLoggerViewModel(
    private val initialState: HttpLoggerViewState,
    routerHolder: RouterHolder<IDevMenuFlowRouter>
) : BaseViewModel<HttpLoggerViewState>() {
    /**
     * As a delegated property, the router is read from the holder through getValue on every
     * access.
     */
    private val router by routerHolder

    init {
        scope().launch {
            // The storage read and the string building run off the main thread.
            withContext(Dispatchers.IO) {
                // Newest requests first.
                val networkRequests = NetworkRequestStorage.getRequests().reversed()
                updateState {
                    copy(
                        networkRequests = networkRequests,
                        formattedNetworkRequests = networkRequests.joinToString("\n\n") { it.toDebugString() }
                    )
                }
            }
        }
    }

    /**
     * This state is shown until the background load updates it.
     */
    override fun createInitialState(): HttpLoggerViewState = initialState

    fun onBack() {
        router.openMenu()
    }

    fun onHttpLoggerDetail(networkRequest: NetworkRequest) {
        router.openHttpLoggerDetail(networkRequest)
    }
}
