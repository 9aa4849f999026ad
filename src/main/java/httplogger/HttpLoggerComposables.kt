/*
 * Provides three reusable no-argument composable lambdas, a themed title text, a back-arrow icon
 * and a load icon, each coloured from the app theme.
 */
package httplogger

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.strings.DevMenuStrings
import app.ui.theme.iconColor
import app.ui.theme.textColor
import app.ui.theme.titleLargeRegular
import com.selvevan.grizzly.devmenu.ui.R

internal object HttpLoggerComposables {
    /**
     * The title string is resolved through stringResource during composition, so it follows the
     * current locale.
     */
    val textLambda: @Composable () -> Unit = {
        Text(
            stringResource(DevMenuStrings.httpLoggerTitle),
            style = titleLargeRegular,
            color = textColor,
        )
    }

    /**
     * The auto-mirrored arrow flips in right-to-left layouts, and the localized back string serves
     * as its accessibility label.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(DevMenuStrings.back),
            tint = iconColor,
        )
    }

    /**
     * A null contentDescription marks this icon as decorative, so accessibility services skip it.
     */
    val imageLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_load),
            contentDescription = null,
            tint = iconColor,
        )
    }
}
