/*
 * Lists the private photos of the cached profile as selectable grid items and deletes the selected
 * ones on the server. Photos load from ProfileCache on every resume and on each cache emission,
 * and every load rebuilds the item models and clears the selection. Taps in onPhotoClick keep the
 * selected count, the id list, the button label and the shared deleteRequest in step.
 * deleteSelectedPhotos sends that request, and on success the selected items are removed locally.
 * The profile subscription lives in disposables and ends in onViewModelDestroyed.
 */
package app.screens;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import errors.ApiError;
import errors.ErrorHandler;

import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.photo.DeletePrivatePhotosEntity;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.view.StatefulLayout;

import app.api.AuthApi;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.model.GridItem;

import app.binding.PrivatePhotosBinding;

import itembinding.BaseItemBinder;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import items.PhotoItemViewModel;

import profile.ProfileCache;

import logging.ErrorLogger;

import java.util.ArrayList;

import location.DialogUtils;
import location.NetworkUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the listener for every PhotoItemViewModel it creates, so photo taps come back to
 * onPhotoClick.
 */
public class PrivatePhotosFragment extends BaseFragment<PrivatePhotosBinding>implements PhotoItemViewModel.PhotoItemListener {
    /**
     * Stays null until a profile with at least one photo is loaded, then is rebuilt from scratch
     * on each such load.
     */
    public ObservableArrayList<PhotoEntity> privatePhotos=null;
    public final ObservableArrayList<PhotoItemViewModel> photoItems=new ObservableArrayList<>();
    public final ObservableField<StatefulLayout.State> screenState=new ObservableField<>(StatefulLayout.State.PROGRESS);
    /**
     * Incremented once for each non-private photo that loadPrivatePhotos walks over.
     */
    int publicPhotoCount;
    // This field holds the count of photos selected for deletion and its value is propagated to the delete
    // button label for user display.
    public ObservableInt selectedCount=new ObservableInt(0);
    // This field holds the delete button label which must reflex the number of selected photos for
    // deletion
    public final ObservableField<String> deleteLabel = new ObservableField<>("");
    /**
     * The one request object sent on delete; each selection change hands it the current id list,
     * so it always matches what is shown as selected.
     */
    final private DeletePrivatePhotosEntity deleteRequest = new DeletePrivatePhotosEntity();
    /**
     * Replaced with a new list, not emptied, in clearSelection, and the new list is then handed to
     * deleteRequest.
     */
    private ArrayList<Long> selectedPhotoIds = new ArrayList<>();
    /**
     * Every grid entry uses the same item_private_photos layout, with the item bound to the model
     * variable.
     */
    public OnItemBind<GridItem> photoItemBinding = new BaseItemBinder<GridItem>() {
        @Override
        public void onItemBind(ItemBinding entry, int position, GridItem item) {
            entry.set(BR.model, R.layout.item_private_photos);
        }
    };
    final private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Ignores the emitted profile and reads it from the cache again, so both load paths use the
     * same source.
     */
    private void onProfileLoaded(MyProfile profile) throws Exception {
        loadPrivatePhotos();
    }

    /**
     * Example: a profile with 5 photos, 2 of them private, yields 2 item models and adds 3 to
     * publicPhotoCount. With no photos or a null list, the existing items stay as they were and
     * only the state changes.
     */
    private void loadPrivatePhotos(){
        ProfileCache cache=ProfileCache.INSTANCE;
        MyProfile userProfile =cache.getProfile();
        if (userProfile.getPhotos() != null && !userProfile.getPhotos().isEmpty()) {
            privatePhotos=new ObservableArrayList<>();
            for (PhotoEntity photo : userProfile.getPhotos()) {
                if(photo.isPrivate()) {
                    privatePhotos.add(photo);
                } else {
                    publicPhotoCount++;
                }
            }
            // Clearing before rebuilding stops models from an earlier load, and their selections,
            // from staying beside the new ones.
            photoItems.clear();
            clearSelection();
            for (int i=0; i < privatePhotos.size(); i++) {
                // Each model wraps one private photo and gets this fragment as its listener.
                PhotoItemViewModel itemViewModel=new PhotoItemViewModel(privatePhotos.get(i),
                        false,this,true);
                photoItems.add(itemViewModel);
            }
        }
        // Set even when the profile had no photos, so the progress state never stays on screen
        // after a load.
        screenState.set(StatefulLayout.State.CONTENT);
    }

