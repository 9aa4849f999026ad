/*
 * Drives a profile screen that pages through user profiles and lets the viewer chat, send
 * emoticons, favorite, block, report and grant or revoke private photo access. onCreate reads the
 * host activity's intent extras and picks a shared encounter cache by cache type.
 * createPagerAdapter then fills the pager from that cache and registers for its updates, or loads
 * one profile by id when there is no cache. setEncounter2 takes the profile currently shown and
 * loads its access flag and favorite icon. Chat, emoticon and access clicks pass through
 * runWhenOnline, which checks connectivity and account behavior first, and server calls are queued
 * on the call manager under string tags.
 */
package app.screens;

import profile.ProfileCache;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.api.AccessApi;
import app.api.FavoriteApi;
import app.api.UserService;

import app.binding.BindingBase;

import cache.DiscoverEncounterCache;
import cache.EncounterCache;
import cache.EncounterRepository;
import cache.EncountersCache;
import cache.FavoriteEncounterCache;
import cache.GridCache;
import cache.GridType;
import cache.VisitorsEncounterCache;

import app.api.ApiClientHolder;

import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.ReportUserActivity;
import com.selvevan.grizzly.adapter.UserProfilePagerAdapter;
import com.selvevan.grizzly.entity.AccountBehaviorResponse;
import com.selvevan.grizzly.entity.AccountBehaviorType;
import com.selvevan.grizzly.entity.AccountBehaviorVerificationStatus;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel;
import com.selvevan.grizzly.entity.messaging.message.SystemMessageEntity;
import com.selvevan.grizzly.entity.messaging.models.EmotionsMessageApiModel;
import com.selvevan.grizzly.entity.messaging.models.EmotionsMessageDataApiModel;
import com.selvevan.grizzly.entity.messaging.models.SystemDataMessageApiModel;
import com.selvevan.grizzly.entity.messaging.models.SystemMessageApiModel;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.request.AccessSEntity;
import com.selvevan.grizzly.entity.request.FavoriteSEntity;
import com.selvevan.grizzly.entity.request.PrivatePhotoAccessEntity;
import com.selvevan.grizzly.entity.request.PrivatePhotoAccessEntityResponse;
import com.selvevan.grizzly.enums.EncountersCacheType;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import app.dialog.ActionCallbacks;
import base.BaseBottomSheetDialog;
import app.dialog.ConfirmDialogFragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import errors.ApiError;
import errors.ErrorHandler;

import app.chat.gallery.EncounterProfileListener;

import navigation.ObservableHolder;

import java.util.List;

import kotlin.Unit;

import profile.ProfileHost;

import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;

import parcel.EntityJsonHelper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import retrofit2.Call;
import retrofit2.Response;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import location.AppContainer;
import location.Analytics;
import location.DialogUtils;
import location.Logger;
import location.NetworkUtils;

/**
 * Handles the profile of a user: the pager of profiles, private photo access, favorites, emoticons, blocking and reporting.
 */
public class EncounterProfileFragment2 extends BaseFragment<BindingBase> implements EncounterCache.LocationErrorListener, ProfileHost {

    /**
     * Set by setEncounter2, which also writes its negation to the pending flag.
     */
    public final ObservableBoolean isEmpty = new ObservableBoolean(false);
    public final ObservableBoolean isFavoriteSelected = new ObservableBoolean(false);
    public final ObservableField<EncounterUserEntity> encounter = new ObservableField<>();
    public final ObservableBoolean isLoadingVisible = new ObservableBoolean(true);
    /**
     * Starts true, and dismissMenu sets it true again when the bottom sheet closes.
     */
    public final ObservableBoolean isSheetDismissed = new ObservableBoolean(true);
    public final ObservableBoolean isNavigationHidden = new ObservableBoolean(true);
    /**
     * Starts in PROGRESS. The load paths move it to CONTENT, ERROR, EMPTY or OFFLINE, and
     * refreshContent puts it back to PROGRESS.
     */
    private final ObservableField<StatefulLayout.State> layoutState = new ObservableField<>(StatefulLayout.State.PROGRESS);
    /**
     * Changes made through togglePrivatePhotos, toggleFavoriteSelection and collapsePrivatePhotos
     * are also passed to the listener via updateListenerPrivateAccess.
     */
    private final ObservableBoolean isPrivatePhotosExpanded = new ObservableBoolean(false);
    /**
     * Access flag for the shown profile. loadPrivatePhotoAccess sets it from the server, and a
     * successful setPrivateAccess call flips it.
     */
    public ObservableBoolean hasPrivatePhotoAccess = new ObservableBoolean(false);
    /**
     * In-flight guard for onChatClick: it is true from the start of the account check until the
     * check's result or error arrives.
     */
    public final ObservableBoolean isMessageSending = new ObservableBoolean(false);
    /**
     * onPrivateAccessClick uses this as its in-flight guard: showMenu sets it before the account
     * check and hideMenu clears it afterwards.
     */
    public final ObservableBoolean isMenuShown = new ObservableBoolean(false);
    /** Whether the action bar at the bottom shows; the first profile's overlay hides it until the user ends it. */
    public final ObservableBoolean controlsVisible = new ObservableBoolean(true);
    /**
     * -1 means no emoticon is in flight. Any other value is the id being checked, and
     * onEmoticonSelected ignores taps until it is cleared.
     */
    public final ObservableInt pendingEmoticon = new ObservableInt(-1);
    private boolean hasEncounter = false;
    private boolean hasEncounterLoaded = false;
    /**
     * -1 means no id was passed. When there is no cache, refreshPagerContent loads a single
     * profile only when this is set.
     */
    private long encounterId = -1L;
    /**
     * Holds the runWhenOnline subscriptions. Disposing them in onDestroy triggers each emitter's
     * cancellable, which cancels an account-behavior call that is still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Together with photoVerificationStatus, holds the last values read by checkAccountBehavior.
     * They stay unchanged when a later response has no body, and null values pass the check.
     * createPagerAdapter passes this value to the adapter as it stands at that moment.
     */
    private AccountBehaviorType accountBehavior = null;
    private AccountBehaviorVerificationStatus photoVerificationStatus = null;
    /**
     * Starts at the same drawable id that setFavoriteIcon uses for a non-favorite profile.
     */
    public final ObservableInt favoriteIconRes = new ObservableInt(2131230889);
    /**
     * Users bottom sheet instance.
     */
    private BaseBottomSheetDialog bottomSheet;
    /**
     * Cache of the encounters which we display.
     */
    private EncounterCache encounterCache;
    /**
     * Cache type of the current encounter.
     */
    private EncountersCacheType cacheType;
    /**
     * Pager adapter with the displayed profiles.
     */
    private UserProfilePagerAdapter pagerAdapter;
    /**
     * Read from the encounter extra. It is passed to the pager adapter and looked up in the cache
     * by getEncounterPosition.
     */
    private EncounterUserEntity initialEncounter;
    private MyProfile myProfile;
    /**
     * Optional: every use of it here checks for null first.
     */
    private EncounterProfileListener listener;

