// Stand-in for the rest of the spanned grid layout manager library (not served; FreeSpaceTracker is its part
// in the first commit): an item's size in lanes and the two Rect tests the tracker uses.
package com.selvevan.grizzly.spanned_grid

import android.graphics.Rect

data class SpanSize(val width: Int, val height: Int)

/** True when the two rects share a border without overlapping. */
fun Rect.intersects(other: Rect): Boolean =
    ((right == other.left || left == other.right) && top < other.bottom && other.top < bottom) ||
        ((bottom == other.top || top == other.bottom) && left < other.right && other.left < right)

/** True when the two rects overlap. */
fun Rect.touches(other: Rect): Boolean =
    left < other.right && other.left < right && top < other.bottom && other.top < bottom
