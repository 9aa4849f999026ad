/*
 * Collects the view model's UI state as Compose state and passes its current value, with the view
 * model's submit, hide-error and back handlers, to the review screen.
 */
package torsavik

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState

@Composable
fun TorsaVikDocumentCameraReviewScreenContainer(viewModel: TorsaVikDocumentCameraReviewViewModel) {
    val state = viewModel.uiState().collectAsState()

    TorsaVikDocumentCameraReviewScreen(
        state = state.unwrapState(),
        onSubmitVerification = viewModel::onSubmitVerification,
        onHideInternalError = viewModel::hideGeneralError,
        onBack = viewModel::onBack
    )
}

private fun State<TorsaVikDocumentCameraReviewState>.unwrapState(): TorsaVikDocumentCameraReviewState {
    return value
}