    private void showMenu() {
        isMenuShown.set(true);
    }

    private void hideMenu() {
        isMenuShown.set(false);
    }

    /**
     * Without private photo access a confirmation dialog is shown first. Else the access is toggled directly.
     */
    private void requestPrivateAccess() {
        // Granting goes through a confirmation dialog. Its positive button calls
        // setPrivateAccessFor with the negation of this flag, which is true while the flag is
        // still false.
        if (!hasPrivatePhotoAccess.get()) {
            DialogUtils.showResourceConfirmDialog(getHostActivity(), 2132018463, 2132018462, 2132018748, new AccessDialogListener(this));
        } else {
            // Reached only when access is already true, so this revokes it by passing false,
            // without asking for confirmation.
            setPrivateAccess(!hasPrivatePhotoAccess.get());
        }
    }

    /**
     * Callback for the single-profile request queued by loadEncounter. Each outcome is handed to
     * runOnUi.
     */
    private class EncounterLoadCallback extends ApiCallback<EncounterUserEntity> {

        public EncounterLoadCallback(ApiCallbackHost host) {
            super(host);
        }

        @Override
        public void onApiSuccess(Call<EncounterUserEntity> call, Response<EncounterUserEntity> response) {
            runOnUi(() -> onLoadSuccess(response));
        }

        @Override
        public void onApiError(Call<EncounterUserEntity> call, ApiError error) {
            runOnUi(this::onLoadError);
        }

        @Override
        public void onNetworkError(Call<EncounterUserEntity> call, Throwable throwable) {
            runOnUi(this::onLoadNetworkError);
        }

        private void onLoadSuccess(Response<EncounterUserEntity> response) {
            // The body goes to the adapter as it is, even when null. The favorite icon is updated
            // only for a non-null body, but the layout shows CONTENT either way.
            getPagerAdapter(EncounterProfileFragment2.this).setEncounter(response.body());
            if(response.body() != null) applyFavoriteIcon(EncounterProfileFragment2.this, response.body().isFavorite());
            getLayoutStateOf(EncounterProfileFragment2.this).set(StatefulLayout.State.CONTENT);
        }

        /**
         * Server errors and network failures both end in the ERROR layout state, and no dialog is
         * shown.
         */
        private void onLoadError() {
            getLayoutStateOf(EncounterProfileFragment2.this).set(StatefulLayout.State.ERROR);
        }

        private void onLoadNetworkError() {
            getLayoutStateOf(EncounterProfileFragment2.this).set(StatefulLayout.State.ERROR);
        }
    }

    /**
     * Picks the cache of encounters matching the cache type passed in the arguments. @see #cacheType.
     */
    private void initEncountersCache() {
        // Without a cache type, encounterCache stays null, which sends refreshPagerContent and
        // refreshContent down the single-profile path.
        if (cacheType == null) return;

        // Cache types are matched by class, and a type not listed here also leaves encounterCache
        // null. Several types map to GridCache.getInstance with the matching GridType.
        if (cacheType instanceof EncountersCacheType.FAVORITE) {
            encounterCache = FavoriteEncounterCache.getInstance();
        } else if (cacheType instanceof EncountersCacheType.GRID) {
            encounterCache = EncounterRepository.getInstance();
        } else if (cacheType instanceof EncountersCacheType.VISITORS) {
            encounterCache = VisitorsEncounterCache.getInstance();
        } else if (cacheType instanceof EncountersCacheType.NEW) {
            encounterCache = GridCache.getInstance(GridType.NEW);
        } else if (cacheType instanceof EncountersCacheType.GLOBAL) {
            encounterCache = GridCache.getInstance(GridType.GLOBAL);
        } else if (cacheType instanceof EncountersCacheType.HUNTED) {
            encounterCache = GridCache.getInstance(GridType.HUNTED);
        } else if (cacheType instanceof EncountersCacheType.FEATURED) {
            encounterCache = GridCache.getInstance(GridType.FEATURED);
        } else if (cacheType instanceof EncountersCacheType.GLOBAL_PAGE) {
            encounterCache = EncountersCache.Companion.getInstance();
        } else if (cacheType instanceof EncountersCacheType.ALBUMS_UNLOCKED_FOR) {
            encounterCache = GridCache.getInstance(GridType.ALBUMS_UNLOCKED_FOR);
        } else if (cacheType instanceof EncountersCacheType.ALBUMS_RECEIVED) {
            encounterCache = GridCache.getInstance(GridType.ALBUMS_RECEIVED);
        } else if (cacheType instanceof EncountersCacheType.DISCOVER_TAB) {
            encounterCache = DiscoverEncounterCache.getInstance();
        }
    }

