/*
 * Fills the title and url extras itself, so callers start it with a plain intent.
 */
package com.selvevan.grizzly.activity.follow_us

import android.os.Bundle
import app.attrs.ApiConfig
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.WebViewActivity

/** The app's social pages (settings, follow us), shown as a web page. */
class FollowUsActivity : WebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // These extras are written before super.onCreate, which reads them, and they replace any
        // the caller passed.
        intent.putExtra("title", getString(R.string.settings_follow_us)).putExtra("url", ApiConfig.FOLLOW_US_URL)
        super.onCreate(savedInstanceState)
    }
}
