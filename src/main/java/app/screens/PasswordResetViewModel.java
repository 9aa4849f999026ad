/*
 * Runs the password reset screen around a single request entity that holds the email.
 * onResetClicked validates the email, then either shows a toast or submits the request through
 * AuthApi under a call tag that blocks duplicates. On success it records an analytics event, shows
 * a confirmation and finishes the host activity. Both failure paths dismiss the progress and show
 * the error.
 */
package app.screens;

import app.binding.ToolbarBaseBinding;

import android.util.Patterns;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;

import errors.ApiError;
import errors.ErrorHandler;

import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;

import com.selvevan.grizzly.entity.request.PasswordResetSEntity;

import app.api.AuthApi;

import location.KeyboardUtils;
import location.NetworkUtils;
import location.AndroidUtils;
import location.DialogUtils;
import location.Analytics;

import retrofit2.Call;
import retrofit2.Response;

public class PasswordResetViewModel extends BaseFragment<ToolbarBaseBinding> {
    /**
     * Updated only by validateEmail, which runs on every reset click.
     */
    private ObservableBoolean isValid = new ObservableBoolean(false);
    private PasswordResetSEntity request = new PasswordResetSEntity();

    public void validateEmail() {
        if (!AndroidUtils.isNullOrEmpty(request.getEmail()) && Patterns.EMAIL_ADDRESS.matcher(request.getEmail()).matches()) {
            isValid.set(true);
        } else {
            isValid.set(false);
        }
    }

    public ObservableBoolean getValid() {
        return isValid;
    }

    public PasswordResetSEntity getRequest() {
        return request;
    }

    public void onResetClicked() {
        // Validates again on click, so a stale flag cannot let a bad email through.
        validateEmail();
        if (isValid.get())
            submitReset();
        else
            Toast.makeText(getActivity(), 2132018798, Toast.LENGTH_LONG).show();
    }

    private void submitReset() {
        // The keyboard is hidden before the connection check, so it also closes when offline.
        KeyboardUtils.hideKeyboard(getActivity());

        if (NetworkUtils.isConnected(getActivity())) {
            // While a "password_reset" call is running, further clicks send nothing.
            if (!getCallManager().isRunning("password_reset")) {
                showProgress(2132017840);
                Call<Void> call = AuthApi.getInstance().resetPassword(request);
                PasswordResetCallback callback = new PasswordResetCallback(getCallManager());
                getCallManager().enqueue(call, callback, "password_reset");
            }
        } else {
            DialogUtils.showNoConnectionDialog(getActivity());
        }
    }

    private void onResetSuccess() {
        dismissProgress();
        Toast.makeText(getActivity(), getResources().getString(2132018586), Toast.LENGTH_SHORT).show();
        // Closes the whole host activity, returning the user to the previous screen.
        getActivity().finish();
    }

    private class PasswordResetCallback extends ApiCallback<Void> {

        public PasswordResetCallback(ApiCallbackHost host) {
            super(host);
        }

        @Override
        public void onApiError(Call<Void> call, ApiError error) {
            runOnUi(() -> onFailure(error));
        }

        @Override
        public void onNetworkError(Call<Void> call, Throwable t) {
            runOnUi(() -> onNetworkFailure());
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            // Counted on the callback thread before the UI work is posted.
            Analytics.trackResetPassword();
            runOnUi(() -> onResetSuccess());
        }

        private void onFailure(ApiError error) {
            dismissProgress();
            ErrorHandler.showApiError(getActivity(), error);
        }

        private void onNetworkFailure() {
            dismissProgress();
            ErrorHandler.showNetworkError(getActivity());
        }
    }
}
