/*
 * Shows the full record of one logged HTTP exchange, read from HttpLoggerDetailState, on a
 * stateless screen whose only inputs are the state and a back callback. The top bar shows the
 * request path, a back button that calls onBack, and a copy button that puts the state's
 * clipboardText on the clipboard. Below it, a single scrolling column lists the request (url,
 * method, date, optional headers and body), then a divider, then the response (duration, code and
 * size in one row, then optional headers and body). Each optional block is drawn only when its raw
 * field is non-null, and bodies are shown from their formatted counterparts.
 */
package devmenu.httplogger

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import app.ui.dimens.itemSpacing
import app.ui.dimens.labelSpacing
import app.ui.dimens.screenPadding
import app.ui.theme.bodyMediumRegular
import app.ui.theme.bodySmallRegular
import app.ui.theme.defaultBackgroundColor
import app.ui.theme.hintColor
import app.ui.theme.textColor
import app.ui.theme.titleLarge
import app.ui.theme.titleSmall
import location.AndroidUtils.copyToClipboard
import devmenu.R
import ui.views.showJsonTextWithHighlight

/**
 * The opt-in is required because CenterAlignedTopAppBar and
 * TopAppBarDefaults.centerAlignedTopAppBarColors are experimental Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HttpLoggerDetailScreen(viewState: HttpLoggerDetailState, onBack: () -> Unit) {
    // The context is captured during composition because a CompositionLocal cannot be read inside
    // the onClick lambda where copyToClipboard needs it.
    val context = LocalContext.current

    // Only the top inset from the scaffold is used, inside the column below; the bottom is covered
    // by navigationBarsPadding. That padding comes before verticalScroll, so it stays fixed, while
    // the top padding comes after it and scrolls with the content.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        color = textColor,
                        style = bodyMediumRegular,
                        text = viewState.log.path
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                    }
                },
                actions = {
                    IconButton(onClick = remember(context, viewState) {
                        {
                            // What is copied comes from clipboardText, not from the fields drawn
                            // below, so copied and shown content are built separately. Keying
                            // remember on context and viewState rebuilds this lambda whenever a
                            // new state arrives, so it never copies text from an older state.
                            copyToClipboard(context, viewState.clipboardText)
                        }
                    }) {
                        Icon(Icons.Default.ContentCopy, null)
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = defaultBackgroundColor
                )
            )
        },
        content = { paddings ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(defaultBackgroundColor)
                    .navigationBarsPadding()
                    .verticalScroll(rememberScrollState())
                    .padding(top = paddings.calculateTopPadding())
                    .padding(horizontal = screenPadding)
            ) {
                // Section titles are centred and full width. The header and body text further down
                // is left aligned and not full width.
                Text(
                    text = stringResource(R.string.http_logger_request),
                    modifier = Modifier.fillMaxWidth(),
                    color = textColor,
                    style = titleLarge.copy(textAlign = TextAlign.Center)
                )

                // Spacing uses three sizes: screenPadding around section titles and the divider,
                // itemSpacing between fields, and labelSpacing between a subheading and its text.
                Spacer(modifier = Modifier.height(screenPadding).fillMaxWidth())

                // The top bar shows only the path, so the full url is repeated here in the smaller
                // hint style.
                Text(
                    text = viewState.log.url,
                    modifier = Modifier.fillMaxWidth(),
                    color = hintColor,
                    style = bodySmallRegular.copy(textAlign = TextAlign.Center)
                )

                Spacer(modifier = Modifier.height(itemSpacing).fillMaxWidth())

                Text(
                    text = viewState.log.method,
                    modifier = Modifier.fillMaxWidth(),
                    color = textColor,
                    style = titleSmall.copy(textAlign = TextAlign.Center)
                )

                Spacer(modifier = Modifier.height(itemSpacing).fillMaxWidth())

                // The date is displayed exactly as stored in the log; no formatting happens on
                // this screen.
                Text(
                    text = viewState.log.date,
                    modifier = Modifier.fillMaxWidth(),
                    color = textColor,
                    style = titleSmall.copy(textAlign = TextAlign.Center)
                )

                // The whole block, including its leading spacer, is skipped when headers is null,
                // so a missing section leaves no empty gap.
                viewState.log.headers?.let {
                    Spacer(modifier = Modifier.height(itemSpacing).fillMaxWidth())

                    Text(
                        text = stringResource(R.string.http_logger_headers),
                        modifier = Modifier.fillMaxWidth(),
                        color = textColor,
                        style = titleSmall.copy(textAlign = TextAlign.Center)
                    )

                    Spacer(modifier = Modifier.height(labelSpacing).fillMaxWidth())

                    // A monospace font keeps the lines of the headers string aligned as they were
                    // written.
                    Text(
                        text = it,
                        color = hintColor,
                        fontFamily = FontFamily.Monospace,
                        style = bodySmallRegular
                    )
                }

                // This block is gated on the raw body, but the text comes from formattedBody. If
                // body is non-null and formattedBody is null, the Body heading appears with
                // nothing under it.
                viewState.log.body?.let {
                    Spacer(modifier = Modifier.height(itemSpacing).fillMaxWidth())

                    Text(
                        text = stringResource(R.string.http_logger_body),
                        modifier = Modifier.fillMaxWidth(),
                        color = textColor,
                        style = titleSmall.copy(textAlign = TextAlign.Center)
                    )

                    Spacer(modifier = Modifier.height(labelSpacing).fillMaxWidth())

                    viewState.log.formattedBody?.let { showJsonTextWithHighlight(it) }
                }

                // A divider with screenPadding on both sides separates the request half from the
                // response half.
                Spacer(modifier = Modifier.height(screenPadding).fillMaxWidth())

                HorizontalDivider()

                Spacer(modifier = Modifier.height(screenPadding).fillMaxWidth())

                Text(
                    text = stringResource(R.string.http_logger_response),
                    modifier = Modifier.fillMaxWidth(),
                    color = textColor,
                    style = titleLarge.copy(textAlign = TextAlign.Center)
                )

                Spacer(modifier = Modifier.height(itemSpacing).fillMaxWidth())

                // Duration, response code and size spread over one row
                Row(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                    // The duration is printed with a fixed suffix, so a value of 250 shows as "250
                    // ms".
                    Text(
                        text = "${viewState.log.duration} ms",
                        color = textColor,
                        style = titleSmall
                    )

                    // The two weight(1f) spacers split the leftover width equally. For a 300 wide
                    // row whose three texts take 180, each spacer gets 60. The code text is
                    // therefore centred only when the duration and size texts are equally wide.
                    Spacer(modifier = Modifier.weight(1f).wrapContentHeight())

                    Text(
                        text = viewState.log.responseCode.toString(),
                        color = textColor,
                        style = titleSmall
                    )

                    Spacer(modifier = Modifier.weight(1f).wrapContentHeight())

                    // The suffix is always "byte", whatever the count, so 1024 shows as "1024
                    // byte".
                    Text(
                        text = "${viewState.log.responseContentLength} byte",
                        color = textColor,
                        style = titleSmall
                    )
                }

                // Response headers reuse the request layout and the same headers string resource,
                // and are skipped entirely when null.
                viewState.log.responseHeaders?.let {
                    Spacer(modifier = Modifier.height(itemSpacing).fillMaxWidth())

                    Text(
                        text = stringResource(R.string.http_logger_headers),
                        modifier = Modifier.fillMaxWidth(),
                        color = textColor,
                        style = titleSmall.copy(textAlign = TextAlign.Center)
                    )

                    Spacer(modifier = Modifier.height(labelSpacing).fillMaxWidth())

                    Text(
                        text = it,
                        color = hintColor,
                        fontFamily = FontFamily.Monospace,
                        style = bodySmallRegular
                    )
                }

                // As with the request body, presence is tested on responseBody while the shown
                // text is formattedResponseBody, so the heading can appear alone.
                viewState.log.responseBody?.let {
                    Spacer(modifier = Modifier.height(itemSpacing).fillMaxWidth())

                    Text(
                        text = stringResource(R.string.http_logger_body),
                        modifier = Modifier.fillMaxWidth(),
                        color = textColor,
                        style = titleSmall.copy(textAlign = TextAlign.Center)
                    )

                    Spacer(modifier = Modifier.height(labelSpacing).fillMaxWidth())

                    viewState.log.formattedResponseBody?.let { showJsonTextWithHighlight(it) }
                }
            }
        }
    )
}
