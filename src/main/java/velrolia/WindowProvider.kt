/*
 * Gives access to an Android Window for code that needs one.
 */
package velrolia

import android.view.Window

interface WindowProvider {
    fun getWindow(): Window
}
