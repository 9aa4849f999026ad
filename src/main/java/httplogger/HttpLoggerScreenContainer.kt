/*
 * Connects HttpLoggerViewModel to HttpLoggerScreen: collected view state drives recomposition, and
 * user actions are forwarded to the view model.
 */
package httplogger

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun HttpLoggerScreenContainer(viewModel: HttpLoggerViewModel) {
    val state by viewModel.viewState().collectAsState()
    HttpLoggerScreen(
        viewState = state,
        onHttpLoggerDetail = viewModel::onHttpLoggerDetail,
        onBack = viewModel::onBack,
    )
}
