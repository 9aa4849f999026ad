/*
 * Defines the dp values shared by the Compose screens: a 4, 8, 16 and 24 dp scale with named
 * top-level aliases, and the Dimens object that screens reference by qualified name. Its
 * contentPadding is the same 16 dp as the top-level value of that name.
 */
package app.ui.dimens

import androidx.compose.ui.unit.dp

/** Spacing and sizes of the Compose screens (dev menu, identity check). */
val spacingSmall = 4.dp
val spacingMedium = 8.dp
val spacingLarge = 16.dp
val spacingExtraLarge = 24.dp
val labelSpacing = spacingSmall
val itemSpacing = spacingMedium
val spacerWidth = spacingMedium
val spacerHeight = spacingMedium
val contentPadding = spacingLarge
val screenPadding = spacingLarge
val defaultPadding = spacingLarge
val iconSize = 24.dp

object Dimens {
    val contentPadding = spacingLarge
    val sectionSpacing = spacingExtraLarge
    val cameraFrameHeight = 240.dp
}
