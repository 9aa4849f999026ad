/*
 * Builds a full DrawableRequest from the target's drawable, the state's request and center path,
 * the radius and the visibility flags. It then animates the request for a timed state or shows it
 * for a static one.
 */
package drawable.overlay

import request.DrawableRequest
import overlaystate.OverlayState
import overlaystate.StaticOverlay
import overlaystate.TimedOverlay

class DrawableUpdate : OverlayJob {

    /**
     * Must be set before apply, which otherwise throws UninitializedPropertyAccessException; the
     * same holds for state.
     */
    private lateinit var target: DrawableTarget

    private lateinit var state: OverlayState

    var radius: Int = 0
        private set

    var visible: Boolean = false
        private set

    override fun apply() {
        val request = DrawableRequest(
            target.drawable,
            state.toRequest(),
            state.center.toPath(),
            radius,
            // Only a timed overlay that is already dismissed turns this off
            (state as? TimedOverlay)?.isDismissed != true,
            visible
        )

        when (state) {
            is TimedOverlay -> target.animate(request)
            is StaticOverlay -> target.show(request)
        }

    }
}
