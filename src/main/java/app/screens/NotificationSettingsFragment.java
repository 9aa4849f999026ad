/*
 * Lets the user edit a working copy of the cached profile's notification settings and saves each
 * edit to the server as it happens. onCreated clones the cached settings and registers a
 * property-change callback. Each change, unless redrawOnly is raised, runs saveSettings on the UI
 * thread. saveSettings compares the copy with the cache, builds a request object and enqueues it.
 * On success the cache receives a snapshot taken when the request was sent; on error or network
 * failure the copy is re-notified with redrawOnly raised, so bound views redraw without starting
 * another save.
 */
package app.screens;

import app.binding.NotificationSettingsBinding;

import androidx.annotation.NonNull;

import errors.ApiError;
import errors.ErrorHandler;

import com.selvevan.grizzly.entity.myprofile.NotificationSettingsEntity;
import com.selvevan.grizzly.entity.request.NotificationSettingsSEntity;

import location.Logger;

import retrofit2.Call;
import retrofit2.Response;

import androidx.databinding.Observable;

import profile.ProfileCache;
import callbacks.ApiCallback;
import app.api.SettingsApi;

public class NotificationSettingsFragment extends BaseFragment<NotificationSettingsBinding> {
    /**
     * Starts as an empty entity and is replaced by a clone of the cached settings in onCreated;
     * the listener is attached to that clone.
     */
    public NotificationSettingsEntity notificationSettings = new NotificationSettingsEntity();
    /**
     * Raised only around notifyChange in the error paths, so those notifications redraw the views
     * without calling saveSettings again.
     */
    private boolean redrawOnly;

    @Override
    public void onCreated() {
        super.onCreated();

        // A clone is needed so edits leave the cached profile untouched until the server accepts
        // them; saveSettings relies on the cache still holding the old values for its comparison.
        notificationSettings = ProfileCache.INSTANCE
                .getProfile()
                .getNotificationSettings()
                .cloneInstance();

        notificationSettings.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            private void handleChange() {
                saveSettings();
            }

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Ignores notifications fired only to redraw after a failed save.
                if (redrawOnly) return;
                runOnUi(this::handleChange);
            }
        });
    }

    @NonNull
    private NotificationSettingsSEntity buildSettingsRequest() {
        // Copies each flag one by one into the request object; note that the entity's isLocation
        // feeds setLocations.
        NotificationSettingsSEntity dto = new NotificationSettingsSEntity();
        NotificationSettingsEntity entity = notificationSettings;
        dto.setText(entity.isText());
        dto.setBirthday(entity.isBirthday());
        dto.setRelationship(entity.isRelationship());
        dto.setPhoto(entity.isPhoto());
        dto.setInstagram(entity.isInstagram());
        dto.setFeeling(entity.isFeeling());
        dto.setLocations(entity.isLocation());
        dto.setMarket(entity.isMarket());
        dto.setRemote(entity.isRemote());
        dto.setShoutout(entity.isShoutout());
        return dto;
    }

    /**
     * Whether two settings count as unchanged depends entirely on the entity's equals.
     */
    private boolean settingsEqual(NotificationSettingsEntity notificationSettings, NotificationSettingsEntity oldSettings) {
        return notificationSettings.equals(oldSettings);
    }

    private void saveSettings() {
        NotificationSettingsEntity oldSettings = ProfileCache.INSTANCE.getProfile().getNotificationSettings();
        // Skips the request when nothing differs from the cache.
        if (settingsEqual(notificationSettings, oldSettings)) return;

        showProgress(2132017866);

        // Snapshot taken before sending, so edits made while the request is in flight do not
        // change what gets written to the cache on success.
        final NotificationSettingsEntity sentSettings = notificationSettings.cloneInstance();
        Call<Void> call = SettingsApi.getInstance().updateNotificationSettings(buildSettingsRequest());
        // The request is tagged with a fixed id through the fragment's request manager.
        getRequestManager().enqueue(call, new ApiCallback<Void>(getRequestManager()) {
            private void handleError(ApiError error) {
                // The order matters: the flag must be raised before notifyChange and lowered after
                // it, or the redraw would trigger another save request.
                redrawOnly = true;
                notificationSettings.notifyChange();
                redrawOnly = false;
                hideProgress();
                ErrorHandler.handleError(getViewContext(), error);
            }

            private void handleFailure() {
                redrawOnly = true;
                notificationSettings.notifyChange();
                redrawOnly = false;
                hideProgress();
                ErrorHandler.handleFailure(getViewContext());
            }

            private void handleSuccess() {
                Logger.log("Notification settings updated");
                // The cache is updated only here, so a later saveSettings compares against what
                // the server last accepted.
                ProfileCache.INSTANCE.getProfile().setNotificationSettings(sentSettings);
                hideProgress();
            }

            @Override
            public void onApiError(Call<Void> call, ApiError error) {
                runOnUi(() -> handleError(error));
            }

            @Override
            public void onNetworkFailure(Call<Void> call, Throwable t) {
                runOnUi(this::handleFailure);
            }

            @Override
            public void onApiSuccess(Call<Void> call, Response<Void> response) {
                runOnUi(this::handleSuccess);
            }
        }, "update_notification_settings");
    }
}
