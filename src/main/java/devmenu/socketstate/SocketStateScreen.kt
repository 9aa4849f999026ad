/*
 * Draws a developer screen listing the user socket, the message socket and a combined "all" entry
 * as tappable rows. The composable holds no state: it reads both statuses from the given view
 * state and hands every tap to the matching callback, so a new view state is what repaints the
 * indicators. Each row comes from MenuItem, which shows a coloured dot for a known status and a
 * warning icon when the status is null.
 */
package devmenu.socketstate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Warning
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.dimens.iconSize
import app.ui.dimens.spacerWidth
import app.ui.dimens.spacingMedium
import app.ui.strings.DevMenuStrings as StringResIds
import connection.SocketStatus
import app.ui.theme.defaultBackgroundColor
import app.ui.theme.iconColor
import app.ui.theme.textColor
import app.ui.theme.titleLargeRegular

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SocketStateScreen(
    viewState: SocketStateViewState,
    onUserSocketStatus: () -> Unit,
    onMessageSocketStatus: () -> Unit,
    onSocketAll: () -> Unit,
    onBack: () -> Unit,
) {
    // The top bar has an empty title and only a back button; the content applies just the
    // scaffold's top padding and takes its bottom inset from navigationBarsPadding instead.
    Scaffold(
        Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                {},
                navigationIcon = {
                    IconButton(onBack) {
                        Icon(imageVector = Icons.Default.ArrowBack, null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = defaultBackgroundColor),
            )
        },
    ) { paddingValues: PaddingValues ->
        Column(
            Modifier
                .fillMaxSize()
                .background(defaultBackgroundColor)
                .navigationBarsPadding()
                .padding(top = paddingValues.calculateTopPadding()),
        ) {
            // This divider sits above the first row; every MenuItem adds its own divider below, so
            // each row ends up framed on both sides.
            HorizontalDivider()
            MenuItem(
                title = stringResource(StringResIds.userSocketStatus),
                status = viewState.userStatus,
                onClick = { onUserSocketStatus() }
            )
            MenuItem(
                title = stringResource(StringResIds.messageSocketStatus),
                status = viewState.messageStatus,
                onClick = { onMessageSocketStatus() }
            )

            // Passing a null status sends this row to MenuItem's warning icon branch rather than a
            // status dot.
            MenuItem(
                title = stringResource(StringResIds.socketAll),
                status = null,
                onClick = { onSocketAll() }
            )
        }
    }
}


/**
 * Emits a Row followed by a divider into the caller's Column, so it relies on being called inside
 * a vertical layout.
 */
@Composable
private fun MenuItem(title: String, status: SocketStatus?, onClick: () -> Unit) {
    Row(
        Modifier
            .clickable { onClick() }
            .padding(spacingMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the title take all the width left over, pushing the dot or icon to the
        // row's end.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = textColor,
            textAlign = TextAlign.Start,
            style = titleLargeRegular
        )

        if (status != null) {
            // Round status indicator coloured by the socket status
            Box(
                modifier = Modifier
                    .size(spacingMedium)
                    .clip(CircleShape)
                    .background(
                        when (status) {
                            // Because this when is an expression, it must cover every SocketStatus
                            // value, so a new status fails to compile until it gets a colour here.
                            SocketStatus.SUCCESS -> Color.Green
                            SocketStatus.DISCONNECT -> Color.Yellow
                            SocketStatus.ERROR -> Color.Red
                            SocketStatus.UNDEFINED -> Color.Gray
                        }
                    )
            )
            // Only the dot branch adds this spacer; the warning icon sits flush against the row's
            // end padding.
            Spacer(modifier = Modifier.width(spacerWidth))
        } else {
            Icon(
                imageVector = Icons.Default.Warning,
                contentDescription = stringResource(id = StringResIds.iconDescription),
                modifier = Modifier.size(iconSize),
                tint = iconColor,
            )
        }
    }
    HorizontalDivider()
}
