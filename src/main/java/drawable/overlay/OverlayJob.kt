/*
 * A job applies an overlay, and a Factory builds one job per target and state, with DEFAULT making
 * a DrawableTask.
 */
package drawable.overlay

import overlaystate.OverlayState

interface OverlayJob {
    fun apply()

    interface Factory {
        fun create(target: DrawableTarget, state: OverlayState): OverlayJob

        companion object {
            @JvmField val DEFAULT: Factory = DrawableTask.DefaultFactory()
        }
    }
}
