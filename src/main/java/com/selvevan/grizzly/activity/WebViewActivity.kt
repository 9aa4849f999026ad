/*
 * Reads a title and a url from the intent extras and shows a WebViewFragment built from both as
 * the whole content view. Subclasses fill those extras themselves before calling onCreate.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.chat.gallery.WebViewFragment

/** Shows one web page (help, terms, policies) in a WebViewFragment, with its title in the action bar. */
open class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // When the activity is recreated, the fragment manager restores the fragment it already
        // had, so adding another here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, WebViewFragment.newInstance(intent.getStringExtra("title"), intent.getStringExtra("url")))
                .commit()
        }
    }

    /**
     * The up arrow only closes this screen and returns to whichever activity started it.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context?, title: String?, url: String?): Intent =
            Intent(context, WebViewActivity::class.java).putExtra("title", title).putExtra("url", url)

        /**
         * Alias of newIntent that builds the same intent.
         */
        @JvmStatic
        fun createIntent(context: Context?, title: String?, url: String?): Intent = newIntent(context, title, url)
    }
}
