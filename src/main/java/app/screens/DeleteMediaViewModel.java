/*
 * Runs a screen that shows the user's recent media in a grid, lets taps toggle items into a
 * selection and deletes that selection through the chat API. onStarted loads the media, and the
 * load callback hands the list to showMedia, which rebuilds the grid. onItemClick keeps
 * selectedIds, selectedCount and selectedLabel in step with each tile's selected flag.
 * deleteSelectedPhotos sends selectedIds, and on success its callback clears the grid and the
 * selection and reloads shortly after.
 */
package app.screens;

import app.binding.DeleteMediaBinding;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.model.GridItem;

import errors.ApiError;
import errors.ErrorHandler;

import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;

import app.api.ApiClientHolder;

import com.selvevan.grizzly.entity.myprofile.RecentMediaEntity;
import com.selvevan.grizzly.view.StatefulLayout;

import itembinding.BaseItemBinder;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import java.util.ArrayList;
import java.util.List;

import location.NetworkUtils;
import location.DialogUtils;

import kotlin.Unit;

import recentmedia.RecentMediaItem;

import retrofit2.Call;
import retrofit2.Response;

public class DeleteMediaViewModel extends BaseFragment<DeleteMediaBinding> implements RecentMediaItem.Listener {

    /**
     * Starts as PROGRESS and switches to CONTENT once a load succeeds or fails.
     */
    public final ObservableField<StatefulLayout.State> contentState = new ObservableField<>(StatefulLayout.State.PROGRESS);
    public final ObservableArrayList<GridItem> items = new ObservableArrayList<>();
    /**
     * Moves up or down by one on each tap and is reset to zero only after a successful delete, so
     * it matches the size of selectedIds.
     */
    public ObservableInt selectedCount = new ObservableInt(0);
    public final ObservableField<String> selectedLabel = new ObservableField<>("");
    /**
     * Every tile gets the same binding variable and layout, whatever its item type.
     */
    public OnItemBind<GridItem> itemBinding = new BaseItemBinder<GridItem>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, GridItem item) {
            itemBinding.set(34, 2131624265);
        }
    };
    /**
     * Ids of the selected media in tap order; this list is the body of the delete request.
     */
    private final List<Long> selectedIds = new ArrayList<>();

    public void deleteSelectedPhotos() {
        if (NetworkUtils.isConnected(getActivity())) {
            // The "delete_photos" tag stops a second delete while one is in flight; a tap during
            // that time does nothing and shows no progress.
            if (!getCallManager().isRunning("delete_photos")) {
                showProgress(2132017488);
                Call<Unit> call = ApiClientHolder.ChatApiService.getApi().deleteMedia(selectedIds);
                DeletePhotosCallback callback = new DeletePhotosCallback(getCallManager());
                getCallManager().enqueue(call, callback, "delete_photos");
            }
        } else {
            DialogUtils.showNoConnectionDialog(getActivity());
        }
    }

    public ObservableField<StatefulLayout.State> getContentState() {
        return contentState;
    }

    /**
     * Uses the same call tag as the picker's recent media load. An error or a null body leaves the
     * grid unchanged; an error ends the progress and is shown.
     */
    public void loadMyMedia() {
        // When offline, only the dialog is shown, so a first load leaves contentState at PROGRESS.
        if (NetworkUtils.isConnected(getActivity())) {
            Call<List<RecentMediaEntity>> call = ApiClientHolder.ChatApiService.getApi().getRecentMedia();
            getCallManager().enqueue(call, new ApiCallback<List<RecentMediaEntity>>(getCallManager()) {
                @Override
                public void onApiError(Call<List<RecentMediaEntity>> call, ApiError error) {
                    // Both error paths post to the UI thread, end the progress state, show the
                    // content area and report the error.
                    runOnUi(() -> {
                        contentState.set(StatefulLayout.State.CONTENT);
                        dismissProgress();
                        ErrorHandler.showApiError(getActivity(), error);
                    });
                }

                @Override
                public void onNetworkError(Call<List<RecentMediaEntity>> call, Throwable t) {
                    runOnUi(() -> {
                        contentState.set(StatefulLayout.State.CONTENT);
                        dismissProgress();
                        ErrorHandler.showNetworkError(getActivity());
                    });
                }

                @Override
                public void onSuccess(Call<List<RecentMediaEntity>> call, Response<List<RecentMediaEntity>> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        showMedia(response.body());
                    }
                }

            }, "user_media_message");
        } else {
            DialogUtils.showNoConnectionDialog(getActivity());
        }
    }

    /**
     * Clearing first makes a reload replace the grid instead of appending to it; the progress
     * shown by a delete is dismissed here too.
     */
    public void showMedia(List<RecentMediaEntity> content) {
        items.clear();
        List<GridItem> gridItems = new ArrayList<>();

        for (int i = 0; i < content.size(); i++) {
            RecentMediaItem recentMediaItem = new RecentMediaItem(content.get(i), this, true);
            gridItems.add(recentMediaItem);
        }
        items.addAll(gridItems);
        // Set even for an empty list, so an empty result shows the content state and not the
        // spinner.
        contentState.set(StatefulLayout.State.CONTENT);
        dismissProgress();
    }

    @Override
    public void onStarted() {
        super.onStarted();
        // Runs on every start, so returning to the screen refetches the media.
        setToolbarTitle(getString(2132017515));
        loadMyMedia();
    }

    @Override
    public void onItemClick(@NonNull RecentMediaItem item) {
        // Toggles the tile and then derives everything else from its new state, e.g. tapping two
        // tiles gives count 2 and label "Delete(2)", and tapping one of them again gives 1 and
        // "Delete(1)".
        item.getSelected().set(!item.getSelected().get());
        if (item.getSelected().get()) {
            item.getBackground().set(2131231109);
        } else {
            item.getBackground().set(2131231287);
        }
        selectedCount.set(item.getSelected().get() ? selectedCount.get() + 1 : selectedCount.get() - 1);
        selectedLabel.set("Delete" + "(" + selectedCount.get() + ")");
        Long itemId = item.getMedia().getId();

        if (item.getSelected().get()) {
            selectedIds.add(itemId);
        } else {
            // itemId is a boxed Long, so this calls remove(Object) and drops the matching id, not
            // the element at an index.
            selectedIds.remove(itemId);
        }
    }

    /**
     * On either error it only ends the progress and shows the message, leaving the selection
     * intact so the same ids can be sent again.
     */
    private class DeletePhotosCallback extends ApiCallback<Unit> {

        public DeletePhotosCallback(ApiCallbackHost host) {
            super(host);
        }

        @Override
        public void onApiError(Call<Unit> call, ApiError error) {
            runOnUi(() -> onDeleteError(error));
        }

        @Override
        public void onNetworkError(Call<Unit> call, Throwable t) {
            runOnUi(() -> onDeleteFailure());
        }

        @Override
        public void onSuccess(Call<Unit> call, Response<Unit> response) {
            // Clears the grid at once and posts the reload 50 ms later through a Handler on the
            // current thread's looper, then resets the count and the selected ids.
            items.clear();
            new Handler().postDelayed(() -> loadMyMedia(), 50);
            selectedCount.set(0);
            dismissProgress();
            selectedIds.clear();
        }

        private void onDeleteError(ApiError error) {
            dismissProgress();
            ErrorHandler.showApiError(getActivity(), error);
        }

        private void onDeleteFailure() {
            dismissProgress();
            ErrorHandler.showNetworkError(getActivity());
        }
    }
}
