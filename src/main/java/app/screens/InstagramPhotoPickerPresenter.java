/*
 * Shows a grid of photos three columns wide and hands the chosen photo back to the calling
 * activity. Selecting a photo sets RESULT_OK with the photo's large URL and finishes the host.
 * Each visibility change calls refreshPhotos.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.InstagramPhotoPickerBinding;

import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity;
import com.selvevan.grizzly.view.StatefulLayout;

import instagram.InstagramPhotoAdapter;
import instagram.InstagramPhotoItem;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import location.ItemList;

public class InstagramPhotoPickerPresenter extends BaseFragment<InstagramPhotoPickerBinding> implements InstagramPhotoAdapter.InstagramItemListener {

    /**
     * The layout state the screen shows, starting at CONTENT.
     */
    public final ObservableField<StatefulLayout.State> photoState = new ObservableField<>(StatefulLayout.State.CONTENT);
    public final ItemList<InstagramPhotoItem> photoEntries = new ItemList<>();
    public final ItemBinding gridDecoration = ItemBinding.of(14, 2131624252);

    public RecyclerView.LayoutManager createLayoutManager() {
        // GridLayoutManager extends LinearLayoutManager, which is why the grid fits this variable.
        // Orientation 1 is RecyclerView.VERTICAL, so rows of three cells scroll downward.
        LinearLayoutManager layoutManager = new GridLayoutManager(getHostActivity(), 3);
        layoutManager.setOrientation(1);
        return layoutManager;
    }

    public void refreshPhotos() {
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        refreshPhotos();
    }

    @Override
    public void onPhotoSelected(InstagramPhotoEntity entity) {
        Intent intent = new Intent();
        // The result carries only the large variant of the photo, under the key "photo_url".
        intent.putExtra("photo_url", entity.getLarge());
        getHostActivity().setResult(Activity.RESULT_OK, intent);
        getHostActivity().finish();
    }

    @Override
    public void onLoadMore() {
    }
}
