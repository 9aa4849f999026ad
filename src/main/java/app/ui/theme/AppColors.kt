/*
 * Defines the raw ARGB palette that the role-based colour getters return.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

val Charcoal = Color(0xFF1A191F)

val White = Color(0xFFFFFFFF)

val Gray = Color(0xFF919193)

val Coral = Color(0xFFD65044)

val Black = Color(0xFF000000)

val DarkGray = Color(0xFF3A3A3A)
