/*
 * Gives the screen the view model's state flow, collected as Compose state, along with a back
 * callback.
 */
package devmenu.socketstatus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember

@Composable
fun SocketStatusScreenContainer(viewModel: SocketStatusViewModel) {
    SocketStatusScreen(
        unwrapState(viewModel.stateFlow().collectAsState()),
        remember(viewModel) {
            {
                viewModel.back()
            }
        },
    )
}

private fun unwrapState(state: State<SocketStatusViewState>): SocketStatusViewState =
    state.value
