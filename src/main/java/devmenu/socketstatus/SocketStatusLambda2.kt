/*
 * Renders the socket status list header as full-width, hint-coloured text in the theme's medium
 * title style, placed as an item of a lazy list.
 */
package devmenu.socketstatus

import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.hintColor
import app.ui.theme.titleMediumMedium
import androidx.compose.foundation.lazy.LazyItemScope
import resources.R

object SocketStatusLambda2 {
    @Composable
    fun content(item: LazyItemScope) {
        // Full width makes the header span the whole list row.
        val modifier = Modifier.fillMaxWidth()
        Text(
            stringResource(R.string.socket_status_list_header),
            modifier,
            hintColor,
            style = titleMediumMedium,
        )
    }
}
