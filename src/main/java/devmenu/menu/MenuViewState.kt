/*
 * Holds captured logcat text; null means nothing is waiting to be saved.
 */
package devmenu.menu

import kotlinx.serialization.Serializable

@Serializable
data class MenuViewState(
    val logCat: String? = null
)
