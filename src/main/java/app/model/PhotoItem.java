/*
 * Pairs a PhotoEntity with its owner's name and an optional share listener.
 */
package app.model;

import com.selvevan.grizzly.entity.photo.PhotoEntity;

/** One photo of a profile, with the owner's name for its description; sharing goes to the listener. */
public class PhotoItem {
    public interface PhotoItemListener {
        void onShareRequested();
    }

    private final PhotoEntity photo;
    private final PhotoItemListener listener;
    private final String name;

    public PhotoItem(PhotoEntity photo, PhotoItemListener listener, String name) {
        this.photo = photo;
        this.listener = listener;
        this.name = name;
    }

    /**
     * With this constructor the listener is left null, so onShareClick does nothing.
     */
    public PhotoItem(PhotoEntity photo, String name) {
        this(photo, null, name);
    }

    public PhotoEntity getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public void onShareClick() {
        if (listener != null) listener.onShareRequested();
    }
}
