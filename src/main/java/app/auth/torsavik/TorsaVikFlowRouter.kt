/*
 * Drives a screen-by-screen ID and selfie check as a Decompose child stack. Each FlowRouter method
 * rewrites the list of Configuration values held by relay, and childSlot turns every configuration
 * into a Child through createChild. The first stack comes from the state passed in, so a returning
 * user can start on a rejection, review or document screen. Some methods push onto the current
 * history and others replace it, which decides where back navigation leads.
 */
package app.auth.torsavik

import di.AuthDIComponent
import app.auth.FlowRouter
import verification.TorsaVikState
import verification.RejectionReasonType as RejectionReasonTypes
import app.auth.domain.enums.ReviewInProgressTypes
import app.auth2.AuthFlowComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.router.stack.childStack
import app.review.ReviewInProgressComponent
import app.selfie.SelfieConfirmComponent
import app.selfie.SelfieCameraComponent
import app.selfie.SelfieRejectedComponent
import kotlinx.serialization.Serializable

/**
 * rejectionState and rejectionReason are read only by initialConfigs when the stack is first
 * built. rejectionReason matters only for ID_REJECTED, and later navigation ignores both.
 */
internal class TorsaVikFlowRouter(
    componentContext: ComponentContext,
    private val authDIComponent: AuthDIComponent,
    private val rejectionState: TorsaVikState?,
    private val rejectionReason: RejectionReasonTypes?
) : FlowRouter {
    // Setup
    private val relay = StackNavigation<Configuration>()
    /**
     * The last entry is the visible screen. initialStack is used only when there is no saved
     * stack; otherwise the serialized configurations are restored and rebuilt through createChild.
     * With handleBackButton set, system back pops the top entry only while more than one remains.
     */
    val childSlot: Value<ChildStack<*, Child>> = componentContext.childStack(
        source = relay,
        serializer = Configuration.serializer(),
        initialStack = { initialConfigs() },
        handleBackButton = true,
        childFactory = ::createChild
    )

    // Child Configuration
    @Serializable
    sealed class Configuration {
        // Every subtype must stay @Serializable with serializable fields, because
        // Configuration.serializer() writes the whole stack into saved state. Data classes and
        // data objects also give the value equality Decompose uses to compare entries.
        @Serializable
        data class ReviewInProgress(val reviewInProgressType: ReviewInProgressTypes): Configuration()
        @Serializable
        data object SelfieRejected: Configuration()
        @Serializable
        data object Verified: Configuration()
        @Serializable
        data class IdRejected(val rejectionReasonType: RejectionReasonTypes?): Configuration()
        // The same three values are copied into TorsaVikSelfieConfirm, together with the captured
        // file path.
        @Serializable
        data class TorsaVikSelfieCamera(val sasUrl: String, val photoId: Int, val userGuidePhotoUrl: String): Configuration()
        @Serializable
        data class TorsaVikSelfieConfirm(
            val sasUrl: String,
            val photoId: Int,
            val userGuidePhotoUrl: String,
            val mySelfieAbsolutePath: String
        ): Configuration()
        @Serializable
        data object TorsaVikOnboarding: Configuration()
        @Serializable
        data object TorsaVikGuide: Configuration()
        @Serializable
        data object TorsaVikGestureGuide: Configuration()
        @Serializable
        data object TorsaVikDocumentCamera: Configuration()
        // Only the path string is saved with the stack, not the file it names.
        @Serializable
        data class TorsaVikDocumentCameraReview(val myIdAbsolutePath: String): Configuration()
        @Serializable
        data object TorsaVikDocumentGuide: Configuration()
    }

    // Child Instances
    sealed interface Child {
        /**
         * Carries no component, so createChild leaves the ComponentContext for this entry unused.
         */
        object VerifiedChild: Child
        class ReviewInProgressChild(val component: ReviewInProgressComponent): Child
        class SelfieRejectedChild(val component: SelfieRejectedComponent): Child
        /**
         * The ID rejection screen is backed by AuthFlowComponent, which is given the rejection
         * reason from its configuration.
         */
        class IdRejectedChild(val component: AuthFlowComponent): Child
        class SelfieCameraChild(val component: SelfieCameraComponent): Child
        class SelfieConfirmChild(val component: SelfieConfirmComponent): Child
        class OnboardingChild(val component: DeprecatedOnboardingComponent): Child
        class GuideChild(val component: DeprecatedGuideComponent): Child
        class GestureGuideChild(val component: DeprecatedGestureGuideComponent): Child
        class DocumentCameraChild(val component: DeprecatedDocumentCameraComponent): Child
        class DocumentCameraReviewChild(val component: DeprecatedDocumentCameraReviewComponent): Child
        class DocumentGuideChild(val component: DeprecatedDocumentGuideComponent): Child
    }

    // The starting stack depends on the current age assurance state
    private fun initialConfigs(): List<Configuration> {
        // A null state, or any state not listed here, starts the flow from onboarding.
        return when(rejectionState) {
            // Each branch yields a single entry, so back on the first screen is not handled by
            // this stack. For example, ID_UNDER_REVIEW gives [ReviewInProgress(ID)], while WAITING
            // gives the SELFIE variant.
            TorsaVikState.ID_REJECTED -> listOf(Configuration.IdRejected(rejectionReason))
            TorsaVikState.SELFIE_REJECTED -> listOf(Configuration.SelfieRejected)
            TorsaVikState.ID_NEEDED -> listOf(Configuration.TorsaVikDocumentGuide)
            TorsaVikState.WAITING -> listOf(Configuration.ReviewInProgress(ReviewInProgressTypes.SELFIE))
            TorsaVikState.ID_UNDER_REVIEW -> listOf(Configuration.ReviewInProgress(ReviewInProgressTypes.ID))
            // Gives the same result as the else branch.
            TorsaVikState.AGE_ASSURANCE_REQUIRED -> listOf(Configuration.TorsaVikOnboarding)
            else -> listOf(Configuration.TorsaVikOnboarding)
        }
    }

    /**
     * Pushes rather than replaces, so earlier screens stay below Verified. The empty trailing
     * lambda is the completion callback, which every method here ignores.
     */
    override fun showVerified() {
        relay.navigate(transformer = { it + Configuration.Verified }) { _, _ -> }
    }

    /**
     * Replaces the whole stack, so back has nothing left in this stack to return to.
     * showSelfieRejected, showIdRejected, showOnboarding and showDocumentGuide behave the same
     * way.
     */
    override fun showReviewInProgress(reviewInProgressType: ReviewInProgressTypes) {
        relay.navigate(transformer = { listOf(Configuration.ReviewInProgress(reviewInProgressType)) }) { _, _ -> }
    }

    override fun showSelfieRejected() {
        relay.navigate(transformer = { listOf(Configuration.SelfieRejected) }) { _, _ -> }
    }

    override fun showIdRejected(rejectionReason: RejectionReasonTypes?) {
        relay.navigate(transformer = { listOf(Configuration.IdRejected(rejectionReason)) }) { _, _ -> }
    }

    /**
     * Pushes on top of the current stack. For example, [Onboarding, Guide, GestureGuide] becomes
     * four entries, and goBack returns to the gesture guide.
     */
    override fun showSelfieCamera(sasUrl: String, photoId: Int, userGuidePhotoUrl: String) {
        relay.navigate(transformer = { it + Configuration.TorsaVikSelfieCamera(sasUrl, photoId, userGuidePhotoUrl) }) { _, _ -> }
    }

    override fun showSelfieConfirm(
        sasUrl: String,
        photoId: Int,
        userGuidePhotoUrl: String,
        mySelfieAbsolutePath: String
    ) {
        // Pushed above the camera entry, so going back from confirm lands on the camera with the
        // same URL, id and guide photo values.
        relay.navigate(transformer = { it + Configuration.TorsaVikSelfieConfirm(sasUrl, photoId, userGuidePhotoUrl, mySelfieAbsolutePath) }) { _, _ -> }
    }

    override fun showOnboarding() {
        relay.navigate(transformer = { listOf(Configuration.TorsaVikOnboarding) }) { _, _ -> }
    }

    override fun showGuide() {
        relay.navigate(transformer = { it + Configuration.TorsaVikGuide }) { _, _ -> }
    }

    override fun showGestureGuide() {
        relay.navigate(transformer = { it + Configuration.TorsaVikGestureGuide }) { _, _ -> }
    }

    override fun showDocumentCamera() {
        relay.navigate(transformer = { it + Configuration.TorsaVikDocumentCamera }) { _, _ -> }
    }

    /**
     * For example, [DocumentGuide, DocumentCamera] becomes three entries with the review on top,
     * and goBack returns to the camera entry.
     */
    override fun showDocumentCameraReview(myIdAbsolutePath: String) {
        relay.navigate(transformer = { it + Configuration.TorsaVikDocumentCameraReview(myIdAbsolutePath) }) { _, _ -> }
    }

    override fun showDocumentGuide() {
        relay.navigate(transformer = { listOf(Configuration.TorsaVikDocumentGuide) }) { _, _ -> }
    }

    /**
     * The dropped entry's component is destroyed along with its ComponentContext, while the entry
     * beneath it keeps its existing instance.
     */
    override fun goBack() {
        // Removes the top screen. A stack with one entry is left as it is, and an empty stack
        // stays empty.
        relay.navigate(transformer = { if (it.size > 1) it.dropLast(1) else it }) { _, _ -> }
    }

    // Restarts the flow from the onboarding steps
    override fun resetConfigs() {
        // Builds all three entries at once, so the gesture guide is shown with the guide and
        // onboarding beneath it, and back steps through them in reverse. Any screens already in
        // the stack, such as a rejection screen, are discarded.
        relay.navigate(transformer = {
            listOf(
                Configuration.TorsaVikOnboarding,
                Configuration.TorsaVikGuide,
                Configuration.TorsaVikGestureGuide
            )
        }) { _, _ -> }
    }

    /**
     * Called by childStack for each configuration that enters the stack, including restored ones.
     * The when is exhaustive over the sealed Configuration, so adding a subtype fails to compile
     * until a branch is added here. Each component gets its entry's ComponentContext and the
     * shared authDIComponent.
     */
    private fun createChild(config: Configuration, componentContext: ComponentContext): Child {
        return when(config) {
            is Configuration.Verified -> Child.VerifiedChild
            is Configuration.IdRejected -> Child.IdRejectedChild(
                AuthFlowComponent(
                    componentContext = componentContext,
                    authFlowDIComponent = authDIComponent,
                    rejectionReasonType = config.rejectionReasonType,
                )
            )
            is Configuration.SelfieRejected -> Child.SelfieRejectedChild(
                SelfieRejectedComponent(
                    componentContext = componentContext,
                    authFlowDIComponent = authDIComponent
                )
            )
            is Configuration.ReviewInProgress -> Child.ReviewInProgressChild(
                ReviewInProgressComponent(
                    config.reviewInProgressType,
                    componentContext,
                    authDIComponent
                )
            )
            is Configuration.TorsaVikDocumentGuide -> Child.DocumentGuideChild(
                DeprecatedDocumentGuideComponent(
                    componentContext,
                    authDIComponent
                )
            )
            is Configuration.TorsaVikDocumentCamera -> Child.DocumentCameraChild(
                DeprecatedDocumentCameraComponent(
                    componentContext,
                    authDIComponent
                )
            )
            is Configuration.TorsaVikDocumentCameraReview -> Child.DocumentCameraReviewChild(
                DeprecatedDocumentCameraReviewComponent(
                    config.myIdAbsolutePath,
                    componentContext,
                    authDIComponent
                )
            )
            is Configuration.TorsaVikGuide -> Child.GuideChild(
                DeprecatedGuideComponent(
                    componentContext,
                    authDIComponent
                )
            )
            is Configuration.TorsaVikOnboarding -> Child.OnboardingChild(
                DeprecatedOnboardingComponent(
                    componentContext,
                    authDIComponent
                )
            )
            is Configuration.TorsaVikSelfieConfirm -> Child.SelfieConfirmChild(
                SelfieConfirmComponent(
                    sasUrl = config.sasUrl,
                    photoId = config.photoId,
                    userGuidePhotoUrl = config.userGuidePhotoUrl,
                    mySelfieAbsolutePath = config.mySelfieAbsolutePath,
                    componentContext = componentContext,
                    diComponent = authDIComponent
                )
            )
            is Configuration.TorsaVikSelfieCamera -> Child.SelfieCameraChild(
                SelfieCameraComponent(
                    sasUrl = config.sasUrl,
                    photoId = config.photoId,
                    userGuidePhotoUrl = config.userGuidePhotoUrl,
                    componentContext = componentContext,
                    diComponent = authDIComponent
                )
            )
            is Configuration.TorsaVikGestureGuide -> Child.GestureGuideChild(
                DeprecatedGestureGuideComponent(
                    componentContext,
                    authDIComponent
                )
            )
        }
    }
}
