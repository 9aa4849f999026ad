// Stand-in for the spanned grid layout manager library (not served): a RecyclerView.LayoutManager that places
// items of several lanes' width and length where FreeSpaceTracker finds room, and scrolls along one axis.
package com.selvevan.grizzly.spanned_grid

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * scrollToPosition is not overridden, so RecyclerView.scrollToPosition leaves the scroll where it
 * is, unlike the library's manager, which moves to that item.
 */
class SpannedGridLayoutManager(val orientation: Orientation, val laneSize: Int) : RecyclerView.LayoutManager() {

    enum class Orientation { VERTICAL, HORIZONTAL }

    fun interface SpanSizeLookup {
        fun getSpanSize(position: Int): SpanSize
    }

    private var spanSizeLookup: SpanSizeLookup? = null
    private var autoFit = false
    private var cellSize = 0
    private var scroll = 0
    private var rects = listOf<Rect>()

    fun setSpanSizeLookup(lookup: SpanSizeLookup) {
        spanSizeLookup = lookup
        requestLayout()
    }

    /** With autoFit the lane size in pixels follows the available space on every layout; without it the first one stays. */
    fun setAutoFit(autoFit: Boolean) {
        this.autoFit = autoFit
        requestLayout()
    }

    fun invalidateLayout() {
        rects = emptyList()
        requestLayout()
    }

    fun findFirstVisibleItemPosition(): Int =
        (0 until childCount).minOfOrNull { getPosition(getChildAt(it)!!) } ?: RecyclerView.NO_POSITION

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun canScrollVertically() = orientation == Orientation.VERTICAL

    override fun canScrollHorizontally() = orientation == Orientation.HORIZONTAL

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val tracker = FreeSpaceTracker(this, orientation)
        if (autoFit || cellSize == 0) cellSize = tracker.getLaneCount()
        rects = (0 until state.itemCount).map { position ->
            val span = spanSizeLookup?.getSpanSize(position) ?: SpanSize(1, 1)
            tracker.getRectForPosition(position, span).also { tracker.markOccupied(position, it) }
        }
        scroll = scroll.coerceIn(0, maxScroll())
        fill(recycler)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) = scrollBy(dy, recycler)

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) = scrollBy(dx, recycler)

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler): Int {
        val consumed = (scroll + delta).coerceIn(0, maxScroll()) - scroll
        scroll += consumed
        fill(recycler)
        return consumed
    }

    private fun visibleLength() =
        if (orientation == Orientation.VERTICAL) height - paddingTop - paddingBottom else width - paddingLeft - paddingRight

    private fun maxScroll() = ((rects.maxOfOrNull { if (orientation == Orientation.VERTICAL) it.bottom else it.right } ?: 0) * cellSize - visibleLength()).coerceAtLeast(0)

    /** Lays out the items whose rect falls in the visible window; rects are in lanes, the tracker's units. */
    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val vertical = orientation == Orientation.VERTICAL
        rects.forEachIndexed { position, rect ->
            val left = paddingLeft + rect.left * cellSize - if (vertical) 0 else scroll
            val top = paddingTop + rect.top * cellSize - if (vertical) scroll else 0
            val right = left + rect.width() * cellSize
            val bottom = top + rect.height() * cellSize
            if (right > 0 && bottom > 0 && left < width && top < height) {
                val view: View = recycler.getViewForPosition(position)
                addView(view)
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(bottom - top, View.MeasureSpec.EXACTLY)
                )
                layoutDecorated(view, left, top, right, bottom)
            }
        }
    }
}
