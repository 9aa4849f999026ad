/*
 * showTorsaVik builds the DI scope and flow router once, mirrors the router's child slot into
 * Compose state, and lets TorsaVikStep choose the composable for the active child. Most steps
 * reuse TorsaVikMessageScreen with a title, a text, an optional picture and a list of
 * label-to-action buttons; the two camera steps and the document review have screens of their own.
 * Button actions go to the step's own view model, to the router, or straight to the flow's exit.
 */
package torsavik

import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.auth.domain.enums.ReviewInProgressTypes
import app.auth.torsavik.TorsaVikFlowRouter
import app.auth.torsavik.TorsaVikFlowRouter.Child
import app.selfie.camera.TorsaVikSelfieCameraScreen
import app.ui.dimens.Dimens
import com.arkivanov.decompose.defaultComponentContext
import com.bumptech.glide.Glide
import com.selvevan.grizzly.R
import di.AuthDIComponent
import torsavik.documentcamera.DocumentCameraScreen
import java.io.File

/** The age check: its flow router, built once for the activity, and the screen of its top step. */
@Composable
fun showTorsaVik(args: TorsaVikArgs) {
    // The cast needs a ComponentActivity host, whose default component context the router is built
    // on.
    val activity = LocalContext.current as ComponentActivity
    // remember keeps one router across recompositions. di.router is assigned after construction
    // because the router itself needs di.
    val router = remember {
        val di = AuthDIComponent(args)
        TorsaVikFlowRouter(activity.defaultComponentContext(), di, args.verificationStatus, args.rejectionReason)
            .also { di.router = it }
    }
    // Seeded with the current value so the first frame already has a step before the subscription
    // below starts.
    val stack = remember { mutableStateOf(router.childSlot.value) }
    DisposableEffect(router) {
        // Each router change replaces the state and recomposes. The subscription is cancelled when
        // this composable leaves or the router changes.
        val subscription = router.childSlot.subscribe { stack.value = it }
        onDispose { subscription.cancel() }
    }
    TorsaVikStep(stack.value.active.instance, router, args)
}

