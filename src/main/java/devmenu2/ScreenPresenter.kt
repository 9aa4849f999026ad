/*
 * A base presenter that holds the component and the initial socket state; when the instance keeper
 * destroys it, it clears whatever view model createViewModel returns.
 */
package devmenu2

import di.DevMenuDIComponent as DevMenuComponent
import app.devmenu.socket.SocketAllViewModel
import app.devmenu.socket.SocketAllViewState
import com.arkivanov.essenty.instancekeeper.InstanceKeeper.Instance as DestroyCallback

abstract class ScreenPresenter(
    val parent: DevMenuComponent,
    protected val initialState: SocketAllViewState
): DestroyCallback {

  override fun onDestroy() {
    createViewModel().clear()
  }

  abstract fun createViewModel(): SocketAllViewModel

}
