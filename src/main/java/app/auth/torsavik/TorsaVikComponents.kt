/*
 * Builds the Decompose components for the age check's onboarding, guide and ID photo steps. Those
 * with a view model keep it in instanceKeeper, so a configuration change reuses it instead of
 * loading again. GestureGuideViewModel starts fetching the selfie upload address and guide photo
 * as soon as it is created. It then either hands them to the router or loads again.
 */
package app.auth.torsavik

import app.auth.TorsaVikViewModel
import app.auth.bodyOf
import app.auth.screens.BaseScreenComponent
import app.auth.screens.create
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import di.AuthDIComponent
import documentguide.DocumentGuideState
import kotlinx.coroutines.launch
import torsavik.TorsaVikDocumentCameraReviewViewModel
import torsavik.documentcamera.DocumentCameraViewState

// The age check's steps before the selfie and around the ID photo. The ones without a view model
// hand the router to their screens.

internal class DeprecatedOnboardingComponent(componentContext: ComponentContext, val di: AuthDIComponent) :
    ComponentContext by componentContext

internal class DeprecatedGuideComponent(componentContext: ComponentContext, val di: AuthDIComponent) :
    ComponentContext by componentContext

internal class DeprecatedGestureGuideComponent(componentContext: ComponentContext, di: AuthDIComponent) :
    ComponentContext by componentContext {
    val viewModel = instanceKeeper.getOrCreate { GestureGuideViewModel(di) }
}

internal class DeprecatedDocumentGuideComponent(componentContext: ComponentContext, di: AuthDIComponent) :
    ComponentContext by componentContext {
    /**
     * Only the component built from DocumentGuideState is kept; createScreen runs again each time
     * this component is constructed.
     */
    val viewModel = instanceKeeper.getOrCreate { BaseScreenComponent::class.create(di, DocumentGuideState) }.createScreen()
}

internal class DeprecatedDocumentCameraComponent(componentContext: ComponentContext, val di: AuthDIComponent) :
    ComponentContext by componentContext {
    val viewState = DocumentCameraViewState
}

internal class DeprecatedDocumentCameraReviewComponent(
    myIdAbsolutePath: String,
    componentContext: ComponentContext,
    di: AuthDIComponent,
) : ComponentContext by componentContext {
    val viewModel = instanceKeeper.getOrCreate { TorsaVikDocumentCameraReviewViewModel(myIdAbsolutePath, di) }
}

/**
 * The defaults describe loading: busy, no error, nothing fetched yet.
 */
data class GestureGuideState(
    val busy: Boolean = true,
    val error: Boolean = false,
    val sasUrl: String? = null,
    val photoId: Int = 0,
    val guideUrl: String? = null,
)

/** Gets from the server where the selfie goes and the gesture photo the user copies in it. */
internal class GestureGuideViewModel(deps: AuthDIComponent) : TorsaVikViewModel<GestureGuideState>(GestureGuideState(), deps) {
    init {
        load()
    }

    private fun load() {
        // Resets to busy first, so a retry clears an earlier error while the new request runs.
        state.value = GestureGuideState()
        scope.launch {
            val photo = bodyOf { api.generateSasVerificationUrl() }
            // Only the first image is used, and an empty list counts as a failure.
            val image = photo?.imageList?.firstOrNull()
            state.value = if (photo?.sasUrl != null && image != null) {
                GestureGuideState(false, false, photo.sasUrl, image.id.toInt(), image.imageUrl)
            } else {
                // Reached on a failed call, a missing sasUrl or no image, e.g. an answer with an
                // address but an empty image list.
                GestureGuideState(busy = false, error = true)
            }
        }
    }

    fun takeSelfie() {
        val s = currentState
        // With no address yet, whether still busy or failed, pressing loads again instead of
        // navigating. A missing guide URL is passed on as an empty string.
        if (s.sasUrl != null) router.showSelfieCamera(s.sasUrl, s.photoId, s.guideUrl.orEmpty()) else load()
    }
}
