/*
 * Drives the chat media sheet: it loads recent media into a grid led by an add tile and, during an
 * upload, a progress tile. Taps toggle up to five items into recentMedia, and non-premium users
 * can only pick the first five media. Every selection change publishes a state bundle through the
 * activity's fragment manager. A "RECENT_SEND" result sends each selected item as a chat message,
 * clears the selection and reloads. A "RECENT_SEND_EXPIRED" result toggles expiring mode. An
 * upload status stream, subscribed in onAttached and disposed in onDestroyed, sets isLoading and
 * triggers reloads.
 */
package app.screens;

import app.binding.EventRefreshBinding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.model.GridItem;

import errors.ApiError;

import callbacks.ApiCallback;

import app.api.ApiClientHolder;

import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.activity.EditRecentMediaActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel.MessageType;
import com.selvevan.grizzly.entity.messaging.message.VideoMessageEntity;
import com.selvevan.grizzly.entity.messaging.models.MediaMessageApiModel;
import com.selvevan.grizzly.entity.messaging.models.MediaMessageDataApiModel;
import com.selvevan.grizzly.entity.myprofile.RecentMediaEntity;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import app.chat.gallery.ChatGalleryType;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import itembinding.BaseItemBinder;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import java.util.ArrayList;
import java.util.List;

import location.AppContainer;
import location.NetworkUtils;
import location.DialogUtils;
import location.Analytics;

import kotlin.Unit;

import recentmedia.AnalyticsTracker;
import recentmedia.ProgressItem;
import recentmedia.RecentMediaItem;

import retrofit2.Call;
import retrofit2.Response;

public class RecentMediaPickerViewModel extends BaseFragment<EventRefreshBinding> implements RecentMediaItem.Listener {

    public final ObservableField<StatefulLayout.State> contentState = new ObservableField<>(StatefulLayout.State.PROGRESS);
    public final ObservableBoolean isPremium = new ObservableBoolean(false);
    /**
     * Rewritten on each selection change and published as "numRecentSelectedValue".
     */
    public String selectedCountText = "";
    public final ObservableArrayList<GridItem> items = new ObservableArrayList<>();
    /**
     * Selected entities in tap order; sendSelected sends them in this order, and showRecentMedia
     * uses them to restore the marks after a reload.
     */
    public final ArrayList<RecentMediaEntity> recentMedia = new ArrayList<>();
    /**
     * Kept in step with recentMedia by onItemClick and capped at 5 there.
     */
    public int selectedCount = 0;
    public ObservableBoolean enabledFlag = new ObservableBoolean(true);
    public OnItemBind<GridItem> itemBinding = new BaseItemBinder<GridItem>() {
        @Override
        public void onItemBind(ItemBinding entry, int position, GridItem item) {
            // media tiles and the upload progress tile use different layouts
            if (item instanceof RecentMediaItem) {
                entry.set(34, 2131624265);
            } else if (item instanceof ProgressItem) {
                entry.set(34, 2131624264);
            }
        }
    };
    /**
     * Read from the screen arguments in onAttached, as 0 when the key is missing and null when
     * there are no arguments.
     */
    private Long otherUserId;
    /**
     * Flipped only by toggleExpiring, and only for premium users.
     */
    private boolean expiringMode = false;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True between a LOAD status and the next FAILED or SUCCESS; while true the grid shows a
     * progress tile and the add tile only shows a toast.
     */
    private boolean isLoading = false;


    private void sendMessage(MediaMessageApiModel apiModel) {
        if (NetworkUtils.isConnected(getActivity())) {
            Call<Unit> call = ApiClientHolder.ChatApiService.getApi().sendMediaMessage(apiModel);
            getCallManager().enqueue(call, new ApiCallback<Unit>(getCallManager()) {
                @Override
                public void onApiError(Call<Unit> call, ApiError error) {
                }

                @Override
                public void onNetworkError(Call<Unit> call, Throwable t) {
                }

                @Override
                public void onSuccess(Call<Unit> call, Response<Unit> response) {
                }
            }, "send_message");
        } else {
            DialogUtils.showNoConnectionDialog(getActivity());
        }
    }

