/*
 * Draws the back-arrow icon with a localized content description and the theme's icon tint.
 */
package devmenu.socketstatus

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.iconColor
import resources.R

object SocketStatusLambda1 {
    @Composable
    fun content() {
        // The auto-mirrored icon flips in right-to-left layouts.
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(R.string.socket_status_icon_description),
            tint = iconColor,
        )
    }
}
