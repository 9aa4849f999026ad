package httplogger

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.strings.DevMenuStrings
import app.ui.theme.getIconColor
import app.ui.theme.getTextColor
import app.ui.theme.getTitleLargeRegular
import com.selvevan.grizzly.devmenu.ui.R

/**
 * Each composable is held in a val so the same lambda instance is reused wherever it is passed,
 * instead of a new one at every call site.
 */
internal object HttpLoggerComposables {
    val textLambda: @Composable () -> Unit = {
        Text(
            stringResource(DevMenuStrings.httpLoggerTitle),
            style = getTitleLargeRegular(),
            color = getTextColor(),
        )
    }

    /**
     * The back arrow carries a spoken description, while the load image below passes null and is
     * treated as decorative.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(DevMenuStrings.back),
            tint = getIconColor(),
        )
    }

    val imageLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_load),
            contentDescription = null,
            tint = getIconColor(),
        )
    }
}
