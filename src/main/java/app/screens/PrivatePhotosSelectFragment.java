/*
 * Lists the user's private photos in a chat gallery page, lets the user select some, and sends
 * each selected photo as a chat message to the other user. The recipient id is read from the
 * parent fragment's arguments. Photos come from the profile cache: populatePhotos rebuilds the
 * item list and restores selection from selectedItems by photo id. onPhotoToggled keeps
 * selectedItems, selectedCount and selectedCountText in step. publishGalleryParams posts the
 * selection state to the activity's fragment manager for the surrounding gallery, and that layer
 * answers through the PRIVATE_SEND and PRIVATE_SEND_EXPIRED results registered in onStart.
 */
package app.screens;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding.OtherUserBinding;
import app.chat.gallery.ChatGalleryType;
import app.model.GridItem;

import itembinding.BaseItemBinder;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import items.PhotoItemViewModel;
import profile.ProfileCache;
import app.api.ApiClientHolder;

import errors.ApiError;

import callbacks.ApiCallback;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.PrivatePhotosActivity;
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel;
import com.selvevan.grizzly.entity.messaging.models.MediaMessageApiModel;
import com.selvevan.grizzly.entity.messaging.models.MediaMessageDataApiModel;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

import location.AppContainer;
import location.Analytics;
import location.DialogUtils;
import location.NetworkUtils;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the item listener so that taps on a photo cell arrive in onPhotoToggled.
 */
