/*
 * Applies a status bar colour and icon style through the system UI controller and keeps it
 * applied. A DisposableEffect registers a lifecycle observer that reapplies the style on each
 * resume and removes the observer on disposal. A SideEffect reapplies the style after every
 * successful composition. Nothing is applied while the system dark theme is active.
 */
package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun SetStatusBarStyle(
    darkIcons: Boolean = false,
    color: Color = Color.Transparent,
    navigationBar: Boolean = true
) {
    // The status bar is left untouched while the system dark theme is active
    if (isSystemInDarkTheme()) return
    val controller = rememberSystemUiController()
    val owner = LocalLifecycleOwner.current
    // The effect is keyed on owner and darkIcons only. A new owner or a new icon setting disposes
    // the old observer and binds a fresh one.
    DisposableEffect(owner, darkIcons) {
        bindLifecycleObserver(owner, controller, color, darkIcons, this)
    }
    // Runs after each successful composition, so the current colour is applied even when the
    // effect above is not restarted.
    SideEffect {
        refreshStatusBar(controller, color, darkIcons)
    }
}

private fun bindLifecycleObserver(
    owner: LifecycleOwner,
    controller: SystemUiController,
    color: Color,
    darkIcons: Boolean,
    scope: DisposableEffectScope
): LifecycleDisposable {
    // The observer keeps the colour and icon setting passed to this call.
    val observer = LifecycleEventObserver { source, event ->
        onLifecycleEvent(controller, color, darkIcons, source, event)
    }
    owner.lifecycle.addObserver(observer)
    controller.setStatusBarColor(color, darkIcons)
    // Returned as the effect's result, so disposing the effect removes the observer.
    return LifecycleDisposable(owner, observer)
}

// Reapplies the style on resume, since other screens may have changed it
private fun onLifecycleEvent(
    controller: SystemUiController,
    color: Color,
    darkIcons: Boolean,
    source: LifecycleOwner,
    event: Lifecycle.Event
) {
    if (event == Lifecycle.Event.ON_RESUME) {
        controller.setStatusBarColor(color, darkIcons)
    }
}

private fun refreshStatusBar(controller: SystemUiController, color: Color, darkIcons: Boolean) {
    controller.setStatusBarColor(color, darkIcons)
}
