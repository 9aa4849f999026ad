/*
 * Backs the developer menu: navigation calls go straight to the router, while a logcat capture
 * reads text on the IO dispatcher and stores it in the state, and clearLogCat removes it again.
 */
package devmenu.menu

import app.mvi.StateViewModel
import navigation.RouterHolder as ComponentFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.RuntimeCommandRepository
import router.IDevMenuFlowRouter

internal class MenuViewModel(
    private val initialState: MenuViewState,
    routerHolder: ComponentFlags<IDevMenuFlowRouter>,
    private val runtimeCommandRepository: RuntimeCommandRepository,
) : StateViewModel<MenuViewState>() {

    /**
     * The router is read through routerHolder's getValue on every access.
     */
    private val router by routerHolder

    override fun createInitialState(): MenuViewState {
        return initialState
    }

    fun goBack() {
        router.openFinish()
    }

    fun showLogs() {
        router.openHttpLogger()
    }

    fun loadLogCat() {
        // The read runs off the main thread, and setState is called from that IO thread.
        scope.launch(Dispatchers.IO) {
            val logcat = runtimeCommandRepository.readLogCat()
            setState { copy(logCat = logcat) }
        }
    }

    fun clearLogCat() {
        setState { copy(logCat = null) }
    }

    fun navigateHome() {
        router.openSocketState()
    }
}