public class PrivatePhotosSelectFragment extends BaseFragment<OtherUserBinding>
        implements PhotoItemViewModel.PhotoItemListener {
    /**
     * Read from the parent fragment's arguments in onStart and onHiddenChanged, with 0 when
     * absent; it is used as the recipient of every sent photo.
     */
    private Long otherUserId;
    /**
     * Starts as PROGRESS and switches to CONTENT after the first populatePhotos.
     */
    public final ObservableField<StatefulLayout.State> state = new ObservableField<>(StatefulLayout.State.PROGRESS);
    /**
     * Replaced with a new list only when the cache returns a non-empty photo list; an empty list
     * leaves the previous contents in place.
     */
    public ObservableArrayList<PhotoEntity> privatePhotos;
    public final ObservableArrayList<PhotoItemViewModel> photoItems = new ObservableArrayList<>();
    /**
     * Holds the selected view models in tap order, and sendSelectedPhotos sends them in that
     * order. Its size tracks selectedCount.
     */
    public final ArrayList<PhotoItemViewModel> selectedItems = new ArrayList<>();
    /**
     * Counts non-private photos and is incremented on each populate without being reset.
     */
    int publicPhotoCount;
    public int selectedCount = 0;
    public ObservableBoolean emptyVisible = new ObservableBoolean(false);
    public String selectedCountText = "";
    /**
     * Chooses EXPIRING over SNAP messages; only a premium user can flip it, in toggleExpiringMode.
     */
    private boolean expiringMode = false;

    /**
     * Every grid item is bound to the same item layout, whatever its position or contents.
     */
    public OnItemBind<GridItem> itemBinding = new BaseItemBinder<GridItem>() {
        @Override
        public void bind(@NonNull ItemBinding entry, int position, @NonNull GridItem item) {
            entry.set(34, R.layout.item_private_photos);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the cache on every resume, then publishes with no timer.
        reloadPrivatePhotos();
        publishGalleryParams(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Arguments are null-checked here, unlike in onStart.
        if (getParentFragment().getArguments() != null) {
            otherUserId = getParentFragment().getArguments().getLong("other_user_id", 0L);
        }
        reloadPrivatePhotos();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The pager starts this page without hiding it, so the recipient is read here too.
        otherUserId = getParentFragment().getArguments().getLong("other_user_id", 0L);
        ((AppCompatActivity) getActivity()).getSupportFragmentManager().setFragmentResultListener("PRIVATE_SEND", (AppCompatActivity) getActivity(), (requestKey, result) -> onSendResult(requestKey, result));
        ((AppCompatActivity) getActivity()).getSupportFragmentManager().setFragmentResultListener("PRIVATE_SEND_EXPIRED", (AppCompatActivity) getActivity(), (requestKey, result) -> onSendExpiredResult(requestKey, result));
    }

    @Override
    public void onDestroyView() {
    }

    private void onSendResult(final String requestKey, @NonNull final Bundle result) {
        sendSelectedPhotos();
    }

    private void onSendExpiredResult(final String requestKey, @NonNull final Bundle result) {
        toggleExpiringMode();
    }

    /**
     * Private photos become items in cache order. Without premium, only the first four (index 0 to
     * 3) are selectable; for example, the fifth private photo is locked.
     */
    private void populatePhotos(final List<PhotoEntity> photos) {
        if (!photos.isEmpty()) {
            privatePhotos = new ObservableArrayList<>();
            for (final PhotoEntity item : photos) {
                if(item.isPrivate()) {
                    privatePhotos.add(item);
                } else {
                    publicPhotoCount++;
                }
            }
            photoItems.clear();
            for (int i = 0; i < privatePhotos.size(); i++) {
                PhotoItemViewModel photoItem = new PhotoItemViewModel(privatePhotos.get(i),false, this, AppContainer.getInstance().getSessionStore().isPremium() || i < 4);
                // Restores selection across reloads by matching photo ids against selectedItems.
                photoItem.getSelected().set(isSelected(privatePhotos.get(i).getId()));
                if (photoItem.getSelected().get()) {
                    photoItem.getIconRes().set(R.drawable.ic_check_filled);
                } else {
                    photoItem.getIconRes().set(R.drawable.ic_check_empty);
                }
                photoItems.add(photoItem);
            }
        }

        // Runs even when the list is empty, so the progress state always ends.
        state.set(StatefulLayout.State.CONTENT);
    }

    public void reloadPrivatePhotos() {
        populatePhotos(ProfileCache.instance.getCache().getPrivatePhotos());
    }

    /**
     * Non-premium users get the premium screen and an analytics event, and the mode is unchanged.
     * Premium users flip the mode and publish with hasTimer true.
     */
    public void toggleExpiringMode() {
        if (!getPremiumFlag().get()) {
            getActivity().startActivity(PremiumActivity.createIntentWithSource(getActivity(), PremiumOpenedEnum.PRIVATE_PHOTOS));
            Analytics.trackExpiringPhotoPremiumOpened();
        } else {
            expiringMode = !expiringMode;
            publishGalleryParams(true);
        }
    }

    /**
     * Each selected item becomes its own message. Clearing the selection before the reload makes
     * the rebuilt items all unselected, and a dismiss result is then posted for the gallery.
     */
    public void sendSelectedPhotos() {
        resetChatInput();
        for (int i = 0; i < selectedItems.size(); i++) {
            sendPhoto(selectedItems.get(i));
        }
        selectedCount = 0;
        selectedItems.clear();
        reloadPrivatePhotos();
        ((AppCompatActivity) getActivity()).getSupportFragmentManager().setFragmentResult("result_gallery_dismiss_key", new Bundle());
    }

    public void resetChatInput() {
        ((ChatActivity)getActivity()).getViewModel().resetInput();
    }

    public void openPrivatePhotos() {
        getActivity().startActivity(PrivatePhotosActivity.Companion.createIntent(getActivity()));
    }

    /**
     * Opens the premium screen only for non-premium users, with no source tag.
     */
    public void openPremium() {
        if (!getPremiumFlag().get()) {
            getActivity().startActivity(PremiumActivity.createIntentWithSource(getActivity(), null));
        }
    }

    /**
     * The condition reduces to: the item is not selectable, or five are already selected and this
     * item is not. For example, with five selected, tapping a sixth opens premium, while tapping
     * one of the five unselects it.
     */
    @Override
    public void onPhotoToggled(@NonNull final View view, @NonNull final PhotoItemViewModel item) {
        // Up to five photos can be selected; a selected photo can always be unselected.
        if ((!item.isSelectable() || !(selectedCount < 5)) && (!item.isSelectable() || !item.getSelected().get())) {
            openPremium();
        } else {
            item.getSelected().set(!item.getSelected().get());
            if (item.getSelected().get()) {
                item.getIconRes().set(R.drawable.ic_check_filled);
            } else {
                item.getIconRes().set(R.drawable.ic_check_empty);
            }
            if (item.getSelected().get()) {
                selectedCount++;
            } else {
                selectedCount--;
            }
            // The label is rebuilt only on a successful toggle, so it keeps its last count after a
            // send resets selectedCount.
            selectedCountText = getString(R.string.app_chat_gallery_selected_photos) + "(" + selectedCount + ")";
            if(item.getSelected().get()) {
                selectedItems.add(item);
            } else {
                // Removal is by photo id, not object identity, so a view model rebuilt by a reload
                // still removes the entry added before it.
                removeSelectedById(item.getPhoto().getId());
            }
        }
        publishGalleryParams(false);
    }

    /**
     * The bundle is posted under a fixed result key for the surrounding gallery. isShown is true
     * when anything is selected, isShownLimit is true when nothing is selected and there are at
     * most nine items, isPremium holds the negation of the premium flag, and flag holds the
     * negation of expiringMode.
     */
    private void publishGalleryParams(final boolean hasTimer) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("type", ChatGalleryType.PRIVATE);
        bundle.putBoolean("isShown", selectedCount > 0);
        bundle.putString("numRecentSelectedValue", selectedCountText);
        bundle.putBoolean("isShownLimit", selectedCount == 0 && photoItems.size() <= 9);
        bundle.putBoolean("isPremium", !getPremiumFlag().get());
        bundle.putBoolean("flag", !expiringMode);
        bundle.putBoolean("hasTimer", hasTimer);
        ((AppCompatActivity) getActivity()).getSupportFragmentManager().setFragmentResult("result_gallery_params_key", bundle);
    }

    /**
     * This is a linear scan of selectedItems by photo id, and populatePhotos calls it once per
     * photo.
     */
    private boolean isSelected (Long itemId) {
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getPhoto().getId() == itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The expiring analytics event fires before sending, and the sent-message event fires after
     * sendMessage returns, whether or not the network was available.
     */
    private void sendPhoto(PhotoItemViewModel item) {
        if (expiringMode) {
            Analytics.trackExpiringPhotoSent();
        }
        String type = expiringMode ? MessageDataModel.MessageType.EXPIRING.getKey() : MessageDataModel.MessageType.SNAP.getKey();
        MediaMessageApiModel building = new MediaMessageApiModel(otherUserId,
                type,
                new MediaMessageDataApiModel(item.getPhoto().getId(),item.getPhoto().getSquare(),
                        false, true));
        sendMessage(building);
        Analytics.trackMessageSent(expiringMode ? MessageDataModel.MessageType.EXPIRING : MessageDataModel.MessageType.SNAP);
    }

    /**
     * With no network an error dialog is shown and no call is made; this check runs separately for
     * each photo in a batch.
     */
    private void sendMessage(MediaMessageApiModel msgData) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Call<Unit> call = ApiClientHolder.ChatApiService.getApi().sendMessage(msgData);
            getCallManager().execute(call, new ApiCallback<Unit>(getCallManager()) {
                @Override
                public void onSuccess(Call<Unit> call, Response<Unit> response) {
                }

                @Override
                public void onError(Call<Unit> call, ApiError error) {
                }

                @Override
                public void onFailure(Call<Unit> call, Throwable t) {
                }
            }, "send_message");
        } else {
            DialogUtils.showErrorDialog(getActivity());
        }
    }

    /**
     * Only the first entry with a matching id is removed.
     */
    private void removeSelectedById(long id) {
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getPhoto().getId() == id) {
                selectedItems.remove(i);
                return;
            }
        }
    }
}
