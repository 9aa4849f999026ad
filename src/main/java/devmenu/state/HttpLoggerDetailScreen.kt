package devmenu.state

import navigation.ScreenParent
import devmenu.httplogger.HttpLoggerDetailState
import devmenu.httplogger.HttpLoggerDetailViewModel
import viewmodel.RegistryOwner
import viewmodel.ViewModelRegistry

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
        get() = registry.provide("com.selvevan.grizzly.devmenu.ui.screens.http_logger_detail.HttpLoggerDetailViewModel") {
            createDetailViewModel(this)
        }

    private fun createDetailViewModel(hostScreen: HttpLoggerDetailScreen): HttpLoggerDetailViewModel {
        // The view model is built from this screen's initial state and its parent's repository.
        return HttpLoggerDetailViewModel(
            initialState = hostScreen.initialState,
            repository = hostScreen.parent.repository
        )
    }
}
