package app.player.window

import playback.PlaybackTimeline

/**
 * Indices of the windows around the current one in the playback timeline.
 */
data class WindowInfo(
    val previousWindowIndex: Int,
    val currentWindowIndex: Int,
    val nextWindowIndex: Int,
    val currentWindow: PlaybackTimeline.Window,
)
