/*
 * Mirrors the store router's child stack into Compose state and draws the screen of the active
 * child. Each view model's methods are passed to its screen as callbacks.
 */
package devmenu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.devmenu.socket.SocketAllScreen
import devmenu.httplogger.HttpLoggerDetailScreenContainer
import devmenu.menu.MenuScreen
import devmenu.socketstate.SocketStateScreen
import devmenu.socketstatus.SocketStatusScreenContainer
import flow.DevMenuFlowRouter.Child
import httplogger.HttpLoggerScreenContainer

/** Shows the dev menu's screen on top of its navigation stack. */
@Composable
internal fun DevMenuScreen(store: DevMenuStore) {
    // Seeded with the current stack, so the first frame already shows the right screen. It is
    // keyed on store, so a new store starts from its own stack.
    val stack = remember(store) { mutableStateOf(store.router.childStack.value) }
    DisposableEffect(store) {
        // Each stack change replaces the state and triggers recomposition. The subscription is
        // cancelled when the composable leaves or the store changes.
        val cancellation = store.router.childStack.subscribe { stack.value = it }
        onDispose { cancellation.cancel() }
    }
    // Only the top of the stack is drawn; screens beneath it are not composed.
    when (val child = stack.value.active.instance) {
        is Child.MenuChild -> child.component.viewModel.let { viewModel ->
            val state by viewModel.stateFlow.collectAsState()
            MenuScreen(state, viewModel::showLogs, viewModel::loadLogCat, viewModel::clearLogCat, viewModel::navigateHome, viewModel::goBack)
        }
        is Child.HttpLoggerChild -> HttpLoggerScreenContainer(child.component.viewModel)
        is Child.HttpLoggerDetailChild -> HttpLoggerDetailScreenContainer(child.component.viewModel)
        is Child.SocketStateChild -> child.component.viewModel.let { viewModel ->
            val state by viewModel.stateFlow.collectAsState()
            SocketStateScreen(state, viewModel::openUserSocket, viewModel::openMessages, viewModel::disconnectAll, viewModel::onBack)
        }
        is Child.SocketStatusChild -> SocketStatusScreenContainer(child.component.viewModel)
        is Child.SocketAllChild -> child.component.devMenuStore.let { viewModel ->
            val state by viewModel.stateFlow.collectAsState()
            // This child's state and callbacks come from its devMenuStore rather than a viewModel.
            SocketAllScreen(state, viewModel::onClearLog, viewModel::onReset, viewModel::navigateBack)
        }
        // A finished flow draws nothing.
        Child.Finished -> Unit
    }
}
