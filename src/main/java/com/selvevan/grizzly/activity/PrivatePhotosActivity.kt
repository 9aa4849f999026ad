package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import app.binding.PhotosBinding
import app.chat.banner.BaseChatActivity
import app.screens.PhotosFragment
import com.selvevan.grizzly.R
import config.FragmentConfig

/** The user's private photos, to add or remove; opened from the chat's private photos tab. */
class PrivatePhotosActivity : BaseChatActivity<PhotosBinding, PhotosFragment>() {
    override fun createConfig() = FragmentConfig(R.layout.activity_private_photos, PhotosFragment::class.java, 34)

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, PrivatePhotosActivity::class.java)
    }
}
