/*
 * Builds the review view model from the parent scope's dependencies. Because an instance keeper
 * holds it, the keeper's teardown reaches onDestroy, which passes it on to the view model. The
 * KClass extension allows ReviewInProgressDIComponent::class.create(...).
 */
package reviewdi

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import di.AuthDIComponent
import reviewstate.ReviewInProgressState
import reviewstate.ReviewInProgressViewModel
import kotlin.reflect.KClass

/** DI scope of the review screen: its view model, destroyed with it. */
class ReviewInProgressDIComponent(parent: AuthDIComponent, initialState: ReviewInProgressState) : InstanceKeeper.Instance {
    val viewModel = ReviewInProgressViewModel(initialState, parent.dependencies())

    override fun onDestroy() = viewModel.onDestroy()
}

fun KClass<ReviewInProgressDIComponent>.create(parent: AuthDIComponent, initialState: ReviewInProgressState) =
    ReviewInProgressDIComponent(parent, initialState)
