/*
 * Holds the title text, back arrow, save icon and divider as composable lambdas stored in object
 * fields, so callers receive the same lambda instances on every recomposition. The back arrow gets
 * a content description from resources; the save icon passes null, so accessibility treats it as
 * decorative.
 */
package app.devmenu.socket

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.devmenu.R
import app.ui.theme.iconColor
import app.ui.theme.textColor
import app.ui.theme.titleLargeRegular

/** The fixed parts of SocketAllScreen, each built once. */
internal object SocketAllComposables {
    val titleLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.socket_all), style = titleLargeRegular, color = textColor)
    }

    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.icon_content_description), tint = iconColor)
    }

    val saveIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Save, null, tint = iconColor)
    }

    val itemDivider: @Composable () -> Unit = { HorizontalDivider() }
}
