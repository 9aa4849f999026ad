/*
 * Derives text styles from the current MaterialTheme typography. Base getters return a theme style
 * unchanged, and the weighted getters copy a base style with only its font weight replaced.
 * AppTypography groups two of the derived styles for the identity-check screens. The getters are
 * composable and read MaterialTheme on each call, so they follow whichever theme is in scope where
 * they are called.
 */
package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

val headlineLargeRegular: TextStyle
    @Composable
    get() {
        // copy keeps the size, line height and other attributes of the theme's headlineLarge and
        // changes only fontWeight, here to Normal (400).
        return headlineLarge.copy(fontWeight = FontWeight.Normal)
    }

/**
 * This base is private and used only by headlineLargeRegular.
 */
private val headlineLarge: TextStyle
    @Composable
    get() {
        return MaterialTheme.typography.headlineLarge
    }

val titleMediumMedium: TextStyle
    @Composable
    get() {
        // Medium is weight 500; all other attributes come from the theme's titleMedium.
        return titleMedium.copy(fontWeight = FontWeight.Medium)
    }

private val titleMedium: TextStyle
    @Composable
    get() {
        return MaterialTheme.typography.titleMedium
    }

val titleLargeRegular: TextStyle
    @Composable
    get() {
        return titleLarge.copy(fontWeight = FontWeight.Normal)
    }

val titleLarge: TextStyle
    @Composable
    get() {
        return MaterialTheme.typography.titleLarge
    }

val bodyMediumRegular: TextStyle
    @Composable
    get() {
        return bodyMedium.copy(fontWeight = FontWeight.Normal)
    }

val bodyMedium: TextStyle
    @Composable
    get() {
        return MaterialTheme.typography.bodyMedium
    }

/**
 * Shares the titleLarge base with titleLargeRegular; only the weight differs.
 */
val titleLargeSemibold: TextStyle
    @Composable
    get() {
        return titleLarge.copy(fontWeight = FontWeight.SemiBold)
    }

val boldBodyRegular: TextStyle
    @Composable
    get() {
        return boldBody.copy(fontWeight = FontWeight.Normal)
    }

/**
 * Returns the theme's bodyLarge with whatever weight the theme gives it. boldBodyRegular copies it
 * with weight Normal.
 */
val boldBody: TextStyle
    @Composable
    get() {
        return MaterialTheme.typography.bodyLarge
    }

val titleSmallRegular: TextStyle
    @Composable
    get() {
        return titleSmall.copy(fontWeight = FontWeight.Normal)
    }

val titleSmall: TextStyle
    @Composable
    get() {
        return MaterialTheme.typography.titleSmall
    }

val bodySmall: TextStyle
    @Composable
    get() {
        return MaterialTheme.typography.bodySmall
    }

val bodySmallRegular: TextStyle
    @Composable
    get() {
        return bodySmall.copy(fontWeight = FontWeight.Normal)
    }

/** The typography of the identity-check screens. */
object AppTypography {
    /**
     * Resolves on each call to titleLarge at SemiBold weight (600).
     */
    @Composable
    fun title() = titleLargeSemibold

    /**
     * Body text is the theme's bodyMedium at Normal weight.
     */
    @Composable
    fun body() = bodyMediumRegular
}
