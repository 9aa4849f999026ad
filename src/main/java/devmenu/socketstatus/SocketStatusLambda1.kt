package devmenu.socketstatus

import A0.x_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.getIconColor
import resources.R

object SocketStatusLambda1 {
    @Composable
    fun content() {
        // Icon drawn with the theme icon colour; the string resource gives its description.
        x_2.b(
            x0.a_2.a(w0.a_2.a),
            stringResource(R.string.socket_status_icon_description),
            tint = getIconColor(),
        )
    }
}
