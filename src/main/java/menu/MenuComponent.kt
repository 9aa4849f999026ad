/*
 * Delegates ComponentContext to the given context and keeps its view model in the instance keeper.
 */
package menu

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import devmenu.menu.MenuViewModel
import devmenu.menu.MenuViewState
import di.DevMenuDIComponent

/** The dev menu's first screen: HTTP logger, logcat saving and socket status. */
internal class MenuComponent(
    componentContext: ComponentContext,
    devMenuDIComponent: DevMenuDIComponent,
) : ComponentContext by componentContext {
    /**
     * getOrCreate builds the view model only on first access and returns the retained one
     * afterwards, so it outlives configuration changes.
     */
    val viewModel = instanceKeeper.getOrCreate {
        MenuViewModel(MenuViewState(), devMenuDIComponent.routerHolder, devMenuDIComponent.runtimeCommandRepository)
    }
}