    /**
     * Publishes the sheet state under "result_gallery_params_key"; e.g. with 5 selected both
     * "isShown" and "isShownLimit" are true, and "flag" is the inverse of expiringMode.
     */
    private void publishGalleryResult(boolean hasTimer) {
        Bundle result = new Bundle();
        result.putSerializable("type", ChatGalleryType.RECENT);
        result.putBoolean("isShown", selectedCount > 0);
        result.putString("numRecentSelectedValue", selectedCountText);
        result.putBoolean("isShownLimit", selectedCount == 5);
        result.putBoolean("isPremium", !isPremium.get());
        result.putBoolean("flag", !expiringMode);
        result.putBoolean("hasTimer", hasTimer);

        ((AppCompatActivity) getActivity()).getSupportFragmentManager().setFragmentResult("result_gallery_params_key", result);

    }

    /**
     * Linear scan of the current selection by id, used to carry the selected marks across a
     * reload.
     */
    private boolean containsMediaId(Long mediaId) {
        for (int i = 0; i < recentMedia.size(); i++) {
            if (recentMedia.get(i).getId() == mediaId) {
                return true;
            }
        }
        return false;
    }

    /**
     * When an upload ends, either way, a reload rebuilds the grid without the progress tile and
     * with any new media.
     */
    private void onUploadStatus(AnalyticsTracker.UploadStatus status) throws Exception {
        switch (status) {
            case LOAD:
                isLoading = true;
                break;
            case FAILED:
            case SUCCESS:
                isLoading = false;
                loadRecentMedia();
                break;
        }
    }

    private static void ignoreError(Throwable e) throws Exception {
    }

    /**
     * Neither result listener reads the bundle; the request alone triggers the action.
     */
    private void onSendResult(String requestKey, Bundle result) {
        sendSelected();
    }

    private void onSendExpiredResult(String requestKey, Bundle result) {
        toggleExpiring();
    }

    private static void cancelDialog(DialogInterface dialogInterface, int id) {
        dialogInterface.cancel();
    }

    /**
     * A "video" type wins over expiring mode, so a video is never sent as EXPIRING.
     */
    private void sendPhotoMessage(RecentMediaEntity recentMediaEntity) {
        String messageType;
        if (recentMediaEntity.getType().equals("video")) {
            messageType = MessageType.VIDEO.getKey();
        } else if (expiringMode) {
            Analytics.trackExpiringPhotoSent();
            messageType = MessageType.EXPIRING.getKey();
        } else {
            messageType = MessageType.SNAP.getKey();
        }
        MediaMessageApiModel apiModel=new MediaMessageApiModel(
                otherUserId,
                messageType,
                new MediaMessageDataApiModel(recentMediaEntity.getId(),
                        recentMediaEntity.getUrl(), false, false)
        );

        sendMessage(apiModel);

        // This event is recorded right after the call is queued, before the server responds.
        Analytics.trackMessageSent(expiringMode ? MessageType.EXPIRING : MessageType.SNAP);
    }

    private void sendVideoMessage(RecentMediaEntity recentMediaEntity) {
        VideoMessageEntity videoMessageModel = new VideoMessageEntity();
        if (recentMediaEntity != null)
            videoMessageModel.setVideoId(recentMediaEntity.getId());
        videoMessageModel.setVideoUrl(recentMediaEntity.getUrl());
        if (recentMediaEntity.getType().equals("video"))
            videoMessageModel.setType(MessageType.VIDEO);
        else if (expiringMode) {
            videoMessageModel.setType(MessageType.EXPIRING);
            videoMessageModel.setExpiring(false);
        } else
            videoMessageModel.setType(MessageType.SNAP);
        videoMessageModel.setSenderId(AppContainer.getInstance().getSessionStore().getUserId());
        videoMessageModel.setPrivate(false);

        // The message type sent here is the entity's own type string, not a MessageType key.
        MediaMessageApiModel apiModel = new MediaMessageApiModel(
                otherUserId,
                recentMediaEntity.getType(),
                new MediaMessageDataApiModel(recentMediaEntity.getId(),
                        recentMediaEntity.getUrl(), false, false)

        );
        sendMessage(apiModel);
        Analytics.trackMessageSent(MessageType.VIDEO);
    }

