/*
 * Applies one overlay state to a drawable target: a timed state is animated and a static one is
 * shown, each with the request the state builds.
 */
package drawable.overlay

import overlaystate.OverlayState
import overlaystate.StaticOverlay
import overlaystate.TimedOverlay

class DrawableTask(
    private val target: DrawableTarget,
    private val state: OverlayState
) : OverlayJob {

    override fun apply() {
        // A state of neither type leaves the target untouched.
        when (state) {
            is TimedOverlay -> target.animate(
                state.toRequest()
            )

            is StaticOverlay -> target.show(
                state.toRequest()
            )
        }
    }

    class DefaultFactory : OverlayJob.Factory {
        override fun create(target: DrawableTarget, state: OverlayState): OverlayJob {
            return DrawableTask(target, state)
        }

        /**
         * All DefaultFactory instances count as equal, and hashCode agrees with this by using the
         * class's hash.
         */
        override fun equals(other: Any?): Boolean {
            return other is DefaultFactory
        }

        override fun hashCode(): Int {
            return DefaultFactory::class.java.hashCode()
        }
    }
}
