/*
 * Dev-menu screen that owns its own instance registry and creates the HTTP logger detail view
 * model there. Later viewModel reads under the same key return the stored instance instead of
 * building a new one.
 */
package devmenu.state

import di.DevMenuDIComponent as ScreenParent
import devmenu.httplogger.HttpLoggerDetailState
import devmenu.httplogger.HttpLoggerDetailViewModel
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher as ViewModelRegistry
import com.arkivanov.essenty.instancekeeper.getOrCreate
import components.RegistryOwner

class HttpLoggerDetailScreen(
  parent: ScreenParent,
  initialState: HttpLoggerDetailState
) : DevScreen(parent, initialState),
    RegistryOwner{

	override val registry = ViewModelRegistry()

	/**
	 * Looks up the detail view model in the registry by its class name, passing a factory for it
	 */
    override val viewModel: HttpLoggerDetailViewModel
        get() = registry.getOrCreate("com.selvevan.grizzly.devmenu.ui.screens.http_logger_detail.HttpLoggerDetailViewModel") {
            createDetailViewModel(this)
        }

    /**
     * Runs only when the registry has no entry for the key, wiring the screen's initial state and
     * the parent's routerHolder into the view model.
     */
    private fun createDetailViewModel(hostScreen: HttpLoggerDetailScreen): HttpLoggerDetailViewModel {
        return HttpLoggerDetailViewModel(
            initialState = hostScreen.initialState,
            routerHolder = hostScreen.parent.routerHolder
        )
    }
}
