/*
 * Keeps the free area of a grid as a sorted list of rectangles that may overlap, starting from one
 * strip laneSize across and Int.MAX_VALUE along the scroll axis. getRectForPosition reuses a
 * recorded rectangle or takes the first free rectangle that fits the span at its top-left corner.
 * markOccupied then records the rectangle, indexes the position by its first and last line, and
 * carves the rectangle out of the free list. markOccupied must follow each new lookup, or the next
 * lookup returns the same spot.
 */
package com.selvevan.grizzly.spanned_grid

import android.graphics.Rect
import com.selvevan.grizzly.spanned_grid.SpannedGridLayoutManager.Orientation.HORIZONTAL
import com.selvevan.grizzly.spanned_grid.SpannedGridLayoutManager.Orientation.VERTICAL
import com.selvevan.grizzly.spanned_grid.SpanSize
import com.selvevan.grizzly.spanned_grid.intersects
import com.selvevan.grizzly.spanned_grid.touches

/**
 * This class tracks occupied and free spaces.
 * With this information LayoutManager can decide where to put an incoming item.
 */
open class FreeSpaceTracker(
    private val layoutManager: SpannedGridLayoutManager,
    private val orientation: SpannedGridLayoutManager.Orientation
) {

    /**
     * Vertical orders by top, then left, and horizontal by left, then top, so the free list reads
     * row by row or column by column.
     */
    private val rectComparator = Comparator<Rect> { freeRect, otherRect -> compareRects(freeRect, otherRect) }
    private fun compareRects(freeRect: Rect, otherRect: Rect): Int = if (when (orientation) {
        VERTICAL -> if (freeRect.top == otherRect.top) {
            freeRect.left < otherRect.left
        } else {
            freeRect.top < otherRect.top
        }
        HORIZONTAL -> if (freeRect.left == otherRect.left) {
            freeRect.top < otherRect.top
        } else {
            freeRect.left < otherRect.left
        }
    }) -1 else 1

    /**
     * Maps a line index along the scroll axis to the positions whose rectangle starts or ends on
     * that line.
     */
    private val lineOccupants = mutableMapOf<Int, MutableSet<Int>>()
    /**
     * Filled by markOccupied, so a position already placed keeps its rectangle instead of being
     * searched for again.
     */
    private val rectsByPosition = mutableMapOf<Int, Rect>()

    private val freeRects: MutableList<Rect> = mutableListOf<Rect>().apply {
        add(
            if (orientation == VERTICAL) {
                Rect(0, 0, layoutManager.laneSize, Int.MAX_VALUE)
            } else {
                Rect(0, 0, Int.MAX_VALUE, layoutManager.laneSize)
            }
        )
    }

    fun getItemsAt(lineWithSource: Int): Set<Int> = lineOccupants[lineWithSource].orEmpty()

    fun getRectForPosition(position: Int, spanSize: SpanSize): Rect =
        rectsByPosition[position] ?: findFreeRect(spanSize)

    protected open fun findFreeRect(spanSize: SpanSize): Rect {
        // The scan follows sorted order, so the earliest row (or column) wins. first throws
        // NoSuchElementException when no free rectangle can hold the span, for example a span
        // wider than laneSize in vertical mode.
        return freeRects.first({ rect ->
            rect.contains(
                Rect(
                    rect.left,
                    rect.top,
                    spanSize.width + rect.left,
                    rect.top + spanSize.height
                )
            )
        }).let {
            Rect(it.left, it.top, spanSize.width + it.left, it.top + spanSize.height)
        }
    }

    /**
     * Example: width 1080, padding 20 on each side and laneSize 260 give 1040 / 260 = 4; integer
     * division drops any remainder.
     */
    fun getLaneCount(): Int = getAvailableSpace() / layoutManager.laneSize

    fun getLineOccupants(): Map<Int, Set<Int>> = lineOccupants

    fun getAvailableSpace(): Int = when (orientation) {
        VERTICAL -> layoutManager.width - layoutManager.paddingLeft - layoutManager.paddingRight
        else -> layoutManager.height - layoutManager.paddingTop - layoutManager.paddingBottom
    }


    fun markOccupied(position: Int, occupiedRect: Rect) {
        when (orientation) {
            VERTICAL -> occupiedRect.top to occupiedRect.bottom
            else -> occupiedRect.left to occupiedRect.right
        }.run {
            lineOccupants[first] = lineOccupants[first].orEmpty().toMutableSet().apply {
                add(position)
            }
            lineOccupants[second - 1] = lineOccupants[second - 1].orEmpty().toMutableSet().apply {
                add(position)
            }
        }

        rectsByPosition[position] = occupiedRect

        subtractRect(occupiedRect)
    }

    protected open fun subtractRect(subtractedRect: Rect) {
        // Touching rectangles are gathered too, not to be split but so that new pieces they
        // already contain can be dropped.
        val intersectingRects = freeRects
            .filter { freeRect ->
                freeRect.intersects(subtractedRect) || freeRect.touches(subtractedRect)
            }

        val result = mutableListOf<Rect>()
        val edgeRects = mutableListOf<Rect>()

        intersectingRects.forEach { freeRect ->
            if (!freeRect.intersects(subtractedRect)) {
                edgeRects.add(freeRect)
                return@forEach
            }

            // Only overlapping rectangles are replaced, each by up to four pieces.
            freeRects.remove(freeRect)

            // Left edge
            if (freeRect.left < subtractedRect.left) {
                // Each piece spans the full height or width of the original, so pieces overlap at
                // corners. Example: free (0,0,4,MAX) minus (0,0,2,2) leaves right (2,0,4,MAX) and
                // bottom (0,2,4,MAX); neither contains the other, so both stay.
                result.add(Rect(freeRect.left, freeRect.top, subtractedRect.left, freeRect.bottom))
            }

            // Right edge
            if (freeRect.right > subtractedRect.right) {
                result.add(Rect(subtractedRect.right, freeRect.top, freeRect.right, freeRect.bottom))
            }

            // Top edge
            if (freeRect.top < subtractedRect.top) {
                result.add(Rect(freeRect.left, freeRect.top, freeRect.right, subtractedRect.top))
            }

            // Bottom edge
            if (freeRect.bottom > subtractedRect.bottom) {
                result.add(
                    Rect(
                        freeRect.left,
                        subtractedRect.bottom,
                        freeRect.right,
                        freeRect.bottom
                    )
                )
            }
        }

        // A piece enclosed by another new piece or by a touching free rectangle adds no space and
        // is skipped.
        result.forEach { rect ->
            val isContainedAlready =
                edgeRects.any { it != rect && it.contains(rect) } ||
                        result.any { it != rect && it.contains(rect) }
            if (!isContainedAlready) {
                freeRects.add(rect)
            }
        }

        /* By sorting the list, we can ensure, the priority of spaces is always equal.
         * For vertical orientation, every possible space will be filled from left to right for each row.
         * For horizontal orientation, every possible space will be filled from top to bottom for each column.
         */
        freeRects.sortWith(rectComparator)
    }

}
