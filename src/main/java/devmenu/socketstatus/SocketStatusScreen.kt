/*
 * Renders a developer screen for one socket from a SocketStatusViewState: its connection status, a
 * parameter table that starts hidden, and a scrolling log of JSON events. SocketStatusScreen
 * builds a Scaffold whose top bar title depends on the socket type. Everything below the bar sits
 * in one LazyColumn: a header item built by SocketParams, then one item per entry in jsonEvents.
 * SocketParams holds the only local state, a saveable toggle that decides whether BorderedMapTable
 * is composed at all. TableCell lays out each table cell by weight within its row, and back
 * navigation goes entirely through the onBack callback.
 */
package devmenu.socketstatus

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvevan.grizzly.devmenu.ui.R
import ui.views.showJsonTextWithHighlight
import app.ui.dimens.spacingExtraLarge
import app.ui.dimens.spacingLarge
import app.ui.dimens.spacingMedium
import app.ui.dimens.spacingSmall
import id.R as StringR
import sockets.SocketType
import connection.SocketStatus
import app.ui.theme.bodyMedium
import app.ui.theme.bodyMediumRegular
import app.ui.theme.bodySmall
import app.ui.theme.boldBody
import app.ui.theme.defaultBackgroundColor
import app.ui.theme.dividerColor
import app.ui.theme.iconColor
import app.ui.theme.textColor
import app.ui.theme.titleLarge

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SocketStatusScreen(viewState: SocketStatusViewState, onBack: () -> Unit) {
    // The title uses user_socket only when socketType is USER. Every other socket type falls back
    // to default_socket.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(
                            if (viewState.socketType == SocketType.USER) StringR.string.user_socket else StringR.string.default_socket,
                        ),
                        color = textColor,
                        style = titleLarge,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // With a null contentDescription, accessibility services announce no label
                        // for the back button.
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = defaultBackgroundColor),
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(defaultBackgroundColor)
                .navigationBarsPadding()
                .padding(top = paddingValues.calculateTopPadding())
                .padding(horizontal = spacingMedium),
        ) {
            // The background is drawn before navigationBarsPadding, so it also fills the area
            // under the navigation bar. Only the top inset is taken from paddingValues; the bottom
            // inset comes from navigationBarsPadding.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // The status and parameters are a lazy item rather than a fixed header, so they
                // scroll away together with the events.
                item {
                    SocketParams(viewState)
                    Spacer(Modifier.height(spacingLarge).fillMaxWidth())
                }
                // An empty event list shows only a small spacer after the "events" heading, with
                // no placeholder text.
                if (viewState.jsonEvents.isEmpty()) {
                    item {
                        Spacer(Modifier.height(spacingMedium))
                    }
                } else {
                    // Each event's id is used as its lazy key, so ids must be unique within
                    // jsonEvents, because LazyColumn rejects duplicate keys. The key also keeps
                    // each row's identity when the list changes.
                    itemsIndexed(
                        items = viewState.jsonEvents,
                        key = { _, item -> item.id },
                    ) { _, event ->
                        Column {
                            Spacer(Modifier.height(spacingSmall).wrapContentHeight())
                            Row {
                                Text(
                                    text = event.key,
                                    modifier = Modifier.wrapContentWidth(),
                                    color = textColor,
                                    style = bodySmall,
                                )
                                // The weighted spacer takes whatever width is left, which pushes
                                // the timestamp to the right edge. When a long key leaves no room,
                                // the weighted spacer shrinks to zero and the fixed spacer below
                                // still keeps a spacingMedium gap.
                                Spacer(Modifier.weight(1f).wrapContentHeight())
                                Spacer(Modifier.width(spacingMedium).wrapContentHeight())
                                Text(
                                    text = event.formatTimestamp(),
                                    modifier = Modifier.wrapContentWidth(),
                                    color = textColor,
                                    textAlign = TextAlign.End,
                                    style = bodySmall,
                                )
                            }
                            Spacer(Modifier.height(spacingSmall).wrapContentHeight())
                            showJsonTextWithHighlight(event.body)
                            Spacer(Modifier.height(spacingSmall).wrapContentHeight())
                            HorizontalDivider()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Emits its spacers, rows and texts directly, with no wrapping layout of its own, so the caller's
 * item decides how they are placed.
 */
@Composable
private fun SocketParams(viewState: SocketStatusViewState) {
    Spacer(Modifier.height(spacingExtraLarge))
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The when must cover every SocketStatus value because its result is assigned. A new
        // status needs a colour here before the code compiles.
        val statusColor = when (viewState.status) {
            SocketStatus.SUCCESS -> Color.Green
            SocketStatus.DISCONNECT -> Color.Yellow
            SocketStatus.ERROR -> Color.Red
            SocketStatus.UNDEFINED -> Color.LightGray
        }
        // Status indicator dot
        Box(
            modifier = Modifier
                .size(spacingMedium)
                .clip(CircleShape)
                .background(statusColor),
        )
        Spacer(Modifier.width(spacingMedium))
        Text(
            text = buildAnnotatedString {
                // The label comes from a string resource plus ": ", and only the status part is
                // styled. For example, status ERROR is appended in red, bold, at 18sp.
                append(stringResource(StringR.string.socket_status) + ": ")
                withStyle(
                    style = SpanStyle(
                        color = statusColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                ) {
                    // The status text comes from toString() rather than a string resource, so it
                    // is not localised.
                    append(viewState.status.toString())
                }
            },
            modifier = Modifier.fillMaxWidth(),
            style = boldBody.copy(textAlign = TextAlign.Start),
        )
    }
    Spacer(Modifier.height(spacingLarge).fillMaxWidth())
    // rememberSaveable keeps the toggle across configuration changes and when this lazy item
    // scrolls off screen and back. It starts as false, so the parameters are hidden at first.
    var showParams by rememberSaveable { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(StringR.string.socket_params),
            modifier = Modifier.weight(1f),
            color = textColor,
            style = bodyMedium.copy(textAlign = TextAlign.Start),
        )
        Spacer(Modifier.width(spacingLarge))
        IconButton(
            onClick = { showParams = !showParams },
            modifier = Modifier.wrapContentWidth(),
        ) {
            // The icon shows ic_visibility while the table is visible and ic_visibility_off while
            // it is hidden.
            Icon(
                painter = painterResource(if (showParams) R.drawable.ic_visibility else R.drawable.ic_visibility_off),
                contentDescription = null,
                tint = iconColor,
            )
        }
    }
    // When hidden, the table is not composed at all, rather than just being invisible.
    if (showParams) {
        Spacer(Modifier.height(spacingLarge).fillMaxWidth())
        BorderedMapTable(viewState.connectionParams)
    }
    Spacer(Modifier.height(spacingLarge).fillMaxWidth())

    Text(
        text = stringResource(StringR.string.socket_events),
        modifier = Modifier.fillMaxWidth(),
        color = textColor,
        style = bodyMedium.copy(textAlign = TextAlign.Start),
    )
}

/**
 * Draws a header row, then one row per map entry in the map's own iteration order. The clip and
 * the border use the same rounded shape, so row backgrounds never draw past the corners. An empty
 * map shows only the header and one divider.
 */
@Composable
private fun BorderedMapTable(map: Map<String, String>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(spacingExtraLarge))
            .border(
                width = 1.dp,
                color = dividerColor,
                shape = RoundedCornerShape(spacingExtraLarge),
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(defaultBackgroundColor),
        ) {
            // Header and data rows both split the width 0.4/0.6 so the columns line up. Change
            // both pairs together.
            TableCell(
                text = stringResource(StringR.string.socket_params_key),
                isHeader = true,
                weight = 0.4f,
            )
            TableCell(
                text = stringResource(StringR.string.socket_params_value),
                isHeader = true,
                weight = 0.6f,
            )
        }

        HorizontalDivider(color = dividerColor)

        // The index is ignored. Each Map.Entry is destructured into key and value.
        map.entries.forEachIndexed { _, (key, value) ->
            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(defaultBackgroundColor),
                ) {
                    TableCell(
                        text = key,
                        weight = 0.4f,
                    )
                    TableCell(
                        text = value,
                        weight = 0.6f,
                    )
                }
                // A divider follows every row, including the last, so the final divider sits just
                // above the bottom border.
                HorizontalDivider(color = dividerColor)
            }
        }
    }
}

/**
 * The RowScope receiver is what makes Modifier.weight available. The weight is this cell's share
 * of the row width after unweighted children, with a default of 1f. Padding is applied after the
 * weight, so the 12dp sits inside the cell's slot.
 */
@Composable
private fun RowScope.TableCell(text: String, isHeader: Boolean = false, weight: Float = 1f) {
    Text(
        text = text,
        modifier = Modifier
            .weight(weight)
            .padding(12.dp),
        color = textColor,
        style = if (isHeader) boldBody else bodyMediumRegular,
    )
}
