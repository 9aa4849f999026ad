/*
 * Declares only its config, the saved-filters layout and the FilterPresetsScreen view model. All
 * behaviour lives in that view model and in BaseChatActivity.
 */
package com.selvevan.grizzly.activity

import app.binding.FilterPresetsBinding
import app.chat.banner.BaseChatActivity
import app.chat.banner.FilterPresetsScreen
import com.selvevan.grizzly.R
import config.FragmentConfig

/** The saved filters: choosing one hands it back to the filter screen (request 134); each can be deleted. */
class SavedFiltersActivity : BaseChatActivity<FilterPresetsBinding, FilterPresetsScreen>() {
    override fun createConfig() = FragmentConfig(R.layout.activity_saved_filters, FilterPresetsScreen::class.java, 34)
}
