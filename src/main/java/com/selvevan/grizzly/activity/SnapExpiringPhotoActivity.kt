/*
 * Declares only its config: its layout and the SnapLoadingFragment view model, which does the
 * work. createIntent passes the photo's address as the "snap_url" extra.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import app.binding.SnapLoadingBinding
import app.chat.banner.BaseChatActivity
import app.screens.SnapLoadingFragment
import com.selvevan.grizzly.R
import config.FragmentConfig

/** An expiring photo of the chat: shown while its time runs, then closed. */
class SnapExpiringPhotoActivity : BaseChatActivity<SnapLoadingBinding, SnapLoadingFragment>() {
    override fun createConfig() = FragmentConfig(R.layout.activity_snap_expiring_photo, SnapLoadingFragment::class.java, 34)

    companion object {
        fun createIntent(context: Context, snapUrl: String): Intent =
            Intent(context, SnapExpiringPhotoActivity::class.java).putExtra("snap_url", snapUrl)
    }
}
