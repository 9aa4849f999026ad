/*
 * Shows a developer screen listing socket events from a view state, each with its key, formatted
 * timestamp and highlighted JSON body, or a centered placeholder when there are none.
 * SocketAllScreen builds a scaffold whose top bar holds back and save buttons, then passes the
 * state and scaffold padding to renderContent. renderContent picks between the empty message and a
 * lazy list that populateList fills. Saving is a round trip: the save button only calls
 * onLogSaving, and the file is written later, when a new state arrives carrying eventsLog.
 */
package app.devmenu.socket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text as MaterialText
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.devmenu.R
import app.ui.dimens.contentPadding
import app.ui.dimens.itemSpacing
import app.ui.theme.defaultBackgroundColor
import app.ui.theme.hintColor
import app.ui.theme.textColor
import app.ui.theme.titleLargeRegular
import app.ui.theme.titleMediumMedium
import storage.saveTextToDownloads
import ui.views.showJsonTextWithHighlight

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SocketAllScreen(
    viewState: SocketAllViewState,
    onLogSaving: () -> Unit,
    onResetLogSaving: () -> Unit,
    onBack: () -> Unit,
) {
    // The context is read during composition because saveTextToDownloads is an extension on it and
    // LocalContext is only readable inside a composable.
    val context = LocalContext.current

    // A prepared log is written out once, then the request is cleared
    viewState.eventsLog?.let {
        // This runs in the composable body, so it repeats on every recomposition while eventsLog
        // is non-null; duplicate writes stop only once the reset produces a state whose eventsLog
        // is null.
        context.saveTextToDownloads("dh_socket_events_log", it)
        onResetLogSaving()
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CenterAlignedTopAppBar(
                title = { SocketAllComposables.titleLambda() },
                navigationIcon = {
                    IconButton(
                        onClick = onBack,
                    ) {
                        SocketAllComposables.backIcon()
                    }
                },
                actions = {
                    IconButton(onClick = onLogSaving) {
                        SocketAllComposables.saveIcon()
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = defaultBackgroundColor),
            )
        },
        content = { padding ->
            renderContent(
                viewState = viewState,
                paddingValues = padding,
            )
        },
    )
}

@Composable
private fun renderContent(viewState: SocketAllViewState, paddingValues: PaddingValues) {
    // The empty branch ignores paddingValues entirely, so the Box fills the whole screen and the
    // message is centered across it, top bar area included.
    if (viewState.events.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(defaultBackgroundColor)
                .navigationBarsPadding(),
            contentAlignment = Alignment.Center,
        ) {
            MaterialText(
                text = stringResource(id = R.string.no_socket_events),
                modifier = Modifier.wrapContentSize(),
                color = hintColor,
                style = titleLargeRegular,
            )
        }
    } else {
        // Only the scaffold's top padding is applied here, keeping rows clear of the app bar,
        // while navigationBarsPadding handles the bottom inset; contentPadding then adds a uniform
        // margin inside both.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(defaultBackgroundColor)
                .navigationBarsPadding()
                .padding(top = paddingValues.calculateTopPadding())
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                content = {
                    populateList(
                        viewState = viewState,
                        lazyListScope = this,
                    )
                },
            )
        }
    }
}

@Suppress("LongMethod")
private fun populateList(viewState: SocketAllViewState, lazyListScope: LazyListScope) {
    // A leading divider frames the first event, since each event row draws its own divider only
    // below itself.
    lazyListScope.item {
        SocketAllComposables.itemDivider()
    }
    // Keys come from item.id, so ids must be unique across events: LazyColumn rejects duplicate
    // keys at runtime. Stable keys also keep rows matched to their events when the list changes.
    lazyListScope.itemsIndexed(
        items = viewState.events,
        key = { _, item -> item.id },
    ) { _, log ->
        Column {
            Spacer(modifier = Modifier.height(itemSpacing).wrapContentHeight())
            Row(verticalAlignment = Alignment.CenterVertically) {
                MaterialText(
                    text = log.key,
                    modifier = Modifier.wrapContentSize(),
                    color = textColor,
                    style = titleMediumMedium,
                )
                // The weighted spacer takes all leftover width, pushing the timestamp to the right
                // edge; when the key is long it shrinks to zero, and the fixed spacer below still
                // keeps a contentPadding gap.
                Spacer(modifier = Modifier.weight(1f).wrapContentHeight())
                Spacer(modifier = Modifier.width(contentPadding).wrapContentHeight())
                MaterialText(
                    text = log.formatTimestamp(),
                    modifier = Modifier.wrapContentSize(),
                    color = textColor,
                    textAlign = TextAlign.End,
                    style = titleMediumMedium,
                )
            }
            Spacer(modifier = Modifier.height(itemSpacing).wrapContentHeight())
            // The body is handed over as the already formatted JSON text, so any pretty-printing
            // has to happen before it reaches the view state.
            showJsonTextWithHighlight(formattedJsonString = log.body)
            Spacer(modifier = Modifier.height(itemSpacing).wrapContentHeight())
            // The divider closes each event, so the list ends with a divider after the last row.
            HorizontalDivider()
        }
    }
}