    private void showPremiumUnlockPopup() {
        // Without a host activity, nothing is tracked or shown.
        if (getHostActivity() == null) return;

        Analytics.trackPopupShown("Unlock album Premium popup");

        // Choosing the dialog's action runs openPremium through this method reference.
        ActionCallbacks.ChoiceDialogListener choiceDialogListener = this::openPremium;
        Activity a = getHostActivity();
        String saveButton = getResourceString(2132018180);
        String transparentButton = getResourceString(2132018179);
        DialogUtils.showPremiumDialog(a, choiceDialogListener, saveButton, transparentButton);
    }

    /**
     * Clicked when the chat button is clicked.
     */
    public void onChatClick() {
        // Ignores taps while an earlier chat click is still waiting for the account check.
        if (isMessageSending.get()) return;

        // Closes the private photos panel, notifying the listener, before leaving for chat.
        collapsePrivatePhotos();

        // isMessageSending is set before the account check and cleared when the check ends. The
        // chat opens only when the check passes.
        runWhenOnline(this::markMessageSending, this::unmarkMessageSending, this::openChat);
    }

    /**
     * Toggles the favorite state of the shown user.
     */
    public void onFavoriteClick() {
        // Requires a shown encounter. The request asks for the opposite of its current favorite
        // state, so a profile that is not a favorite leads to a call with true.
        boolean isFavorite = !encounter.get().isFavorite();
        toggleFavorite(isFavorite);
    }

    /**
     * Toggles the flag of the hosting activity.
     */
    public void toggleHostFlag() {
        // Flips the flag rather than setting it, so calls must come in pairs; dismissMenu is one
        // caller.
        getHost().getHostFlag().set(!getHost().getHostFlag().get());
    }

    /**
     * Toggles the private photos panel and notifies the listener.
     */
    public void togglePrivatePhotos() {
        isPrivatePhotosExpanded.set(!isPrivatePhotosExpanded.get());
        updateListenerPrivateAccess();
    }

    /**
     * Toggle the selection of favorite icon
     */
    public void toggleFavoriteSelection() {
        // Analytics fire only when the selection is being opened, that is, while it is still
        // false.
        if (!isFavoriteSelected.get()) {
            Analytics.trackFavoriteSelectionOpened();
        }

        // Opening or closing the favorite selection first closes an expanded private photos panel,
        // and the listener hears about both changes.
        if (isPrivatePhotosExpanded.get()) {
            isPrivatePhotosExpanded.set(false);
            updateListenerPrivateAccess();
        }
        isFavoriteSelected.set(!isFavoriteSelected.get());
        notifyListenerFavorite();
    }

    /**
     * Clicked if user wants to make the current user as favorite or remove it from favorites.
     */
    private void toggleFavorite(boolean isFavorite) {
        Analytics.trackFavoriteProfile(isFavorite);

        // The icon switches before the request finishes, and both failure handlers switch it back.
        setFavoriteIcon(isFavorite);

        showProgress(2132017866);
        EncounterUserEntity encounter = this.encounter.get();
        // The encounter is captured here, so the success handler updates this entity even if a
        // different profile is shown by then.
        Call<Void> call = FavoriteApi.get().setFavorite(encounter.getId(), new FavoriteSEntity(isFavorite));
        getCallManager().enqueue(call, new ApiCallback<Void>(getCallManager()) {
            @Override
            public void onApiSuccess(Call<Void> call, Response<Void> response) {
                runOnUi(() -> onFavoriteSuccess(encounter, isFavorite));
            }

            @Override
            public void onApiError(Call<Void> call, ApiError error) {
                runOnUi(() -> onFavoriteError(error, isFavorite));
            }

            @Override
            public void onNetworkError(Call<Void> call, Throwable throwable) {
                runOnUi(() -> onFavoriteNetworkError(isFavorite));
            }

            // On success, the entity's flag is set and the same entity is pushed into
            // FavoriteEncounterCache, EncounterRepository, VisitorsEncounterCache, EncountersCache
            // and DiscoverEncounterCache before the host is told.
            private void onFavoriteSuccess(EncounterUserEntity encounter, boolean isFavorite) {
                Logger.logInfo("Successfully updated favorite for user " + encounter.getId() + " to " + isFavorite);
                encounter.setFavorite(isFavorite);
                FavoriteEncounterCache.getInstance().updateFavorite(encounter);
                EncounterRepository.getInstance().updateEncounter(encounter);
                VisitorsEncounterCache.getInstance().updateEncounter(encounter);
                EncountersCache.Companion.getInstance().updateEncounter(encounter);
                DiscoverEncounterCache.getInstance().updateEncounter(encounter);
                getHost().onFavoriteChanged();
                dismissProgress();
            }

            private void onFavoriteError(ApiError error, boolean isFavorite) {
                dismissProgress();
                // A 403 opens the premium unlock popup instead of the generic error dialog.
                if (error.getCode() == 403) {
                    showPremiumUnlockPopup();
                } else {
                    ErrorHandler.showApiError(getHostActivity(), error);
                }
                // isFavorite is the requested state, so its negation restores the icon that was
                // shown before the click.
                setFavoriteIcon(!isFavorite);
            }

            private void onFavoriteNetworkError(boolean isFavorite) {
                dismissProgress();
                ErrorHandler.showNetworkError(getHostActivity());
                setFavoriteIcon(!isFavorite);
            }
        }, "toggle_favorite");
    }

