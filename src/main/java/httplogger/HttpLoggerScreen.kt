/*
 * Draws a screen that lists logged network requests from HttpLoggerViewState, one card per
 * NetworkRequest, and reports taps back to the caller. HttpLoggerScreen builds the scaffold, the
 * top bar and the lazy list, and NetworkLogElement draws one card from a request, its 1-based
 * position and the tap callback. The screen keeps no state of its own: the list, its order and the
 * export text all come from viewState, so passing a new viewState recomposes the list. The back
 * button calls onBack, and the action button passes viewState.formattedNetworkRequests to
 * saveTextToDownloads.
 */
package httplogger

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.devmenu.network.NetworkRequest
import app.ui.theme.defaultBackgroundColor
import app.ui.theme.hintColor
import app.ui.theme.textColor
import app.ui.theme.titleMediumMedium
import app.ui.theme.titleSmallRegular
import app.ui.dimens.contentPadding
import app.ui.dimens.spacerHeight
import storage.saveTextToDownloads

/**
 * Opting in is required because CenterAlignedTopAppBar and
 * TopAppBarDefaults.centerAlignedTopAppBarColors are experimental Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HttpLoggerScreen(
    viewState: HttpLoggerViewState,
    onHttpLoggerDetail: (NetworkRequest) -> Unit,
    onBack: () -> Unit,
) {
    // The Context is read here because CompositionLocal.current can only be read during
    // composition, not inside the onClick lambda where saveTextToDownloads, a Context extension,
    // is called.
    val context = LocalContext.current
    // The action's onClick captures the viewState of this composition, so it saves the
    // formattedNetworkRequests text from the last composed state under the name
    // "dh_network_requests".
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CenterAlignedTopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            tint = textColor,
                            contentDescription = null,
                        )
                    }
                },
                actions = {
                    IconButton(
                        onClick = {
                            context.saveTextToDownloads(
                                "dh_network_requests",
                                viewState.formattedNetworkRequests
                            )
                        },
                    ) {
                        Icon(
                            imageVector = Icons.Default.Delete,
                            tint = textColor,
                            contentDescription = null,
                        )
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = defaultBackgroundColor,
                ),
            )
        },
    ) {
        // The top inset from the Scaffold content padding keeps the list below the top app bar,
        // and systemBarsPadding is applied before it.
        Column(
            modifier = Modifier.fillMaxSize().background(color = defaultBackgroundColor)
                .systemBarsPadding().padding(top = it.calculateTopPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LazyColumn(
                Modifier.fillMaxSize(),
            ) {
                // The list is read once per run of the LazyColumn content, so the key and item
                // lambdas index the same snapshot.
                val networkRequests = viewState.networkRequests
                // Keys come from NetworkRequest.id, so Compose keeps each card's state attached to
                // its request when the list changes. Compose lazy lists reject duplicate keys, so
                // two requests with the same id would make the list fail.
                items(
                    key = {
                        networkRequests[it].id
                    },
                    count = networkRequests.size,

                    ) {
                    // The divider is drawn above every card, including the first, so dividers
                    // separate cards and none follows the last one.
                    HorizontalDivider()
                    // The position shown is the index plus one, so index 0 appears as 1. It
                    // follows list order, so a card's number changes when requests are inserted
                    // ahead of it.
                    NetworkLogElement(
                        onHttpLoggerDetail,
                        networkRequests[it],
                        it + 1
                    )
                }
            }
        }
    }
}

/**
 * A card shows four lines: date and position, host, path and method, then duration, response code
 * and content length. A tap anywhere on it passes this request to onHttpLoggerDetail.
 */
@Composable
private fun NetworkLogElement(
    onHttpLoggerDetail: (NetworkRequest) -> Unit,
    it: NetworkRequest,
    it1: Int
) {
    // clickable comes before padding, so the ripple and the touch area cover the padded edges of
    // the card. The interaction source is remembered so it survives recomposition.
    Column(
        Modifier.fillMaxWidth().wrapContentHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = {
                    onHttpLoggerDetail(it)
                }
            )
            .padding(contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.wrapContentWidth(),
                text = it.date,
                color = hintColor,
                style = titleSmallRegular
            )
            // The weighted spacer takes the row's leftover width and pushes the position number to
            // the end.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
            )
            Text(
                modifier = Modifier.wrapContentWidth(),
                text = "${it1}",
                color = textColor,
                style = titleSmallRegular,
            )
        }
        Spacer(modifier = Modifier.height(spacerHeight).fillMaxWidth())
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = it.host,
            color = hintColor,
            style = titleSmallRegular
        )
        Spacer(modifier = Modifier.height(spacerHeight).fillMaxWidth())
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.wrapContentWidth(),
                text = it.path,
                color = textColor,
                style = titleMediumMedium
            )
            // As in the date row, the spacer pushes the HTTP method to the end, opposite the path.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
            )
            Text(
                modifier = Modifier.wrapContentWidth(),
                text = it.method,
                color = textColor,
                style = titleMediumMedium,
            )
        }
        Spacer(modifier = Modifier.height(spacerHeight).fillMaxWidth())
        // The two equal-weight spacers split the leftover width evenly. For example, with 100dp
        // left, each gets 50dp, so the response code sits midway between the duration and the
        // length.
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The values are inserted as they are, with fixed " ms" and " byte" suffixes and no
            // unit conversion.
            Text(
                text = "${it.duration} ms",
                color = textColor,
                style = titleMediumMedium
            )
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
            )
            Text(
                text = "${it.responseCode}",
                color = textColor,
                style = titleMediumMedium
            )
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
            )
            Text(
                text = "${it.responseContentLength} byte",
                color = textColor,
                style = titleMediumMedium
            )
        }
    }
}
