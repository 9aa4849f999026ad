/*
 * Collects the view model's state into Compose state, so each new value recomposes the detail
 * screen.
 */
package devmenu.httplogger

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

@Composable
fun HttpLoggerDetailScreenContainer(
	viewModel: HttpLoggerDetailViewModel
) {
	val uiState by viewModel.state.collectAsState()
	// Keyed on viewModel, so the same callback reference survives recompositions and is rebuilt
	// only for a new view model.
	val onBack = remember(viewModel) { viewModel::onBack }

	HttpLoggerDetailScreen(
		viewState = uiState,
		onBack = onBack
	)
}
