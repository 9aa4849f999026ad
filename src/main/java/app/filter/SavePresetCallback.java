/*
 * Handles the reply to the save-preset request started by FilterViewModel.saveFilterPreset.
 * Success reloads the profile through FilterViewModel.fetchProfile; an API error or a connection
 * failure hides the progress indicator and shows the matching error on the view model's host
 * activity.
 */
package app.filter;

import errors.ApiError;
import errors.ErrorHandler;

import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;

import retrofit2.Call;
import retrofit2.Response;

class SavePresetCallback extends ApiCallback<Void> {
    final FilterViewModel viewModel;

    SavePresetCallback(FilterViewModel viewModel, ApiCallbackHost host) {
        super(host);
        this.viewModel = viewModel;
    }


    @Override
    public void onSuccess(Call<Void> call, Response<Void> response) {
        // Progress stays visible here; requestMyProfile hides it when the reload ends.
        FilterViewModel.fetchProfile(viewModel);
    }

    @Override
    public void onError(Call<Void> call, ApiError error) {
        viewModel.hideProgress();
        ErrorHandler.showError(viewModel.getHostActivity(), error);
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        viewModel.hideProgress();
        ErrorHandler.showConnectionError(viewModel.getHostActivity());
    }
}
