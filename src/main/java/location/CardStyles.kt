/*
 * Builds a new GradientDrawable on each call and sets it as the view's background, so no two views
 * share one drawable's mutable state. applyRoundedBackground is apply with no stroke, gradient or
 * elevation.
 */
package location

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Filled, rounded backgrounds for cards, chips and panels (a GradientDrawable set on the view).
 * Corner radii left at 0 take the common radius; a stroke is drawn only when its colour is given.
 */
object CardStyles {
    @JvmStatic
    fun apply(
        view: View, color: Int, strokeColor: Int?, radius: Float,
        topLeftRadius: Float, topRightRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float,
        strokeWidth: Float?, dashWidth: Float?, dashGap: Float?,
        startColor: Int?, centerColor: Int?, endColor: Int?, elevation: Float?
    ) {
        val background = GradientDrawable()
        // A gradient needs both end colours. The centre colour is optional, so listOfNotNull gives
        // two or three colours, and color is then unused.
        if (startColor != null && endColor != null) {
            background.colors = listOfNotNull(startColor, centerColor, endColor).toIntArray()
        } else {
            background.setColor(color)
        }
        // Any non-zero corner switches to per-corner radii, where the zero corners stay square and
        // radius is ignored: topLeftRadius 8 with the rest 0 rounds only the top-left corner.
        if (topLeftRadius == 0f && topRightRadius == 0f && bottomLeftRadius == 0f && bottomRightRadius == 0f) {
            background.cornerRadius = radius
        } else {
            // GradientDrawable takes x and y radius pairs clockwise from the top-left, so
            // bottom-right comes before bottom-left.
            background.cornerRadii = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
        }
        // The width is cut to whole pixels (1.9f draws 1), and a zero dash width draws a solid
        // line.
        if (strokeColor != null) background.setStroke((strokeWidth ?: 1f).toInt(), strokeColor, dashWidth ?: 0f, dashGap ?: 0f)
        elevation?.let { view.elevation = it }
        view.background = background
    }

    @JvmStatic
    fun applyRoundedBackground(
        view: View, color: Int, topLeftRadius: Float = 0f, topRightRadius: Float = 0f,
        bottomLeftRadius: Float = 0f, bottomRightRadius: Float = 0f
    ) = apply(view, color, null, 0f, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius,
        null, null, null, null, null, null, null)
}
