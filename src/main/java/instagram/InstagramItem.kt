/*
 * Both item kinds share one optional listener, and each item's onClick calls the callback for its
 * kind; the photo item also passes its photo.
 */
package instagram

import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity

/** An entry of the Instagram strip on a profile: one of the user's photos, or the link to the account. */
abstract class InstagramItem(protected val listener: InstagramItemListener?) {
    interface InstagramItemListener {
        fun onInstagramPhotoClicked(photo: InstagramPhotoEntity)
        fun onInstagramLinkClicked()
    }

    abstract fun onClick()
}

class InstagramPhotoItem(val photo: InstagramPhotoEntity, listener: InstagramItemListener?) : InstagramItem(listener) {
    override fun onClick() {
        listener?.onInstagramPhotoClicked(photo)
    }
}

class InstagramLinkItem(listener: InstagramItemListener?) : InstagramItem(listener) {
    override fun onClick() {
        listener?.onInstagramLinkClicked()
    }
}
