/*
 * A screen built on BaseChatActivity whose config gives a layout resource, the AboutMeViewModel
 * class and an integer value. onCreate only makes the toolbar's navigation button close the
 * screen, and IntentFactory builds the intent that opens it.
 */
package com.selvevan.grizzly.auth.about_me

import aboutme.AboutMeViewModel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.chat.banner.BaseChatActivity
import app.binding.ButtonToolbarBinding
import config.FragmentConfig

class AboutMeActivity : BaseChatActivity<ButtonToolbarBinding, AboutMeViewModel>() {

    override fun createConfig(): FragmentConfig<AboutMeViewModel> = FragmentConfig(
        2131623967,
        AboutMeViewModel::class.java,
        34,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    companion object IntentFactory {
        fun createIntent(context: Context): Intent = Intent(context, AboutMeActivity::class.java)
    }
}
