/*
 * Wires a review-in-progress screen into a Decompose component. It restores a
 * ReviewInProgressState from saved state, or seeds one from the given type. It then builds a DI
 * component that holds that state and is kept in the instance keeper, and exposes the view model
 * that component provides.
 */
package app.review

import di.AuthDIComponent as AuthFlowDIComponent
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import reviewdi.ReviewInProgressDIComponent
import reviewdi.create
import reviewstate.ReviewInProgressState
import reviewstate.ReviewInProgressViewModel
import app.auth.domain.enums.ReviewInProgressTypes as ReviewInProgressType
import savedstate.savedState

internal class ReviewInProgressComponent(
    reviewInProgressType: ReviewInProgressType,
    componentContext: ComponentContext,
    authFlowDIComponent: AuthFlowDIComponent
) : ComponentContext by componentContext {
    companion object

    // The lambda supplies the view model's current state whenever the state is saved
    private val reviewInProgressState: ReviewInProgressState = savedState(
        "REVIEW_IN_PROGRESS_SAVED_STATE", ReviewInProgressState(reviewInProgressType),
        ReviewInProgressState.serializer(),
        ReviewInProgressState.serializer()
    ) { inProgressComponent.currentState }

    /**
     * getOrCreate returns the instance already stored in the instance keeper if there is one. In
     * that case the lambda does not run, so the restored state is passed in only when the DI
     * component is first created.
     */
    private val authFlowComponent = instanceKeeper.getOrCreate {
        ReviewInProgressDIComponent::class.create(authFlowDIComponent, reviewInProgressState)
    }

    private val inProgressComponent: ReviewInProgressViewModel = authFlowComponent.viewModel

    /**
     * Returns the same view model instance on every call.
     */
    fun getReviewInProgressComponent(): ReviewInProgressViewModel {
        return inProgressComponent
    }
}
