/*
 * Opens a URL with ACTION_VIEW in whatever app handles it; if no activity can handle it, the
 * exception is printed and nothing else happens.
 */
package weblinks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.binding.OpenUrlBinding
import app.screens.BaseFragment

class UrlPresenter : BaseFragment<OpenUrlBinding>() {
    fun openUrl(url: String?) {
        try {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            getHostActivity().startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }
    }
}
