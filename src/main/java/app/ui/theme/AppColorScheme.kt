package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Semantic roles map onto the raw palette, so a role can be restyled here without touching call
 * sites. Several roles share one colour, for example TableColor and HintColor both resolve to
 * Gray.
 */
val TableColor: Color
    @Composable
    get() {
        return Gray
    }

val DefaultBackgroundColor: Color
    @Composable
    get() {
        return Charcoal
    }

val IconColor: Color
    @Composable
    get() {
        return White
    }

val TextColor: Color
    @Composable
    get() {
        return White
    }

val ContentColor: Color
    @Composable
    get() {
        return White
    }

val PrimaryColor: Color
    @Composable
    get() {
        return Coral
    }

val ErrorDialogBackground: Color
    @Composable
    get() {
        return Black
    }

val ButtonDisabledColor: Color
    @Composable
    get() {
        return DarkGray
    }

val HintColor: Color
    @Composable
    get() {
        return Gray
    }
