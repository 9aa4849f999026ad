/*
 * Fills the title and url extras itself, so callers start it with a plain intent.
 */
package com.selvevan.grizzly.activity.give_feedback

import android.os.Bundle
import app.attrs.ApiConfig
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.WebViewActivity

/** The feedback form (settings, give feedback), shown as a web page. */
class GiveFeedbackActivity : WebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // These extras are written before super.onCreate, which reads them, and they replace any
        // the caller passed.
        intent.putExtra("title", getString(R.string.settings_give_feedback)).putExtra("url", ApiConfig.FEEDBACK_URL)
        super.onCreate(savedInstanceState)
    }
}
