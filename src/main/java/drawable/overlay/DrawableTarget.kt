/*
 * An overlay target that also exposes a drawable, which may be null.
 */
package drawable.overlay

import android.graphics.drawable.Drawable
import overlaytarget.OverlayTarget

interface DrawableTarget : OverlayTarget {
    val drawable: Drawable?
}
