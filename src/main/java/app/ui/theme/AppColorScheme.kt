package app.ui.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Semantic roles map onto the raw palette, so a role can be restyled here without touching call
 * sites. Several roles share one colour, for example tableColor and hintColor both resolve to
 * Gray.
 */
val tableColor: Color
    @Composable
    get() {
        return Gray
    }

val defaultBackgroundColor: Color
    @Composable
    get() {
        return Charcoal
    }

val iconColor: Color
    @Composable
    get() {
        return White
    }

val textColor: Color
    @Composable
    get() {
        return White
    }

val contentColor: Color
    @Composable
    get() {
        return White
    }

val primaryColor: Color
    @Composable
    get() {
        return Coral
    }

val errorDialogBackground: Color
    @Composable
    get() {
        return Black
    }

val buttonDisabledColor: Color
    @Composable
    get() {
        return DarkGray
    }

val hintColor: Color
    @Composable
    get() {
        return Gray
    }

val dividerColor: Color
    @Composable
    get() {
        return DarkGray
    }

/** The app's colours by role, and the dark colour scheme of its Compose screens. */
object AppColors {
    @Composable
    fun colorScheme() = darkColorScheme(
        primary = primaryColor, background = defaultBackgroundColor, surface = defaultBackgroundColor,
        onBackground = textColor, onSurface = textColor, error = primaryColor
    )

    @Composable
    fun background() = defaultBackgroundColor

    @Composable
    fun titleText() = textColor

    @Composable
    fun bodyText() = hintColor

    @Composable
    fun cameraButton() = iconColor
}