    /**
     * Clicked when user wants to send an emoticon chat message. The account state is checked first, then the emoticon is sent.
     */
    public void onEmoticonSelected(int id) {
        // Only one emoticon can be in flight at a time.
        if (pendingEmoticon.get() != -1) return;

        // The id is stored while the account check runs and cleared afterwards. The message is
        // sent only if the check passes.
        runWhenOnline(
                () -> setPendingEmoticon(id),
                this::clearPendingEmoticon,
                () -> sendEmoticon(id));
    }

    /**
     * Clicked when user wants to give permission to its private photos.
     */
    public void onPrivateAccessClick() {
        // isMenuShown is the busy flag for this flow, so repeated taps are dropped until the
        // account check finishes.
        if (isMenuShown.get()) return;

        runWhenOnline(
                this::showMenu,
                this::hideMenu,
                this::requestPrivateAccess);
    }

    public void setListener(EncounterProfileListener listener) {
        this.listener = listener;
    }

    /**
     * Static bridges like this one let other classes in the package reach private members;
     * AccessDialogListener, for example, goes through setPrivateAccessFor.
     */
    static UserProfilePagerAdapter getPagerAdapter(EncounterProfileFragment2 fragment) {
        return fragment.pagerAdapter;
    }

    static ObservableField<StatefulLayout.State> getLayoutStateOf(EncounterProfileFragment2 fragment) {
        return fragment.layoutState;
    }

    static void sendSystemMessageFor(EncounterProfileFragment2 fragment, SystemMessageApiModel systemMessageApiModel) {
        fragment.sendSystemMessage(systemMessageApiModel);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        myProfile = ProfileCache.Companion.getMyProfile();

        // Arguments come from the host activity's intent extras, not from fragment arguments. With
        // no extras, every field keeps its default.
        if (getHostActivity().getIntent().getExtras() != null) {
            readArguments(getHostActivity().getIntent().getExtras());
        }

        // Must run after readArguments, because it switches on the cacheType read there.
        initEncountersCache();
    }

    private void readArguments(Bundle arguments) {
        if (arguments.containsKey("encounter")) {
            // The extra holds a wrapped parcelable, which EntityJsonHelper unwraps before the
            // cast.
            initialEncounter = (EncounterUserEntity) EntityJsonHelper.unwrap(arguments.getParcelable("encounter"));
        }
        if (arguments.containsKey("cache")) {
            cacheType = (EncountersCacheType) arguments.get("cache");
        }
        if (arguments.containsKey("encounter_id")) {
            // The cast value is unboxed, so the extra must hold a Long. Another type fails with
            // ClassCastException, and a null value fails with NullPointerException.
            encounterId = (Long) arguments.get("encounter_id");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the addListener call made in refreshPagerContent.
        if (encounterCache != null) {
            encounterCache.removeListener(this);
        }
        // Disposing drops any account check still in flight, so its finish action and goOnline do
        // not run after destruction.
        disposables.dispose();
    }

    /**
     * Runs the start action, checks the account state and then runs the finish action and, if the account is fine, the online action.
     */
    private void runWhenOnline(Runnable start, Runnable finishStart, Runnable goOnline) {
        // When offline, only the offline dialog shows. start is not run, so no finish action is
        // needed.
        if (!NetworkUtils.isOnline(getHostActivity())) {
            DialogUtils.showOfflineDialog(getHostActivity());
            return;
        }

        // start runs synchronously before the request, so the busy flag is raised at once.
        start.run();

        // Single.create calls fetchAccountBehavior on subscription. Results are observed on the
        // main thread, and both outcomes run finishStart first, which clears the busy flag.
        disposables.add(Single.create(this::fetchAccountBehavior)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onAccountBehaviorResult(finishStart, goOnline, response),
                        throwable -> onAccountBehaviorError(finishStart, throwable)));
    }

    public ObservableBoolean getPrivatePhotosState() {
        return isPrivatePhotosExpanded;
    }

    public ObservableField<StatefulLayout.State> getLayoutState() {
        return layoutState;
    }

    /**
     * Bridges the Retrofit call into the Single. The cancellable ties disposal to call.cancel, and
     * AccountBehaviorCallback passes the response or failure to the emitter.
     */
    private void fetchAccountBehavior(SingleEmitter<Response<AccountBehaviorResponse>> emitter) throws Exception {
        Call<AccountBehaviorResponse> call = UserService.get().getAccountBehavior();
        emitter.setCancellable(call::cancel);
        call.enqueue(new AccountBehaviorCallback(this, emitter));
    }

    /**
     * Returns whether the viewer may proceed, and shows a dialog when not. The blocked case wins
     * over pending: BAD with WAITING shows the blocked dialog, and GOOD with WAITING shows the
     * pending one. GOOD with neither REQUIRE nor WAITING returns true, as do null values.
     */
    private boolean checkAccountBehavior(Response<AccountBehaviorResponse> response) {
        // A missing response or body, such as a Retrofit error response, leaves the values from
        // the previous check in place.
        if (response != null && response.body() != null) {
            this.accountBehavior = response.body().getAccountBehavior();
            this.photoVerificationStatus = response.body().getPhotoVerificationStatus();
        }

        if (accountBehavior == AccountBehaviorType.BAD || photoVerificationStatus == AccountBehaviorVerificationStatus.REQUIRE) {
            DialogUtils.showBehaviorBlockedDialog(getHostActivity());
            return false;
        }

        if (accountBehavior == AccountBehaviorType.GOOD && photoVerificationStatus == AccountBehaviorVerificationStatus.WAITING) {
            DialogUtils.showVerificationPendingDialog(getHostActivity());
            return false;
        }

        return true;
    }

