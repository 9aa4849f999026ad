/*
 * Holds one shared composable lambda that draws the auto-mirrored back-arrow icon, using a string
 * resource as its content description and the theme's icon tint.
 */
package app.selfie.camera

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.theme.iconColor

internal object ComposableSingletons {
  /**
   * Built once when the object initializes, so every reader gets the same lambda instance.
   */
  internal val lambda: (@Composable () -> Unit) = {
    Icon(
      Icons.AutoMirrored.Filled.ArrowBack,
      stringResource(R.string.icon_content_description),
      tint = iconColor
    )
  }
}
