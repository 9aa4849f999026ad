/*
 * A deprecated interface that exposes a focusManager property of type i_2.
 */
package focus

import androidx.compose.ui.focus.i_2
import modifier.Modifier

@Deprecated("")
interface FocusScopeOwner : Modifier.b_2 {
  val focusManager: i_2
}
