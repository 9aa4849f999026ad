/*
 * Declares only its config: its layout and the SnapUrlFragment view model, which plays the video.
 * createIntent passes the video's address as the "snap_url" extra.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import app.binding.SnapUrlBinding
import app.chat.banner.BaseChatActivity
import app.screens.SnapUrlFragment
import com.selvevan.grizzly.R
import config.FragmentConfig

/** A video of the chat. */
class SnapVideoActivity : BaseChatActivity<SnapUrlBinding, SnapUrlFragment>() {
    override fun createConfig() = FragmentConfig(R.layout.activity_snap_video, SnapUrlFragment::class.java, 34)

    companion object {
        fun createIntent(context: Context, snapUrl: String): Intent =
            Intent(context, SnapVideoActivity::class.java).putExtra("snap_url", snapUrl)
    }
}
