/*
 * Lets the user change their password. passwordEntity holds the old, new and repeated passwords.
 * submitPassword checks them locally and, if they pass, sends them to the server tagged
 * "password_update". A failure hides the progress indicator and shows an API or network error.
 * Success logs the change, shows a confirmation toast and finishes the host activity.
 */
package app.screens;

import android.widget.Toast;

import androidx.databinding.ObservableBoolean;

import app.binding.ChangePasswordBinding;

import errors.ApiError;
import errors.ErrorHandler;

import callbacks.ApiCallback;

import com.selvevan.grizzly.entity.request.PasswordSEntity;

import app.api.AuthApi;

import location.KeyboardUtils;
import location.Logger;
import location.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePasswordPresenter extends BaseFragment<ChangePasswordBinding> {

    public final PasswordSEntity passwordEntity = new PasswordSEntity();
    /**
     * Holds the last result of validatePasswords for anything observing it. It starts as false.
     */
    public final ObservableBoolean passwordValid = new ObservableBoolean(false);

    public void submitPassword() {
        if (!validatePasswords()) {
            showValidationError();
        } else {
            KeyboardUtils.hideKeyboard(getHostActivity());
            showLoading(2132017866);
            Call<Void> passwordUpdateApiCall = AuthApi.getService().updatePassword(passwordEntity);
            // Each outcome is routed through runOnUi, so the indicator, toasts and activity are
            // touched only inside those runnables.
            getCallHost().enqueue(passwordUpdateApiCall, new ApiCallback<Void>(getCallHost()) {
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

                private void handleSuccess() {
                    Logger.log("Password successfully updated");
                    Toast.makeText(getHostActivity(), 2132018218, Toast.LENGTH_LONG).show();
                    hideLoading();
                    getHostActivity().finish();
                }
            }, "password_update");
        }
    }

    private void showValidationError() {
        // Toasts are chosen in order. The first is for any of the three fields being empty or
        // shorter than 3 characters. The next is for a new password that differs from the repeated
        // one. Otherwise a third message is shown. For example, old "abc", new "abcd", verify
        // "abce" reaches the mismatch branch.
        if (!isPasswordValid(passwordEntity.getNewPassword()) || !isPasswordValid(passwordEntity.getOldPassword()) || !isPasswordValid(passwordEntity.getVerifyPassword())) {
            Toast.makeText(getHostActivity(), 2132018800, Toast.LENGTH_LONG).show();
        } else if (!passwordEntity.getNewPassword().equals(passwordEntity.getVerifyPassword())) {
            Toast.makeText(getHostActivity(), 2132018801, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getHostActivity(), 2132018799, Toast.LENGTH_LONG).show();
        }
    }

    private boolean isPasswordValid(String password) {
        // Requires at least 3 characters, so "ab" fails and "abc" passes. An empty value fails
        // before its length is read.
        return !StringUtils.isEmpty(password) && password.length() > 2;
    }

    private boolean isFormValid() {
        // The && chain short-circuits, so equals runs only after all three fields pass
        // isPasswordValid. The old password is checked for length only and is never compared with
        // the new one.
        return isPasswordValid(passwordEntity.getNewPassword())
                && isPasswordValid(passwordEntity.getOldPassword())
                && isPasswordValid(passwordEntity.getVerifyPassword())
                && passwordEntity.getNewPassword().equals(passwordEntity.getVerifyPassword());
    }

    /**
     * Stores the form result in passwordValid and returns that same value, so callers and
     * observers agree.
     */
    public boolean validatePasswords() {
        if (!isFormValid()) {
            passwordValid.set(false);
        } else {
            passwordValid.set(true);
        }
        return passwordValid.get();
    }

    @Override
    public void onStart() {
        super.onStart();
        setTitle(getString(2132017817));
    }
}
