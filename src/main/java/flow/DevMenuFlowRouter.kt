/*
 * Drives a developer-menu screen flow as a stack of serializable configurations, each turned into
 * a child component when it reaches the stack. The navigation methods push or pop entries on one
 * shared StackNavigation, and the child stack built from it calls createChild for each new
 * configuration, giving every screen the same DI component. Configurations carry only the
 * arguments a screen needs, such as a socket type or a network request, so the stack can be saved
 * and restored through its serializer. Without saved state the flow starts with the menu alone.
 */
package flow

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.decompose.value.Value
import di.DevMenuDIComponent
import httplogger.HttpLoggerComponent
import httploggerdetail.HttpLoggerDetailComponent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import menu.MenuComponent
import router.IDevMenuFlowRouter as DevMenuNavigation
import app.devmenu.network.NetworkRequest
import devmenu.DevMenuComponent as SocketAllComponent
import sockets.SocketType
import socketstate.SocketStateComponent
import socketstatus.SocketStatusComponent

internal class DevMenuFlowRouter(
  componentContext: ComponentContext,
  private val devMenuDIComponent: DevMenuDIComponent
) : DevMenuNavigation {
  /**
   * The single channel for navigation commands: every open method writes to it, and childStack is
   * the only reader.
   */
  private val configStore = StackNavigation<Configuration>()

  /**
   * handleBackButton lets the system back action pop the top entry. The serializer lets the stack
   * survive state saving, so every Configuration subtype, and the SocketType and NetworkRequest
   * values they hold, must stay serializable.
   */
  val childStack: Value<ChildStack<*, Child>> = componentContext.childStack(
    source = configStore,
    serializer = Configuration.serializer(),
    initialStack = { singletonStack(Configuration.Menu) },
    handleBackButton = true,
    childFactory = ::createChild
  )

  private fun createChild(
    configuration: Configuration,
    componentContext: ComponentContext
  ): Child {
    // The when covers the sealed Configuration exhaustively, so a new subtype without a branch
    // here fails to compile. Only HttpLoggerDetail and SocketStatus pass configuration data on to
    // their components.
    return when (configuration) {
      is Configuration.Menu -> Child.MenuChild(
        MenuComponent(
          componentContext = componentContext,
          devMenuDIComponent = devMenuDIComponent
        )
      )

      is Configuration.HttpLogger -> Child.HttpLoggerChild(
        HttpLoggerComponent(
          componentContext = componentContext,
          devMenuDIComponent = devMenuDIComponent
        )
      )

      is Configuration.HttpLoggerDetail -> Child.HttpLoggerDetailChild(
        HttpLoggerDetailComponent(
          componentContext = componentContext,
          devMenuDIComponent = devMenuDIComponent,
          networkRequest = configuration.networkRequest
        )
      )

      is Configuration.SocketState -> Child.SocketStateChild(
        SocketStateComponent(
          componentContext = componentContext,
          devMenuDIComponent = devMenuDIComponent
        )
      )

      is Configuration.SocketStatus -> Child.SocketStatusChild(
        SocketStatusComponent(
          componentContext = componentContext,
          devMenuDIComponent = devMenuDIComponent,
          socketType = configuration.socketType
        )
      )

      is Configuration.SocketAll -> Child.SocketAllChild(
        component = SocketAllComponent(
          componentContext = componentContext,
          devMenuDIComponent = devMenuDIComponent
        )
      )

      // Finish maps to an object with no component, so whoever observes childStack has to treat it
      // as the end of the flow.
      Configuration.Finish -> Child.Finished
    }
  }

  /**
   * Called from the initialStack lambda, so it is used only when no restored stack exists.
   */
  private fun singletonStack(configuration: Configuration): List<Configuration> =
    listOf(configuration)

  /**
   * Pushes instead of replacing, so the menu and earlier screens stay beneath Finish.
   */
  override fun openFinish() {
    configStore.push(Configuration.Finish)
  }

  // Pops the current screen, going back towards the menu.
  override fun openMenu() {
    // Removes exactly one entry: from HttpLoggerDetail opened over HttpLogger over Menu, one call
    // lands on HttpLogger, not on the menu.
    configStore.pop()
  }

  override fun openSocketStatus(type: SocketType) {
    // The socket type is stored in the configuration, so it is saved with the stack and handed to
    // SocketStatusComponent when the child is created.
    configStore.push(Configuration.SocketStatus(type))
  }

  override fun openHttpLogger() {
    configStore.push(Configuration.HttpLogger)
  }

  override fun openHttpLoggerDetail(networkRequest: NetworkRequest) {
    // The request travels inside the configuration, so it is serialized along with the rest of the
    // stack.
    configStore.push(Configuration.HttpLoggerDetail(networkRequest))
  }

  override fun openSocketState() {
    configStore.push(Configuration.SocketState)
  }

  override fun openSocketAll() {
    configStore.push(Configuration.SocketAll)
  }

  /**
   * Typed wrappers that let the UI choose a screen by its class; each holds the component built
   * for its configuration.
   */
  sealed interface Child {
    class MenuChild(
      val component: MenuComponent
    ) : Child

    class SocketStatusChild(val component: SocketStatusComponent) : Child

    class HttpLoggerChild(val component: HttpLoggerComponent) : Child

    class HttpLoggerDetailChild(val component: HttpLoggerDetailComponent) : Child

    class SocketStateChild(
      val component: SocketStateComponent
    ) : Child

    class SocketAllChild(
      val component: SocketAllComponent
    ) : Child

    object Finished : Child
  }

  /**
   * The SerialName strings are what saved stacks record, so Kotlin classes can be renamed or moved
   * freely, while changing these strings stops previously saved state from restoring.
   */
  @Serializable
  @SerialName("com.selvevan.grizzly.devmenu.component.DevMenuFlowRouter.Configuration")
  sealed class Configuration {
    @Serializable
    @SerialName("com.selvevan.grizzly.devmenu.component.DevMenuFlowRouter.Configuration.Menu")
    data object Menu : Configuration()

    @Serializable
    @SerialName("com.selvevan.grizzly.devmenu.component.DevMenuFlowRouter.Configuration.SocketStatus")
    data class SocketStatus(val socketType: SocketType) : Configuration()

    @Serializable
    @SerialName("com.selvevan.grizzly.devmenu.component.DevMenuFlowRouter.Configuration.HttpLogger")
    data object HttpLogger : Configuration()

    @Serializable
    @SerialName("com.selvevan.grizzly.devmenu.component.DevMenuFlowRouter.Configuration.HttpLoggerDetail")
    data class HttpLoggerDetail(val networkRequest: NetworkRequest) : Configuration()

    @Serializable
    @SerialName("com.selvevan.grizzly.devmenu.component.DevMenuFlowRouter.Configuration.SocketState")
    data object SocketState : Configuration()

    @Serializable
    @SerialName("com.selvevan.grizzly.devmenu.component.DevMenuFlowRouter.Configuration.SocketAll")
    data object SocketAll : Configuration()

    @Serializable
    @SerialName("com.selvevan.grizzly.devmenu.component.DevMenuFlowRouter.Configuration.Finish")
    data object Finish : Configuration()
  }
}
