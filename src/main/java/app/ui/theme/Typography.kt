package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Each getter reads MaterialTheme.typography on every access, so styles follow the theme active at
 * the call site. copy changes only the font weight and keeps size, line height and the other
 * fields from the theme style.
 */
val HeadlineLargeRegular: TextStyle
    @Composable
    get() {
        return HeadlineLarge.copy(fontWeight = FontWeight.Normal)
    }

/**
 * Kept private so callers use the weighted variants rather than the raw theme slots.
 */
private val HeadlineLarge: TextStyle
    @Composable
    get() {
        return MaterialTheme.typography.headlineLarge
    }

val TitleMediumMedium: TextStyle
    @Composable
    get() {
        return TitleMedium.copy(fontWeight = FontWeight.Medium)
    }

private val TitleMedium: TextStyle
    @Composable
    get() {
        return MaterialTheme.typography.titleMedium
    }

val TitleLargeRegular: TextStyle
    @Composable
    get() {
        return TitleLarge.copy(fontWeight = FontWeight.Normal)
    }

private val TitleLarge: TextStyle
    @Composable
    get() {
        return MaterialTheme.typography.titleLarge
    }

val BodyMediumRegular: TextStyle
    @Composable
    get() {
        return BodyMedium.copy(fontWeight = FontWeight.Normal)
    }

private val BodyMedium: TextStyle
    @Composable
    get() {
        return MaterialTheme.typography.bodyMedium
    }

/**
 * Shares the titleLarge base with TitleLargeRegular; only the weight differs.
 */
val TitleLargeSemibold: TextStyle
    @Composable
    get() {
        return TitleLarge.copy(fontWeight = FontWeight.SemiBold)
    }

/**
 * Despite the name, this is built from bodyLarge with its weight forced to Normal.
 */
val BoldBodyRegular: TextStyle
    @Composable
    get() {
        return BoldBody.copy(fontWeight = FontWeight.Normal)
    }

private val BoldBody: TextStyle
    @Composable
    get() {
        return MaterialTheme.typography.bodyLarge
    }

val TitleSmallRegular: TextStyle
    @Composable
    get() {
        return TitleSmall.copy(fontWeight = FontWeight.Normal)
    }

private val TitleSmall: TextStyle
    @Composable
    get() {
        return MaterialTheme.typography.titleSmall
    }