    private void onAccountBehaviorResult(Runnable finishStart, Runnable goOnline, Response<AccountBehaviorResponse> realResponse) throws Exception {
        finishStart.run();

        if (checkAccountBehavior(realResponse)) {
            goOnline.run();
        }
    }

    /**
     * A failed account check shows only the network error dialog, and goOnline is not run.
     */
    private void onAccountBehaviorError(Runnable finishStart, Throwable throwable) throws Exception {
        finishStart.run();

        ErrorHandler.showNetworkError(getHostActivity());
    }

    /**
     * Maps the state to one of two drawable ids, which the layout reads through favoriteIconRes.
     */
    private void setFavoriteIcon(boolean isFavorite) {
        if (isFavorite) {
            favoriteIconRes.set(2131230890);
        } else {
            favoriteIconRes.set(2131230889);
        }
    }

    private void loadEncounter() {
        // When offline, the layout switches to OFFLINE instead of showing a dialog, since the
        // profile itself cannot load.
        if (!NetworkUtils.isOnline(getHostActivity())) {
            layoutState.set(StatefulLayout.State.OFFLINE);
            return;
        }

        // While a request is queued under get_profile, repeat calls do nothing.
        if (getCallManager().isRunning("get_profile")) return;

        // Uses the encounterId read from the extras.
        Call<EncounterUserEntity> getProfileCall = UserService.get().getProfile(encounterId);
        EncounterLoadCallback encounterLoadCallback = new EncounterLoadCallback(getCallManager());
        getCallManager().enqueue(getProfileCall, encounterLoadCallback, "get_profile");
    }

    /**
     * Callback for blockUser. Each outcome dismisses the progress indicator shown there.
     */
    private class BlockUserCallback extends ApiCallback<Void> {

        public BlockUserCallback(ApiCallbackHost host) {
            super(host);
        }

        @Override
        public void onApiSuccess(Call<Void> call, Response<Void> response) {
            runOnUi(this::onBlockSuccess);
        }

        @Override
        public void onApiError(Call<Void> call, ApiError error) {
            runOnUi(() -> onBlockError(error));
        }

        @Override
        public void onNetworkError(Call<Void> call, Throwable throwable) {
            runOnUi(this::onBlockNetworkError);
        }

        private void onBlockSuccess() {
            dismissProgress();

            Toast.makeText(getHostActivity(), getResourceString(2132017297), Toast.LENGTH_LONG).show();

            Analytics.trackUserBlocked();
            // Finishing goes through runOnUi; it removes the encounter and returns a blocked
            // result to the calling activity.
            triggerBlockFinish(EncounterProfileFragment2.this);
        }

        private void onBlockError(ApiError error) {
            dismissProgress();
            ErrorHandler.showApiError(getHostActivity(), error);
        }

        private void onBlockNetworkError() {
            dismissProgress();
            ErrorHandler.showNetworkError(getHostActivity());
        }
    }

    private void blockUser() {
        if (!NetworkUtils.isOnline(getHostActivity())) {
            DialogUtils.showOfflineDialog(getHostActivity());
            return;
        }

        // Only one block request runs at a time, tracked by the block_user tag.
        if (getCallManager().isRunning("block_user")) return;

        showProgress(2132017840);
        // Needs a shown encounter, whose id is captured when the call is built.
        Call<Void> call = UserService.get().blockUser(encounter.get().getId());
        BlockUserCallback blockUserCallback = new BlockUserCallback(getCallManager());
        getCallManager().enqueue(call, blockUserCallback, "block_user");
    }

    static void applyFavoriteIcon(EncounterProfileFragment2 encounterProfileFragment2, boolean isFavorite) {
        encounterProfileFragment2.setFavoriteIcon(isFavorite);
    }

    static void showPremiumPopupFor(EncounterProfileFragment2 encounterProfileFragment2) {
        encounterProfileFragment2.showPremiumUnlockPopup();
    }

    private void notifyListenerFavorite() {
        if (listener != null) {
            listener.onFavoriteSelected(isFavoriteSelected.get());
        }
    }

    private void updateListenerPrivateAccess() {
        if (listener != null) {
            listener.onPrivatePhotosExpanded(isPrivatePhotosExpanded.get());
        }
    }

