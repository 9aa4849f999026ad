/*
 * Wraps one photo entity and its listener for the picker grid. onClick passes back the same
 * entity, so the listener receives exactly what the item was built with.
 */
package photoitems;

import com.selvevan.grizzly.entity.photo.FacebookPhotoEntity;

import app.model.GridItem;

/** One photo of the Facebook photo picker grid; a tap hands the photo to the listener. */
public class FacebookPhotoItem implements GridItem {
    public interface FacebookPhotoListener {
        void onPhotoSelected(FacebookPhotoEntity entity);
    }

    private final FacebookPhotoEntity photo;
    private final FacebookPhotoListener listener;

    public FacebookPhotoItem(FacebookPhotoEntity photo, FacebookPhotoListener listener) {
        this.photo = photo;
        this.listener = listener;
    }

    public void onClick() {
        listener.onPhotoSelected(photo);
    }
}
