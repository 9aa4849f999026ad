/*
 * instanceKeeper.getOrCreate keeps one view model across configuration changes, so the list's
 * state outlives the component being recreated.
 */
package httplogger

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import di.DevMenuDIComponent

/** The list of the app's HTTP requests. */
class HttpLoggerComponent(
    componentContext: ComponentContext,
    devMenuDIComponent: DevMenuDIComponent,
) : ComponentContext by componentContext {
    val viewModel = instanceKeeper.getOrCreate { HttpLoggerViewModel(HttpLoggerViewState(), devMenuDIComponent.routerHolder) }
}
