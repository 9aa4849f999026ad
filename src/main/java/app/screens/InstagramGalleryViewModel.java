/*
 * Shows a pager of photos taken from the host activity's intent extras. onCreated reads the photo
 * list and the start position when extras exist, then fills photoUrls with each photo's large URL
 * and flushes pending bindings at once. The start position is kept for the view to read through
 * getStartPosition.
 */
package app.screens;

import app.binding.PagerScreenBinding;

import parcel.EntityJsonHelper;

import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.List;

public class InstagramGalleryViewModel extends BaseFragment<PagerScreenBinding> {

    public final ItemBinding itemBinding = ItemBinding.of(32, 2131624251);
    public final ObservableList<String> photoUrls = new ObservableArrayList<>();
    private List<InstagramPhotoEntity> photos;
    private int startPosition;

    /**
     * Each key is optional; a missing "photos" key leaves photos unset, and a missing
     * "start_position" key leaves the position at 0.
     */
    private void readArguments(Bundle arguments) {
        if (arguments.containsKey("photos"))
            photos = (List<InstagramPhotoEntity>) EntityJsonHelper.unwrap(arguments.getParcelable("photos"));
        if (arguments.containsKey("start_position"))
            startPosition = (int) arguments.get("start_position");
    }

    /**
     * Expects photos to have been read from the extras, since the loop walks it directly.
     */
    private void loadPhotos() {
        photoUrls.clear();
        for (InstagramPhotoEntity entity : this.photos) {
            photoUrls.add(entity.getLarge());
        }
        // Forces the pager binding to see the new URLs right away rather than on the next frame.
        getBinding().executePendingBindings();
    }

    public int getStartPosition() {
        return startPosition;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        if (getHostActivity().getIntent().getExtras() != null)
            readArguments(getHostActivity().getIntent().getExtras());
        loadPhotos();
    }
}
