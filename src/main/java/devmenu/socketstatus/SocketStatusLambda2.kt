package devmenu.socketstatus

import A0.S_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.getHintColor
import app.ui.theme.getTitleMediumMedium
import p0.c_2
import resources.R

object SocketStatusLambda2 {
    @Composable
    fun content(item: c_2) {
        // Modifier built once per composition; the receiver item is passed in but never read here.
        val modifier = k_2.p(Modifier)
        // List header text in the hint colour and medium title style.
        S_2.b(
            stringResource(R.string.socket_status_list_header),
            modifier,
            getHintColor(),
            style = getTitleMediumMedium(),
        )
    }
}
