/*
 * Maps each help center page to its URL.
 */
package app.web

import androidx.fragment.app.Fragment
import app.attrs.ApiConfig
import app.chat.gallery.WebViewFragment

/** The help center's pages; each opens as a web page inside the settings screens. */
enum class HelpCenterPage(private val url: String) {
    DEFAULT(ApiConfig.HELP_URL);

    /**
     * Builds a new web view fragment on every call, passing null as the first argument and the
     * page's URL as the second.
     */
    fun type(): Fragment = WebViewFragment.newInstance(null, url)
}
