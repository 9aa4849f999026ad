/*
 * Only the listener interface lives here: the grid's host implements it to receive the picked
 * photo and the request for more photos.
 */
package instagram

import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity

/** The Instagram photo picker grid; its host hears of the chosen photo and of the end of the list. */
class InstagramPhotoAdapter {
    interface InstagramItemListener {
        fun onPhotoSelected(entity: InstagramPhotoEntity)
        fun onLoadMore()
    }
}
