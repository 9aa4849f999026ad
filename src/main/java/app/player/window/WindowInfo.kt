/*
 * Groups the previous, current and next window indices with the current timeline window.
 */
package app.player.window

import androidx.media3.common.Timeline

data class WindowInfo(
    val previousWindowIndex: Int,
    val currentWindowIndex: Int,
    val nextWindowIndex: Int,
    val currentWindow: Timeline.Window,
)
