/*
 * Exposes two composable icon lambdas as object properties, so each lambda instance is created
 * once: an auto-mirrored back arrow with a localized description, and a load drawable, both tinted
 * with iconColor.
 */
package devmenu.httplogger

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.iconColor
import com.selvevan.grizzly.devmenu.ui.R

object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(id = R.string.icon_content_description),
            tint = iconColor
        )
    }

    /**
     * A null contentDescription marks this icon as decorative, so accessibility services skip it.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_load),
            contentDescription = null,
            tint = iconColor
        )
    }
}
