/*
 * Hosts the chat with one user and carries the photo-sending round trip. pickPhoto opens the
 * system content picker. onActivityResult then loads the chosen image as a bitmap and hands it to
 * PhotoUploadCropActivity. The upload screen's answer is logged and broadcast as a RefreshEvent on
 * the default EventBus. createIntent stores the chat partner as Gson JSON under
 * ChatFragment.EXTRA_USER, plus an optional notification type that onCreate reports to Analytics.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.ChatInputBinding
import app.chat.banner.BaseChatActivity
import app.screens.ChatFragment
import com.google.gson.Gson
import com.selvevan.grizzly.R
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.enums.PhotoSourceEnum
import com.selvevan.grizzly.fcm.FcmHandler
import config.FragmentConfig
import event.RefreshEvent
import org.greenrobot.eventbus.EventBus
import location.Analytics
import photo.PhotoGalleryHandler
import recentmedia.AnalyticsTracker
import viewmodel.ChatViewModel

/** The chat with one user; opened from the conversation list, a profile, the in-app banner and the push. */
class ChatActivity : BaseChatActivity<ChatInputBinding, ChatViewModel>() {
    /**
     * 34 is BR.viewModel, the layout variable that receives the ChatViewModel.
     */
    override fun createConfig() = FragmentConfig(R.layout.activity_chat, ChatViewModel::class.java, 34)

    /** The chat's screen model; the media sheets reach the input through it. */
    val chatViewModel: ChatViewModel get() = viewModel

    /**
     * The notification extra exists only when createIntent got a type. The safe cast skips
     * tracking when the extra is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent.getSerializableExtra(EXTRA_NOTIFICATION) as? FcmHandler.NotificationType)?.let(Analytics::trackNotificationTapped)
    }

    /** A photo from the device, to upload through the photo upload screen. */
    fun pickPhoto() = startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks run on every result, and only the request codes tell the gallery pick from
        // the upload answer. A cancelled pick, which has no data Uri, does nothing.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data?.data != null) {
            // The bitmap arrives through the callback. A null bitmap ends the flow with no
            // analytics event, and a null source is treated as a gallery pick.
            PhotoGalleryHandler.loadBitmap(data.data) { bitmap, source ->
                if (bitmap == null) return@loadBitmap
                AnalyticsTracker.post(AnalyticsTracker.UploadStatus.LOAD)
                startActivityForResult(PhotoUploadCropActivity.createIntent(this, bitmap, false, source ?: PhotoSourceEnum.GALLERY), REQUEST_UPLOAD)
            }
        }
        // Back from the upload screen: the recent media tab reloads.
        if (requestCode == REQUEST_UPLOAD) {
            // Any result other than RESULT_OK, a cancel included, is logged as a failed upload.
            // The refresh is posted either way.
            AnalyticsTracker.post(if (resultCode == RESULT_OK) AnalyticsTracker.UploadStatus.SUCCESS else AnalyticsTracker.UploadStatus.FAILED)
            EventBus.getDefault().post(RefreshEvent())
        }
    }

    companion object {
        /**
         * These two codes must stay distinct, because onActivityResult separates the two flows
         * only by them.
         */
        private const val REQUEST_PHOTO = 1002
        private const val REQUEST_UPLOAD = 1003
        private const val EXTRA_NOTIFICATION = "chat_notification_type"

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, user: EncounterUserEntity, type: FcmHandler.NotificationType? = null): Intent =
            Intent(context, ChatActivity::class.java).putExtra(ChatFragment.EXTRA_USER, Gson().toJson(user)).putExtra(EXTRA_NOTIFICATION, type)
    }
}