    /**
     * Set private photos access to true or false.
     */
    private void setPrivateAccess(boolean hasAccess) {
        // Without a shown encounter there is no target, so nothing happens and no dialog is shown.
        if (encounter.get() == null) return;

        if (!NetworkUtils.isOnline(getHostActivity())) {
            DialogUtils.showOfflineDialog(getHostActivity());
            return;
        }

        // Repeated toggles are ignored while one is queued under toggle_access.
        if (getCallManager().isRunning("toggle_access")) return;

        showProgress(2132017840);

        AccessSEntity accessSEntity = new AccessSEntity(hasAccess);
        Call<Void> call = AccessApi.get().setAccess(encounter.get().getId(), accessSEntity);
        getCallManager().enqueue(call, new ApiCallback<Void>(getCallManager()) {
            @Override
            public void onApiSuccess(Call<Void> call, Response<Void> response) {
                runOnUi(() -> onAccessSuccess(hasAccess));
            }

            @Override
            public void onApiError(Call<Void> call, ApiError error) {
                runOnUi(() -> onAccessError(error));
            }

            @Override
            public void onNetworkError(Call<Void> call, Throwable throwable) {
                runOnUi(this::onAccessNetworkError);
            }

            private void onAccessSuccess(boolean hasAccess) {
                // Only a grant sends the access-granted system message to the other user; a revoke
                // sends nothing.
                if (hasAccess && encounter.get() != null) {
                    sendSystemMessageFor(EncounterProfileFragment2.this, new SystemMessageApiModel(encounter.get().getId(), MessageDataModel.MessageType.SYSTEM.getKey(),
                            new SystemDataMessageApiModel(SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_GRANTED.getKey())));
                }
                dismissProgress();
                // Flips the flag. Callers pass its negation as hasAccess, so the flip matches the
                // request.
                hasPrivatePhotoAccess.set(!hasPrivatePhotoAccess.get());
            }

            private void onAccessError(ApiError error) {
                dismissProgress();
                // A 403 opens the premium popup, as for favorites. No failure changes the access
                // flag.
                if (error.getCode() == 403) {
                    showPremiumUnlockPopup();
                } else {
                    ErrorHandler.showApiError(getHostActivity(), error);
                }
            }

            private void onAccessNetworkError() {
                dismissProgress();
                ErrorHandler.showNetworkError(getHostActivity());
            }
        }, "toggle_access");
    }

    /**
     * Load the information about private photos access for a specific user.
     */
    private void loadPrivatePhotoAccess() {
        // When offline, a dialog appears, so each setEncounter2 call made while offline shows one.
        if (!NetworkUtils.isOnline(getHostActivity())) {
            DialogUtils.showOfflineDialog(getHostActivity());
            return;
        }

        // The tag includes the profile id, for example private_access42 for id 42. Checks for
        // different profiles can therefore overlap, while a repeat for the same profile is
        // skipped.
        final String accessTag = "private_access" + encounter.get().getId();
        if (getCallManager().isRunning(accessTag)) return;

        // Asks the server about the pair formed by the session user's id and the shown profile's
        // id.
        Call<PrivatePhotoAccessEntityResponse> call = AccessApi.get().getPrivatePhotoAccess(
                AppContainer.getInstance().getSession().getUserId(),
                new PrivatePhotoAccessEntity(encounter.get().getId())
        );
        getCallManager().enqueue(call, new ApiCallback<PrivatePhotoAccessEntityResponse>(getCallManager()) {
            @Override
            public void onApiSuccess(Call<PrivatePhotoAccessEntityResponse> call, Response<PrivatePhotoAccessEntityResponse> response) {
                runOnUi(() -> onPrivateAccessSuccess(response));
            }

            @Override
            public void onApiError(Call<PrivatePhotoAccessEntityResponse> call, ApiError error) {

            }

            @Override
            public void onNetworkError(Call<PrivatePhotoAccessEntityResponse> call, Throwable throwable) {

            }

            private void onPrivateAccessSuccess(Response<PrivatePhotoAccessEntityResponse> response) {
                // Drops the result when the shown profile has changed since the request, which is
                // detected by rebuilding the tag from the current id.
                if (encounter.get() == null || !accessTag.equals("private_access" + encounter.get().getId())) return;
                hasPrivatePhotoAccess.set(response.body().isHasPrivatePhotoAccess());
            }
        }, accessTag);
    }

