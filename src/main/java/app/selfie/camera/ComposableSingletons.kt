package app.selfie.camera

import A0.x_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.theme.getIconColor

internal object ComposableSingletons {
  /**
   * Built once and reused, so every composition shares the same lambda instance.
   */
  internal val lambda: (@Composable () -> Unit) = {
    x_2.b(
      x0.a_2.a(w0.a_2.a),
      stringResource(R.string.icon_content_description),
      null,
      getIconColor()
    )
  }
}
