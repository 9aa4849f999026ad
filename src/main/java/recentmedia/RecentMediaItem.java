/*
 * Holds one tile's media entity and listener. A tap passes the item itself back, so the screen can
 * read its media and change its observable selection and background, which data binding shows
 * without rebuilding the grid.
 */
package recentmedia;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.selvevan.grizzly.entity.myprofile.RecentMediaEntity;

import app.model.GridItem;

/**
 * One tile of the recent media grid (the first tile of the picker has no media). Taps go to the
 * screen; the screen sets the tile's selection and its background.
 */
public class RecentMediaItem implements GridItem {
    private final RecentMediaEntity media;
    private final Listener listener;
    private final boolean available;
    /**
     * Tiles start unselected with background 0. These observables are final, so a binding attached
     * once keeps seeing later changes.
     */
    private final ObservableBoolean selected = new ObservableBoolean(false);
    private final ObservableInt background = new ObservableInt(0);

    public RecentMediaItem(RecentMediaEntity media, Listener listener, boolean available) {
        this.media = media;
        this.listener = listener;
        this.available = available;
    }

    public RecentMediaEntity getMedia() {
        return media;
    }

    public ObservableBoolean getSelected() {
        return selected;
    }

    public ObservableInt getBackground() {
        return background;
    }

    public boolean isAvailable() {
        return available;
    }

    public void onClick() {
        listener.onItemClick(this);
    }

    public interface Listener {
        void onItemClick(RecentMediaItem item);
    }
}
