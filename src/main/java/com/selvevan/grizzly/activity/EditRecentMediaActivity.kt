/*
 * Lets the user delete recent chat media. All the behaviour lives in DeleteMediaViewModel, which
 * is bound into the activity's layout.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import app.binding.DeleteMediaBinding
import app.chat.banner.BaseChatActivity
import app.screens.DeleteMediaViewModel
import com.selvevan.grizzly.R
import config.FragmentConfig

/** The photos recently sent in chats, to delete some of them. */
class EditRecentMediaActivity : BaseChatActivity<DeleteMediaBinding, DeleteMediaViewModel>() {
    /**
     * 34 is BR.viewModel, the layout variable set to the DeleteMediaViewModel.
     */
    override fun createConfig() = FragmentConfig(R.layout.edit_recent_media_activity, DeleteMediaViewModel::class.java, 34)

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, EditRecentMediaActivity::class.java)
    }
}
