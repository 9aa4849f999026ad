/*
 * Builds the detail screen for one request, taking its view model from DevScreen's create helper
 * with a state made from that request.
 */
package httploggerdetail

import app.devmenu.network.NetworkRequest
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import devmenu.httplogger.HttpLoggerDetailState
import devmenu.state.DevScreen
import devmenu.state.create
import di.DevMenuDIComponent

/** One logged request with its answer. */
class HttpLoggerDetailComponent(
    componentContext: ComponentContext,
    devMenuDIComponent: DevMenuDIComponent,
    networkRequest: NetworkRequest,
) : ComponentContext by componentContext {
    /**
     * When the component is recreated, the kept instance is reused and the lambda does not run, so
     * the networkRequest passed in then is not read again.
     */
    val viewModel = instanceKeeper.getOrCreate {
        DevScreen::class.create(devMenuDIComponent, HttpLoggerDetailState(networkRequest))
    }.viewModel
}
