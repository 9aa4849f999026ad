/*
 * Lets a signed-in user change the account email. The email and password are held in emailEntity.
 * submitEmail checks them locally and, when they pass, sends them to the server through the call
 * host under the tag "update_email". On a server error or network failure the progress indicator
 * is hidden and an error is shown. On success a toast shows the new address and the host activity
 * closes. The profile field is filled from the cache on start and kept current by a subscription
 * that is opened in onCreate and disposed in onDestroy.
 */
package app.screens;

import android.util.Patterns;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding.ChangeEmailBinding;

import errors.ApiError;
import errors.ErrorHandler;

import callbacks.ApiCallback;

import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.request.ChangeEmailSEntity;

import app.api.ApiClient;

import location.KeyboardUtils;
import location.Logger;
import location.StringUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import profile.ProfileCache;
import logging.ErrorLogger;

import retrofit2.Call;
import retrofit2.Response;

public class ChangeEmailPresenter extends BaseFragment<ChangeEmailBinding> {

    /**
     * Holds the profile-cache subscription so that onDestroy can dispose it and stop updates to a
     * destroyed screen.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * validateEmail and showValidationError read this, and submitEmail sends it unchanged as the
     * request body.
     */
    public final ChangeEmailSEntity emailEntity = new ChangeEmailSEntity();
    public final ObservableBoolean emailValid = new ObservableBoolean(false);
    public final ObservableField<MyProfile> profile = new ObservableField<>();

    public void submitEmail() {
        // validateEmail also writes emailValid, so anything observing that field sees the result
        // of this attempt.
        if (!validateEmail()) {
            showValidationError();
        } else {
            KeyboardUtils.hideKeyboard(getHostActivity());
            showLoading(2132017866);
            Call<Void> emailUpdateApiCall = ApiClient.getService().updateEmail(emailEntity);
            // Every callback goes through runOnUi before it touches the loading indicator, toasts
            // or host activity.
            getCallHost().enqueue(emailUpdateApiCall, new ApiCallback<Void>(getCallHost()) {
                @Override
                public void onApiError(Call<Void> call, final ApiError error) {
                    runOnUi(() -> handleApiError(error));
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    runOnUi(() -> handleNetworkError());
                }

                @Override
                public void onSuccess(Call<Void> call, Response<Void> response) {
                    runOnUi(() -> handleSuccess());
                }

                private void handleApiError(ApiError apiError) {
                    hideLoading();
                    ErrorHandler.showApiError(getHostActivity(), apiError);
                }

                private void handleNetworkError() {
                    hideLoading();
                    ErrorHandler.showNetworkError(getHostActivity());
                }

                // The toast is built from the same emailEntity that was sent, so it names the
                // address the server accepted.
                private void handleSuccess() {
                    Logger.log("Email successfully updated to " + emailEntity.getEmail());
                    Toast.makeText(getHostActivity(), getFormattedString(2132017545, new Object[]{emailEntity.getEmail()}), Toast.LENGTH_LONG).show();
                    hideLoading();
                    getHostActivity().finish();
                }
            }, "update_email");
        }
    }

    private void showValidationError() {
        if (StringUtils.isEmpty(emailEntity.getEmail()) || !Patterns.EMAIL_ADDRESS.matcher(emailEntity.getEmail()).matches()) {
            Toast.makeText(getHostActivity(), 2132018798, Toast.LENGTH_LONG).show();
        } else if (!StringUtils.isEmpty(emailEntity.getPassword()) && emailEntity.getPassword().length() >= 3) {
            Toast.makeText(getHostActivity(), 2132018799, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getHostActivity(), 2132018800, Toast.LENGTH_LONG).show();
        }
    }

    public boolean validateEmail() {
        if (StringUtils.isEmpty(emailEntity.getEmail())
                || !Patterns.EMAIL_ADDRESS.matcher(emailEntity.getEmail()).matches()
                || StringUtils.isEmpty(emailEntity.getPassword())
                || emailEntity.getPassword().length() < 3) {
            emailValid.set(false);
        } else {
            emailValid.set(true);
        }
        return emailValid.get();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        setTitle(getString(2132017756));
        // Reads the current cached profile directly on every start. This does not depend on the
        // subscription opened in onCreate.
        profile.set(ProfileCache.INSTANCE.getProfile());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each emitted profile replaces the field. Stream errors are passed to ErrorLogger.log.
        subscriptions.add(ProfileCache.INSTANCE.observeProfile()
                .subscribe(profile::set, ErrorLogger::log));
    }
}
