/*
 * Holds two fixed composable lambdas that forward to the back-arrow icon and list-header content
 * objects.
 */
package devmenu.socketstatus

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

object SocketStatusComposables {
    val lambda1: @Composable () -> Unit = {
        SocketStatusLambda1.content()
    }

    val lambda2: @Composable LazyItemScope.() -> Unit = {
        SocketStatusLambda2.content(this)
    }
}