@Composable
private fun TorsaVikStep(child: Child, router: TorsaVikFlowRouter, args: TorsaVikArgs) {
    // Given only to steps that allow going back. Verified, onboarding, review, both rejected steps
    // and the document guide receive no onBack, so they show no back arrow.
    val back = router::goBack
    // Each child type maps to exactly one screen. The ID-rejected step reads its reason straight
    // from currentState rather than collecting it, falling back to the generic text when the
    // reason is null, and it keeps whatever reason the state had at composition.
    when (child) {
        // Only this step exits with true; the onboarding and ID-rejected exits pass false.
        Child.VerifiedChild -> TorsaVikMessageScreen(
            R.string.age_check_verified_title, R.string.age_check_verified_text,
            actions = listOf(R.string.age_check_continue to { args.exit(true) }),
        )
        is Child.OnboardingChild -> TorsaVikMessageScreen(
            R.string.age_check_onboarding_title, R.string.age_check_onboarding_text,
            actions = listOf(R.string.age_check_start to router::showGuide, R.string.age_check_exit to { args.exit(false) }),
        )
        is Child.GuideChild -> TorsaVikMessageScreen(
            R.string.age_check_guide_title, R.string.age_check_guide_text, back,
            actions = listOf(R.string.age_check_continue to router::showGestureGuide),
        )
        is Child.GestureGuideChild -> {
            // The collected state drives the spinner, the error text and the guide picture loaded
            // from guideUrl; a new state recomposes this step.
            val state by child.component.viewModel.uiState().collectAsState()
            TorsaVikMessageScreen(
                R.string.age_check_gesture_title, R.string.age_check_gesture_text, back, state.busy, state.error,
                state.guideUrl, listOf(R.string.age_check_take_selfie to child.component.viewModel::takeSelfie),
            )
        }
        is Child.SelfieCameraChild -> TorsaVikSelfieCameraScreen(child.component.viewState, child.component::onCaptured, back)
        is Child.SelfieConfirmChild -> {
            val viewModel = child.component.viewModel
            val state by viewModel.uiState().collectAsState()
            // The captured selfie is shown from its file path, and submit and retake both disable
            // while busy.
            TorsaVikMessageScreen(
                R.string.age_check_selfie_confirm_title, R.string.age_check_selfie_confirm_text, back, state.busy, state.error,
                File(state.path), listOf(R.string.age_check_submit to viewModel::submit, R.string.age_check_retake to viewModel::retake),
            )
        }
        is Child.ReviewInProgressChild -> {
            val viewModel = child.component.getReviewInProgressComponent()
            // The ID type shows the ID review text; any other type shows the selfie text. Refresh
            // and exit go to the same view model.
            val state by viewModel.uiState().collectAsState()
            TorsaVikMessageScreen(
                R.string.age_check_review_title,
                if (state.type == ReviewInProgressTypes.ID) R.string.age_check_review_id else R.string.age_check_review_selfie,
                busy = state.busy, error = state.error,
                actions = listOf(R.string.age_check_refresh to viewModel::refresh, R.string.age_check_exit to viewModel::exit),
            )
        }
        is Child.SelfieRejectedChild -> TorsaVikMessageScreen(
            R.string.age_check_selfie_rejected_title, R.string.age_check_selfie_rejected_text,
            actions = listOf(
                R.string.age_check_try_again to child.component.authComponent::tryAgain,
                R.string.age_check_use_id to child.component.authComponent::useId,
            ),
        )
        is Child.IdRejectedChild -> TorsaVikMessageScreen(
            R.string.age_check_id_rejected_title,
            child.component.flowComponent.currentState.reasonType?.text ?: R.string.age_check_id_rejected_text,
            actions = listOf(R.string.age_check_try_again to child.component.flowComponent::tryAgain, R.string.age_check_exit to { args.exit(false) }),
        )
        is Child.DocumentGuideChild -> TorsaVikMessageScreen(
            R.string.age_check_document_guide_title, R.string.age_check_document_guide_text,
            actions = listOf(R.string.age_check_take_photo to child.component.viewModel::takePhoto),
        )
        is Child.DocumentCameraChild -> DocumentCameraScreen(child.component.viewState, router::showDocumentCameraReview, back)
        is Child.DocumentCameraReviewChild -> TorsaVikDocumentCameraReviewScreenContainer(child.component.viewModel)
    }
}

/** One step of the age check: a title, a text, an optional picture (URL or file) and its buttons. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TorsaVikMessageScreen(
    title: Int,
    text: Int,
    onBack: (() -> Unit)? = null,
    busy: Boolean = false,
    error: Boolean = false,
    image: Any? = null,
    actions: List<Pair<Int, () -> Unit>>,
) {
    // The top bar has an empty title and shows a back arrow only when onBack is given.
    Scaffold(topBar = {
        TopAppBar(title = {}, navigationIcon = {
            if (onBack != null) IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
        })
    }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(Dimens.contentPadding).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(Dimens.contentPadding),
        ) {
            Text(stringResource(title), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(text), style = MaterialTheme.typography.bodyLarge)
            if (image != null) {
                // The ImageView is created once, fills the width at a fixed 240dp height, and
                // keeps the picture's aspect ratio. Glide loads into it from either the URL string
                // or the File the steps pass.
                AndroidView({ ImageView(it).apply { adjustViewBounds = true } }, Modifier.fillMaxWidth().height(240.dp)) {
                    Glide.with(it).load(image).into(it)
                }
            }
            // The error line sits below the picture and above the buttons.
            if (error) Text(stringResource(R.string.age_check_error), color = MaterialTheme.colorScheme.error)
            if (busy) CircularProgressIndicator()
            // Buttons keep the list's order and are all disabled while busy, so a request can't be
            // started twice from this screen.
            actions.forEach { (label, action) ->
                Button(onClick = action, enabled = !busy, modifier = Modifier.fillMaxWidth()) { Text(stringResource(label)) }
            }
        }
    }
}