    /**
     * Resets all four pieces of selection state together, so the count, label, ids and request
     * cannot disagree.
     */
    private void clearSelection() {
        selectedCount.set(0);
        selectedPhotoIds = new ArrayList<>();
        deleteLabel.set("");
        deleteRequest.setPhotoId(selectedPhotoIds);
    }

    /**
     * Returns early when offline (after an error dialog) or when a delete with the same call id is
     * still in flight. This keeps to one request at a time.
     */
    public void deleteSelectedPhotos() {
        if(!NetworkUtils.isOnline(getActivity())) {
            DialogUtils.showErrorDialog(getActivity());
            return;
        }

        String callId="delete_photos";
        if(getCallManager().isRunning(callId)) return;

        showProgress(R.string.progress_deleting);
        // Sends whatever ids deleteRequest holds at this moment; an empty selection is sent as an
        // empty list.
        Call<DeletePrivatePhotosEntity> call = AuthApi.getService().deletePrivatePhotos(deleteRequest);
        final DeletePhotosCallback callback = new DeletePhotosCallback(getCallManager());
        getCallManager().enqueue(call, callback, callId);
    }

    @Override public void onViewModelDestroyed() {
        super.onViewModelDestroyed();
        // Ends the profile subscription so emissions stop reaching this fragment after its view
        // model is gone.
        disposables.dispose();
    }
    @Override public void onPause() {
        super.onPause();
    }
    @Override public void onResume(){
        super.onResume();
        setTitle(getString(R.string.private_photo_title));
        // Reloading on every resume picks up changes made to the cached profile while the screen
        // was hidden.
        loadPrivatePhotos();
    }
    @Override public void onViewModelCreated(){
        super.onViewModelCreated();
        // Each profile emission triggers a reload; errors from the stream are only logged.
        this.disposables.add(ProfileCache.INSTANCE.observeProfile().subscribe(profile -> {this.onProfileLoaded(profile);}, ErrorLogger::log));
    }

    @Override
    public void onSecondaryAction() {

    }

    /**
     * Example: with two photos selected, tapping an unselected third one sets the filled check
     * icon, raises the count to 3 and adds its id. The label becomes "Delete(3)".
     */
    @Override
    public void onPhotoClick(@NonNull View v, @NonNull PhotoItemViewModel model) {
        model.getSelected().set(!model.getSelected().get());
        if (model.getSelected().get()) {
            model.getCheckIcon().set(R.drawable.ic_checkmark_circled_filled);
        } else {
            model.getCheckIcon().set(R.drawable.ic_checkmark_circled_outline);
        }
        if (model.getSelected().get()) {
            selectedCount.set(selectedCount.get() + 1);
            selectedPhotoIds.add(model.getPhoto().getId());
        } else {
            selectedCount.set(selectedCount.get() - 1);
            // Boxing the id makes List.remove match by value; a primitive argument would be taken
            // as an index.
            selectedPhotoIds.remove(Long.valueOf(model.getPhoto().getId()));
        }
        deleteLabel.set("Delete(" + selectedCount.get() + ")");
        deleteRequest.setPhotoId(selectedPhotoIds);
    }

    /**
     * Each result is moved to the UI thread before it touches the list, the dialogs or the
     * progress indicator.
     */
    private class DeletePhotosCallback extends ApiCallback<DeletePrivatePhotosEntity> {
        public DeletePhotosCallback(ApiCallbackHost host) {
            super(host);
        }

        @Override
        public void onError(Call<DeletePrivatePhotosEntity> call, ApiError error) {
            runOnUiThread(()-> handleDeleteError(error));
        }

        @Override
        public void onFailure(Call<DeletePrivatePhotosEntity> call, Throwable t) {
            runOnUiThread(()-> handleDeleteOffline());
        }

        @Override
        public void onSuccess(Call<DeletePrivatePhotosEntity> call, Response<DeletePrivatePhotosEntity> response) {
            runOnUiThread(() -> {
                // Walking backwards keeps the indices not yet visited valid while items are
                // removed.
                for (int i = photoItems.size() - 1; i >= 0; i--) {
                    if (photoItems.get(i).getSelected().get()) photoItems.remove(i);
                }
                // After the deleted items are gone, the selection is reset so the next delete
                // starts empty.
                clearSelection();
                dismissProgress();
            });
        }

        private void handleDeleteError(ApiError error) {
            dismissProgress();
            ErrorHandler.showError(getActivity(), error);
        }

        private void handleDeleteOffline() {
            dismissProgress();
            ErrorHandler.showConnectionError(getActivity());
        }
    }

}
