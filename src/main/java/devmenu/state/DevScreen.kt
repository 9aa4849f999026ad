package devmenu.state

import navigation.ScreenParent
import devmenu.httplogger.HttpLoggerDetailState
import devmenu.httplogger.HttpLoggerDetailViewModel
import flags.ScreenFlags
import lifecycle.ScreenLifecycle

abstract class DevScreen(
  val parent: ScreenParent,
  initialState: HttpLoggerDetailState
) : ScreenLifecycle.Callbacks {

    companion object {
        @JvmField
        val FLAGS = HttpLoggerDetailState.FLAGS or ScreenFlags.VIEW_MODEL
    }

    protected val initialState = initialState

    /**
     * Clearing the view model on destroy releases it together with the screen.
     */
    override fun onDestroy() {
        viewModel.clear()
    }

    abstract val viewModel: HttpLoggerDetailViewModel
}
