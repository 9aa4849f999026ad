/*
 * A presenter that stores its SocketAllViewModel in its own instance registry. createViewModel
 * looks up a fixed key and calls buildViewModel only when that key has no entry, so repeated
 * calls, including the one in onDestroy, return the same instance.
 */
package devmenu2

import di.DevMenuDIComponent as DevMenuComponent
import app.devmenu.socket.SocketAllViewModel
import app.devmenu.socket.SocketAllViewState
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher as ComponentRegistry
import com.arkivanov.essenty.instancekeeper.getOrCreate
import components.RegistryOwner

class SocketAllScreen(parent: DevMenuComponent, initialState: SocketAllViewState) :
  ScreenPresenter(parent, initialState), RegistryOwner {
  override val registry: ComponentRegistry = ComponentRegistry()

  /**
   * The key must stay constant between calls, or a second view model would be created and the
   * first would never be cleared.
   */
  override fun createViewModel(): SocketAllViewModel = registry.getOrCreate(
      "com.selvevan.grizzly.devmenu.ui.screens.socket_all.SocketAllViewModel",
      { buildViewModel() }
  )

  private fun buildViewModel(): SocketAllViewModel {
    // Built from the initial state and the parent component's routerHolder.
    return SocketAllViewModel(initialState, parent.routerHolder)
  }
}
