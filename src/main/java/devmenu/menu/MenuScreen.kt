/*
 * Draws a developer menu with a top bar holding a back button and a scrollable list of three
 * tappable rows, each passing its tap to a callback from the caller. The screen keeps no state of
 * its own: it reads MenuViewState and reports every action upward through its lambdas. When the
 * state carries logcat text, composition itself writes that text to Downloads and then calls the
 * reset callback, so saving only once depends on that reset clearing the field before the next
 * recomposition.
 */
package devmenu.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.dimens.defaultPadding
import app.ui.dimens.iconSize
import app.ui.theme.bodyMedium
import app.ui.theme.defaultBackgroundColor
import app.ui.theme.iconColor
import app.ui.theme.textColor
import devmenu.R
import storage.saveTextToDownloads

/**
 * TopAppBar and TopAppBarDefaults are marked experimental in Material3, which is why this opt-in
 * is required.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MenuScreen(
    viewState: MenuViewState,
    onLoggerHttp: () -> Unit,
    onLogCatSaving: () -> Unit,
    onResetLogCatSaving: () -> Unit,
    onSocketStatus: () -> Unit,
    onBack: () -> Unit,
) {
    // Only the top inset from the Scaffold is applied below; the column's navigationBarsPadding
    // covers the bottom, and this Scaffold sets no bottom bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {},
                colors = TopAppBarDefaults.topAppBarColors(containerColor = defaultBackgroundColor),
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Default.ArrowBack,
                            contentDescription = null
                        )
                    }
                }
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(defaultBackgroundColor)
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(top = paddingValues.calculateTopPadding())
        ) {
            // Persist the captured logcat, then clear it from the state
            viewState.logCat?.let {
                // The save runs directly during composition, on the first recomposition that sees
                // a non-null logCat, and always uses the same base name.
                LocalContext.current.saveTextToDownloads("dh_logcat", it)
                // If this callback does not make logCat null, every later recomposition writes the
                // same text again.
                onResetLogCatSaving()
            }
            // This divider sits above the first row, and each MenuItem draws its own divider
            // below, so the list is closed at both ends.
            HorizontalDivider()
            MenuItem(
                title = stringResource(R.string.menu_logger_http),
                onClick = { onLoggerHttp() }
            )
            // This row only asks for a capture; the file is written later, when a logCat value
            // arrives in viewState and triggers the block above.
            MenuItem(
                title = stringResource(R.string.menu_logcat_saving),
                onClick = { onLogCatSaving() }
            )
            MenuItem(
                title = stringResource(R.string.menu_socket_status),
                onClick = { onSocketStatus() }
            )
        }
    }
}

/**
 * Lays out one full-width row where weight(1f) gives the title all the space left of the
 * fixed-size icon, so a long title wraps instead of pushing the icon out of the row.
 */
@Composable
private fun MenuItem(
    title: String,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the padded margin around the text also takes taps.
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .padding(defaultPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            style = bodyMedium,
            color = textColor,
            textAlign = TextAlign.Start
        )
        Icon(
            modifier = Modifier.size(iconSize),
            imageVector = Icons.AutoMirrored.Default.ArrowBack,
            contentDescription = stringResource(R.string.menu_item_arrow),
            tint = iconColor
        )
    }
    HorizontalDivider()
}
