/*
 * Base for dev-menu screens that InstanceKeeper retains; it keeps the parent component and initial
 * detail state, and clears the subclass's view model on destroy.
 */
package devmenu.state

import di.DevMenuDIComponent as ScreenParent
import devmenu.httplogger.HttpLoggerDetailState
import devmenu.httplogger.HttpLoggerDetailViewModel
import com.arkivanov.essenty.instancekeeper.InstanceKeeper

abstract class DevScreen(
  val parent: ScreenParent,
  initialState: HttpLoggerDetailState
) : InstanceKeeper.Instance {

    protected val initialState = initialState

    override fun onDestroy() {
        viewModel.clear()
    }

    abstract val viewModel: HttpLoggerDetailViewModel
}