    public void onEncountersUpdated(List<EncounterUserEntity> encounterUserEntities, int action) {
        // Refills the pager; the layout state is left as is.
        pagerAdapter.refill();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onEncountersLoaded(List<EncounterUserEntity> encounterUserEntities, int action) {
        // A full load refills the pager and switches to CONTENT, ending the PROGRESS state that
        // refreshContent set.
        pagerAdapter.refill();
        layoutState.set(StatefulLayout.State.CONTENT);
    }

    @Override
    public void onLocationError(EncounterCache.ErrorType type) {
        hasEncounter = false;
        hasEncounterLoaded = false;
        Handler handler = new Handler(Looper.getMainLooper());

        // API errors show ERROR and geolocation errors show EMPTY; any other type leaves the
        // layout state unchanged.
        if (type == EncounterCache.ErrorType.API) {
            layoutState.set(StatefulLayout.State.ERROR);
        } else if (type == EncounterCache.ErrorType.GEOLOCATION) {
            layoutState.set(StatefulLayout.State.EMPTY);
        }
    }

    @Override
    public void onOfflineStateEnabled() {
        hasEncounter = false;
        hasEncounterLoaded = false;

        layoutState.set(StatefulLayout.State.OFFLINE);
    }

    public void scheduleRemoveEncounter() {
        // Posts the removal through runOnUi. removeEncounterAndFinish does nothing when no
        // encounter is shown.
        runOnUi(this::removeEncounterAndFinish);
    }

    @Override
    public void onReportClick() {
        if (encounter.get() == null) return;

        dismissMenu();
        Intent intent = ReportUserActivity.createIntent(getHostContext(), encounter.get().getId());
        // Started from the host activity, so the result for request code 101 goes to that
        // activity's onActivityResult.
        getHostActivity().startActivityForResult(intent, 101);
    }

    @Override
    public void onBlockClick() {
        // Requires a shown encounter, whose display name goes into the confirmation text.
        dismissMenu();

        String title = getResourceString(2132017736);
        String body = getFormattedString(2132017298, encounter.get().getDisplayName());
        String save = getResourceString(2132017735);

        // blockUser runs only on the positive button; the negative button does nothing beyond the
        // menu already being dismissed.
        DialogUtils.showConfirmDialog(getHostActivity(), title, body, save, new ConfirmDialogFragment.ConfirmDialogListener() {
            @Override
            public void onPositive() {
                blockUser();
            }

            @Override
            public void onNegative() {
            }
        });
    }

    /**
     * Dismiss bottom sheet window exposing the menu.
     */
    @Override
    public void dismissMenu() {
        // Does nothing without a bottom sheet, so the host flag flips only when a sheet is
        // dismissed.
        if (bottomSheet != null) {
            // The state-loss variant avoids the IllegalStateException that a plain dismiss throws
            // after the host has saved its state.
            bottomSheet.dismissAllowingStateLoss();
            isSheetDismissed.set(true);
            toggleHostFlag();
            // The listener's model must be a ProfileSheetViewModel, or this cast throws.
            if (listener != null) {
                ((ProfileSheetViewModel) listener.getModel()).isSheetVisible.set(false);
            }
        }
    }

    /**
     * Get position of the encounter entity in the particular cache of encounters.
     */
    public int getEncounterPosition() {
        // Returns -1 when there is no cache.
        if (encounterCache == null) return -1;

        int position;
        // For example, an indexOf result of 4 gives 5 for these two caches and 4 for the others.
        if (encounterCache instanceof EncounterRepository || encounterCache instanceof DiscoverEncounterCache) {
            // These caches are shown with an offset of one position.
            position = encounterCache.indexOf(initialEncounter) + 1;
        } else {
            position = encounterCache.indexOf(initialEncounter);
        }
        return position;
    }

    /**
     * Forget about favorites selection.
     */
    public void hideFavoriteSelection() {
        isFavoriteSelected.set(false);
    }

    /**
     * Fire-and-forget: after the offline check, the call is queued under send_message and every
     * outcome is ignored.
     */
    private void sendEmoticonMessage(EmotionsMessageApiModel emotionsMessageApiModel) {
        if (!NetworkUtils.isOnline(getHostActivity())) {
            DialogUtils.showOfflineDialog(getHostActivity());
            return;
        }

        Call<Unit> call = ApiClientHolder.ChatApiService.getApi().sendEmoticonMessage(emotionsMessageApiModel);
        getCallManager().enqueue(call, new ApiCallback<Unit>(getCallManager()) {
            @Override
            public void onApiSuccess(Call<Unit> call, Response<Unit> response) {

            }

            @Override
            public void onApiError(Call<Unit> call, ApiError error) {

            }

            @Override
            public void onNetworkError(Call<Unit> call, Throwable throwable) {

            }
        }, "send_message");
    }

    /**
     * Follows the same pattern as sendEmoticonMessage under the same send_message tag;
     * setPrivateAccess uses it for the access-granted notice.
     */
    private void sendSystemMessage(SystemMessageApiModel systemMessageApiModel) {
        if (!NetworkUtils.isOnline(getHostActivity())) {
            DialogUtils.showOfflineDialog(getHostActivity());
            return;
        }

        Call<Unit> call = ApiClientHolder.ChatApiService.getApi().sendSystemMessage(systemMessageApiModel);
        getCallManager().enqueue(call, new ApiCallback<Unit>(getCallManager()) {
            @Override
            public void onApiSuccess(Call<Unit> call, Response<Unit> response) {
            }

            @Override
            public void onApiError(Call<Unit> call, ApiError error) {

            }

            @Override
            public void onNetworkError(Call<Unit> call, Throwable throwable) {

            }
        }, "send_message");
    }

    /**
     * Entry point for AccessDialogListener's positive button.
     */
    static void setPrivateAccessFor(EncounterProfileFragment2 fragment, boolean access) {
        fragment.setPrivateAccess(access);
    }

    private void scheduleFinishWithBlockResult() {
        runOnUi(this::finishWithBlockResult);
    }

    static void triggerBlockUser(EncounterProfileFragment2 fragment) {
        fragment.blockUser();
    }

    /**
     * BlockUserCallback calls this after a successful block.
     */
    static void triggerBlockFinish(EncounterProfileFragment2 fragment) {
        fragment.scheduleFinishWithBlockResult();
    }

    /**
     * The analytics event, the cache removal and the finish all happen only when an encounter is
     * shown.
     */
    private void removeEncounterAndFinish() {
        final EncounterUserEntity encounterEntity = encounter.get();
        if (encounterEntity == null) return;

        Analytics.trackEncounterRemoved();
        EncounterCache.removeEncounter(encounterEntity);
        getHostActivity().finish();
    }

    /**
     * Removes the blocked user from the cache, then finishes with RESULT_OK and blocked set to
     * true in the result intent.
     */
    private void finishWithBlockResult() {
        EncounterCache.removeEncounter(encounter.get());

        Intent data = new Intent();
        data.putExtra("blocked", true);

        getHostActivity().setResult(Activity.RESULT_OK, data);
        getHostActivity().finish();
    }

    private void markMessageSending() {
        isMessageSending.set(true);
    }

    private void unmarkMessageSending() {
        isMessageSending.set(false);
    }

    /**
     * Needs a shown encounter. It opens chat on top of the profile without finishing this screen.
     */
    private void openChat() {
        Intent intent = ChatActivity.createIntent(getHostContext(), encounter.get());
        getHostActivity().startActivity(intent);
    }

    private void setPendingEmoticon(int id) {
        pendingEmoticon.set(id);
    }

    private void clearPendingEmoticon() {
        pendingEmoticon.set(-1);
    }

    /**
     * Send the pending emoticon to the conversation.
     */
    private void sendEmoticon(int id) {
        // Tracked before the type is checked, so an unknown id is still counted.
        Analytics.trackGrrrrConversation(false, false);

        EmoticonMessageEntity.EmoticonMessageType emoticonType = getEmoticonType(id);
        // An id outside 1 to 6 maps to null, in which case no message is sent and the host is not
        // told.
        if (encounter.get() != null && emoticonType != null) {
            sendEmoticonMessage(new EmotionsMessageApiModel(encounter.get().getId(), MessageDataModel.MessageType.EMOJI.getKey(),
                    new EmotionsMessageDataApiModel(emoticonType.getKey(), emoticonType.getMessageText())));
            getHost().onEmoticonSent();
        }
        isPrivatePhotosExpanded.set(!isPrivatePhotosExpanded.get());
    }

    /**
     * Ids 1 to 6 map to the six emoticon types in order; for example, 4 gives WINK.
     */
    private EmoticonMessageEntity.EmoticonMessageType getEmoticonType(int id) {
        switch (id) {
            case 1:
                return EmoticonMessageEntity.EmoticonMessageType.FIRE;
            case 2:
                return EmoticonMessageEntity.EmoticonMessageType.LOVE;
            case 3:
                return EmoticonMessageEntity.EmoticonMessageType.SMILEY;
            case 4:
                return EmoticonMessageEntity.EmoticonMessageType.WINK;
            case 5:
                return EmoticonMessageEntity.EmoticonMessageType.BLUSH;
            case 6:
                return EmoticonMessageEntity.EmoticonMessageType.DEVIL;

            default:
                return null;
        }
    }

    /**
     * Send the user to the premium screen.
     */
    private void openPremium() {
        // The premium screen always gets the NEARBY_GRID source, whichever list this profile came
        // from.
        Intent intent = PremiumActivity.createIntentWithSource(getHostContext(), PremiumOpenedEnum.NEARBY_GRID);
        getHostActivity().startActivity(intent);
    }

    /**
     * Notifies the listener only when the panel was open.
     */
    public void collapsePrivatePhotos() {
        if (isPrivatePhotosExpanded.get()) {
            isPrivatePhotosExpanded.set(false);
            updateListenerPrivateAccess();
        }
    }

    /**
     * Reloads the cache, or the single profile when there is no cache.
     */
    public void refreshContent() {
        // With a cache, the cache's listener callbacks later move the state out of PROGRESS;
        // without one, loadEncounter does, either directly or through its callback.
        layoutState.set(StatefulLayout.State.PROGRESS);
        if (encounterCache != null) {
            encounterCache.reload();
        } else {
            loadEncounter();
        }
    }

    /**
     * Closes the screen when the favorites cache has become empty.
     */
    public void finishIfFavoritesEmpty() {
        // Only an empty favorites cache closes the screen; other cache types never trigger this.
        if (encounterCache != null && encounterCache instanceof FavoriteEncounterCache && encounterCache.getCount() == 0) {
            getHostActivity().finish();
        }
    }

    /**
     * Creates the pager adapter and fills it.
     */
    public UserProfilePagerAdapter createPagerAdapter() {
        // The host activity must be an AppCompatActivity to supply its support fragment manager.
        // accountBehavior is passed as last read, which is null before any check.
        pagerAdapter = new UserProfilePagerAdapter(((AppCompatActivity) getHostActivity()).getSupportFragmentManager(), encounterCache, initialEncounter, cacheType, accountBehavior);
        refreshPagerContent();
        return pagerAdapter;
    }

    /**
     * Populate pager with the entries from the cache, or load the single profile when there is no cache.
     */
    private void refreshPagerContent() {
        // Refills before the listener is added, so the pager shows what the cache already holds.
        pagerAdapter.refill();

        if (encounterCache != null) {
            // Registered here and removed in onDestroy.
            encounterCache.addListener(this);

            // An empty cache starts a reload through refreshContent, while a filled one shows its
            // content at once.
            if (encounterCache.getCount() == 0) {
                refreshContent();
            } else {
                layoutState.set(StatefulLayout.State.CONTENT);
            }
        } else {
            // With neither a cache nor an id, no request is made and the layout goes straight to
            // CONTENT.
            if (encounterId != -1) {
                loadEncounter();
            } else {
                layoutState.set(StatefulLayout.State.CONTENT);
            }
        }
    }

    /**
     * Set the encounter and the flags indicating its current state. For a set encounter, trigger loading of private photo access information and set the favorite icon.
     */
    public void setEncounter2(EncounterUserEntity e) {
        if (e == null) {
            isEmpty.set(true);
            encounter.set(null);

            hasEncounter = false;
            hasEncounterLoaded = false;
        } else {
            isEmpty.set(false);
            encounter.set(e);

            hasEncounter = true;
            hasEncounterLoaded = true;
        }

        // The pending flag is true exactly when a profile is set.
        getPendingFlag().set(!isEmpty.get());

        // Only a set profile loads its access flag and sets the favorite icon. e cannot be null
        // here, because encounter was just set from it.
        if (encounter.get() != null) {
            loadPrivatePhotoAccess();
            setFavoriteIcon(e.isFavorite());
        }
    }

    public ObservableHolder getHost() {
        // The host activity must implement ObservableHolder.
        try {
            return (ObservableHolder) getHostActivity();
        } catch (ClassCastException e) {
            // The rethrown exception names the host activity's class in its message.
            throw new ClassCastException(getHostActivity().getClass().toString() + " must implement " + ObservableHolder.class.toString());
        }
    }
}
