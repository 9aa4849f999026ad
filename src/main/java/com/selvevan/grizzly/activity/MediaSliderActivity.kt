/*
 * Shows a chat's photos in MediaSliderFragment. newIntent packs its four arguments into the extras
 * mediaUrlListString, startPosition, sentSnap and totalSnaps.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import app.binding.MediaSliderBinding
import app.chat.banner.BaseChatActivity
import app.screens.MediaSliderFragment
import com.selvevan.grizzly.R
import config.FragmentConfig

/** The photos of a chat, full screen, starting at the one tapped. */
class MediaSliderActivity : BaseChatActivity<MediaSliderBinding, MediaSliderFragment>() {
    /**
     * 34 is BR.viewModel, the layout variable set to the MediaSliderFragment.
     */
    override fun createConfig() = FragmentConfig(R.layout.activity_media_slider, MediaSliderFragment::class.java, 34)

    companion object {
        /** images: the photo messages as JSON; isMe: whether the tapped one was sent by the user. */
        fun newIntent(context: Context, images: String, position: Int, isMe: Boolean, slidesSize: Int): Intent =
            Intent(context, MediaSliderActivity::class.java).putExtra("mediaUrlListString", images)
                .putExtra("startPosition", position).putExtra("sentSnap", isMe).putExtra("totalSnaps", slidesSize)
    }
}
