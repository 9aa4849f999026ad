/*
 * A tile carries its photo, a locked flag, a selectable flag and three observables the layout
 * binds to. Taps branch on the locked flag alone.
 */
package items;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.selvevan.grizzly.entity.photo.PhotoEntity;

import app.model.GridItem;

/**
 * One photo tile of a photo grid (an empty tile has no photo). A locked tile (beyond what the
 * account may use) leads to premium when tapped; others go to the screen's tile handler.
 */
public class PhotoItemViewModel implements GridItem {
    private final PhotoEntity photo;
    private final boolean locked;
    private final PhotoItemListener listener;
    private final boolean selectable;
    /**
     * These start at false and 0 and change only through the observables the getters return.
     */
    private final ObservableBoolean selected = new ObservableBoolean(false);
    private final ObservableInt iconRes = new ObservableInt(0);
    private final ObservableInt checkIcon = new ObservableInt(0);

    /**
     * The listener must not be null, because onClick calls it without a check.
     */
    public PhotoItemViewModel(PhotoEntity photo, boolean locked, PhotoItemListener listener, boolean selectable) {
        this.photo = photo;
        this.locked = locked;
        this.listener = listener;
        this.selectable = selectable;
    }

    public PhotoEntity getPhoto() {
        return photo;
    }

    public ObservableBoolean getSelected() {
        return selected;
    }

    public ObservableInt getIconRes() {
        return iconRes;
    }

    public ObservableInt getCheckIcon() {
        return checkIcon;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void onClick(View view) {
        // A locked tile fires both premium-side callbacks and none of the photo callbacks.
        if (locked) {
            listener.onPremiumClicked();
            listener.onAddPhotoClick();
        } else {
            // All four photo callbacks fire on every unlocked tap; each defaults to doing nothing,
            // so only the one a screen overrides has an effect.
            listener.onPhotoItemClicked(view, this);
            listener.onPhotoItemClick(view, this);
            listener.onPhotoClick(view, this);
            listener.onPhotoToggled(view, this);
        }
    }

    /** The screens name their tile handler differently; each overrides its own. */
    public interface PhotoItemListener {
        default void onPhotoItemClicked(View view, PhotoItemViewModel item) {
        }

        default void onPhotoItemClick(View view, PhotoItemViewModel item) {
        }

        default void onPhotoClick(View view, PhotoItemViewModel item) {
        }

        default void onPhotoToggled(View view, PhotoItemViewModel item) {
        }

        default void onPremiumClicked() {
        }

        default void onAddPhotoClick() {
        }

        default void onSecondaryAction() {
        }
    }
}
