/*
 * Scales a horizontal RecyclerView's items down as they move away from the centre, and scrolls
 * smoothly so the target item lands in the centre. Scales are recomputed after every layout pass
 * and after every horizontal scroll step.
 */
package com.selvevan.grizzly.activity.discreet_app_icon

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CenterZoomLayoutManager(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * The largest shrink: items at or beyond the zoom range end up at 0.85.
     */
    private val scaleDelta = 0.15f

    /**
     * Scaling reaches its minimum at 90% of half the list width from the centre.
     */
    private val zoomRangeRatio = 0.9f

    // Scales each child down the further its center is from the center of the list
    private fun updateChildScales() {
        val centerX = width / 2f
        val scaleStart = 1f
        val scaleEnd = (1f - scaleDelta)
        val zoomRange = (centerX * zoomRangeRatio)
        for (i in 0 until childCount) {
            val child = getChildAt(i)!!
            val childCenterX = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            // Linear interpolation capped at zoomRange. With width 1000, centerX is 500 and
            // zoomRange is 450. A child centred at 275 is 225 away, giving 1 − 0.15 × 0.5 = 0.925.
            // A child 450 or more away gets 0.85.
            val scale = scaleStart + (scaleEnd - scaleStart) * (zoomRange.coerceAtMost(abs(centerX - childCenterX)) - 0f) / (zoomRange - 0f)
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    /**
     * Scales are updated only for horizontal lists, because the calculation uses x positions.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrollResult = super.scrollHorizontallyBy(dx, recycler, state)
        if (orientation == RecyclerView.HORIZONTAL) {
            updateChildScales()
        }
        return scrollResult
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val linearSmoothScroller = CenterSmoothScroller(recyclerView.context).apply { targetPosition = position }
        startSmoothScroll(linearSmoothScroller)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        updateChildScales()
    }

    // Smooth scroller that brings the target item to the center of the list
    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Returns the shift that lines up the view's centre with the box's centre. With a box
            // of 0–1000 and a view at 100–300, the result is 500 − 200 = 300. snapPreference is
            // ignored.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }

        /**
         * Uses 100 ms per inch, so at 400 dpi the scroll takes 0.25 ms per pixel.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 100f / displayMetrics.densityDpi
    }
}
