package location

/**
 * A view's own padding, captured before window insets are added to it.
 */
data class ViewPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
