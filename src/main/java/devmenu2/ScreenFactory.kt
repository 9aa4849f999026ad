/*
 * An extension on the ScreenPresenter class reference that always builds a SocketAllScreen; the
 * receiver itself is unused.
 */
package devmenu2

import di.DevMenuDIComponent as DevMenuComponent
import app.devmenu.socket.SocketAllViewState
import kotlin.reflect.KClass

object ScreenFactory {
    @JvmStatic
    fun KClass<ScreenPresenter>.create(
        parent: DevMenuComponent,
        initialState: SocketAllViewState
    ): ScreenPresenter {
        return SocketAllScreen(parent, initialState)
    }
}