    /**
     * A cancelable dialog whose only button closes it; sendSelected shows it when an expiring send
     * includes a video.
     */
    private void showLimitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getString(2132017649));
        alertDialog.setMessage(getString(2132017648));
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(getString(2132017815), (dialog, which) -> cancelDialog(dialog, which));

        AlertDialog alert11 = alertDialog.create();

        alert11.show();
    }

    /**
     * Uses the same call tag as the delete screen's load; only a successful response updates the
     * grid.
     */
    public void loadRecentMedia() {
        if (NetworkUtils.isConnected(getActivity())) {
            Call<List<RecentMediaEntity>> call = ApiClientHolder.ChatApiService.getApi().getRecentMedia();
            getCallManager().enqueue(call, new ApiCallback<List<RecentMediaEntity>>(getCallManager()) {
                @Override
                public void onApiError(Call<List<RecentMediaEntity>> call, ApiError error) {
                }

                @Override
                public void onNetworkError(Call<List<RecentMediaEntity>> call, Throwable t) {
                }

                @Override
                public void onSuccess(Call<List<RecentMediaEntity>> call, Response<List<RecentMediaEntity>> response) {
                    if (response.isSuccessful()) {
                        showRecentMedia(response.body());
                    }
                }
            }, "user_media_message");
        } else {
            DialogUtils.showNoConnectionDialog(getActivity());
        }
    }

    /**
     * A non-premium user is sent to the premium screen with RECENT_PHOTOS as the source; a premium
     * user flips the mode and publishes the state with hasTimer true.
     */
    public void toggleExpiring() {

        if (!isPremium.get()) {
            getActivity().startActivity(PremiumActivity.createIntentWithSource(getActivity(), PremiumOpenedEnum.RECENT_PHOTOS));
            Analytics.trackExpiringPhotoPremiumOpened();
        } else {
            expiringMode = !expiringMode;
            publishGalleryResult(true);
        }
    }

    /**
     * The sheet is dismissed first. If expiring mode is on and any selected item is a video,
     * case-insensitively, the limit dialog is shown, nothing is sent and the selection stays.
     */
    public void sendSelected() {
        dismissChatSheet();

        // expiring messages cannot contain videos
        for (int a = 0; a <= recentMedia.size() - 1; a++) {
            if (expiringMode && recentMedia.get(a).getType().equalsIgnoreCase("video")) {
                showLimitDialog();
                return;
            }
        }
        for (int a = 0; a <= recentMedia.size() - 1; a++) {
            if (recentMedia.get(a).getType().equalsIgnoreCase("video")) {
                sendVideoMessage(recentMedia.get(a));
            } else
                sendPhotoMessage(recentMedia.get(a));
        }
        // The selection is reset only after every item has been queued, then the dismiss result is
        // posted and the grid is reloaded.
        selectedCount = 0;
        recentMedia.clear();

        ((AppCompatActivity) getActivity()).getSupportFragmentManager().setFragmentResult("result_gallery_dismiss_key", new Bundle());
        loadRecentMedia();
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        // Ends the upload status subscription that onAttached added.
        this.disposables.dispose();
    }

    /**
     * The host activity has to be a ChatActivity, because this cast is unchecked.
     */
    public void dismissChatSheet() {
        ((ChatActivity) getActivity()).getChatViewModel().dismissMediaSheet();
    }

    @Override
    public void onStarted() {
        super.onStarted();
        loadRecentMedia();
        // The initial state is published with hasTimer false.
        publishGalleryResult(false);
    }

    public void openEditRecentMedia() {
        getActivity().startActivity(EditRecentMediaActivity.createIntent(getActivity()));

    }

    @Override
    public void onAttached(boolean preRun) {
        super.onAttached(preRun);
        // Premium state is read once per attach for the toggle and prompt checks, while
        // showRecentMedia reads it from the session store for each tile.
        isPremium.set(AppContainer.getInstance().getSessionStore().isPremium());
        if (getScreen().getArguments() != null)
            otherUserId = getScreen().getArguments().getLong("other_user_id", 0);
        // Each attach adds a subscription to the shared upload status stream; the disposable
        // collects them for onDestroyed.
        disposables.add(AnalyticsTracker.INSTANCE.getStatusObservable().subscribe(this::onUploadStatus, RecentMediaPickerViewModel::ignoreError));

        ((AppCompatActivity) getActivity()).getSupportFragmentManager().setFragmentResultListener("RECENT_SEND", (AppCompatActivity) getActivity(), this::onSendResult);

        ((AppCompatActivity) getActivity()).getSupportFragmentManager().setFragmentResultListener("RECENT_SEND_EXPIRED", (AppCompatActivity) getActivity(), this::onSendExpiredResult);

    }

    /**
     * Opens the premium screen without a source, and only for non-premium users; for premium users
     * it does nothing.
     */
    public void showPremiumPrompt() {
        if (!isPremium.get()) {
            getActivity().startActivity(PremiumActivity.createIntentWithSource(getActivity(), null));
        }
    }

    /**
     * The index i counts only media, not the add or progress tiles, so with 8 media a non-premium
     * user can pick indices 0 to 4, and indices 5 to 7 are unavailable.
     */
    public void showRecentMedia(List<RecentMediaEntity> content) {
        items.clear();
        List<GridItem> gridItems = new ArrayList<>();
        // A tile with null media is the add tile that onItemClick treats specially.
        gridItems.add(new RecentMediaItem(null, this, true));
        if (isLoading) {
            gridItems.add(new ProgressItem());
        }

        // non-premium users can only pick from the first five items
        for (int i = 0; i < content.size(); i++) {
            RecentMediaItem recentMediaItem = new RecentMediaItem(content.get(i), this, AppContainer.getInstance().getSessionStore().isPremium() || i <= 4);
            // Marks come from recentMedia, so items selected before a reload still look selected.
            recentMediaItem.getSelected().set(containsMediaId(content.get(i).getId()));
            if (recentMediaItem.getSelected().get()) {
                recentMediaItem.getBackground().set(2131231109);
            } else {
                recentMediaItem.getBackground().set(2131231287);
            }
            gridItems.add(recentMediaItem);
        }

        items.addAll(gridItems);
        contentState.set(StatefulLayout.State.CONTENT);
    }

    @Override
    public void onCreated() {
        super.onCreated();
    }

    /**
     * Null media means the add tile: during an upload it shows a toast, and otherwise it opens the
     * media picker. A media tile toggles when it is available and either fewer than five are
     * selected or it is already selected, so deselecting at the limit still works. Any other tap,
     * e.g. a sixth item with five selected, goes to showPremiumPrompt.
     */
    @Override
    public void onItemClick(@NonNull RecentMediaItem item) {
        if(item.getMedia()==null) {
            if (isLoading) {
                Toast.makeText(getContext(), getString(2132017790), Toast.LENGTH_SHORT).show();
            } else {
                ((ChatActivity) getActivity()).getChatViewModel().openMediaPicker();
            }
        }else if ((item.isAvailable() && selectedCount < 5) || ((item.isAvailable() && item.getSelected().get()))) {
            if (!(item.getMedia() == null)) {
                item.getSelected().set(!item.getSelected().get());
                if (item.getSelected().get()) {
                    item.getBackground().set(2131231109);
                } else {
                    item.getBackground().set(2131231287);
                }
                selectedCount = item.getSelected().get() ? selectedCount + 1 : selectedCount - 1;
                // For example, a third selection gives the localized label followed by "(3)".
                selectedCountText = getString(2132018621) + "(" + selectedCount + ")";
                if (item.getSelected().get()) {
                    recentMedia.add(item.getMedia());
                } else {
                    recentMedia.remove(item.getMedia());
                }
            }
        } else {
            showPremiumPrompt();
        }
        // State is published after every tap, including the add tile and rejected taps.
        publishGalleryResult(false);
    }
}
