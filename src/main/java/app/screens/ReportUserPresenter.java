/*
 * Reports a user through two chained requests. fetchMessagesAndReport loads a page of messages for
 * that user. A successful response with a non-null body hands them to sendReport, which posts them
 * with the reason key and comment. Each step checks connectivity first and shows the no-connection
 * dialog when offline. The loading indicator shown before the first request stays up through the
 * second. On success the screen navigates to the report-sent destination through the navigator.
 */
package app.screens;

import navigation.ImageViewer;

import app.binding.ReportConfirmBinding;

import com.selvevan.grizzly.entity.request.ReportSEntity;
import com.selvevan.grizzly.enums.UserReportReasonsV2Enum;
import com.selvevan.grizzly.messages.chat.api.models.MessageApiModel;

import app.api.ReportApi;

import java.util.List;

import app.api.ChatApiProvider;
import errors.ApiError;
import errors.ErrorHandler;
import callbacks.ApiCallback;
import location.Analytics;
import location.DialogUtils;
import location.NetworkUtils;

import retrofit2.Call;
import retrofit2.Response;

import directions.ReportUserFragmentDirections;

public class ReportUserPresenter extends BaseFragment<ReportConfirmBinding> {

    /**
     * Must be set through setNavigator before a report succeeds, because handleSuccess navigates
     * through it.
     */
    private ImageViewer navigator;

    private void sendReport(List<MessageApiModel> messages, UserReportReasonsV2Enum reason, long userId, boolean blockUser, String comment) {
        if (!NetworkUtils.isConnected(getHostActivity())) {
            DialogUtils.showNoConnectionDialog(getHostActivity());
        } else {
            // If a request tagged "report" is already in flight, this call does nothing, so
            // repeated taps send a single report.
            if (getCallHost().isRunning("report")) {
                return;
            }
            // The reason travels as its key, the fetched messages go along with the report, and
            // the last argument is null.
            ReportSEntity entity = new ReportSEntity(userId, reason.getKey(), comment, messages, null);

            Call<Void> apiCall = ReportApi.getService().report(entity);
            ApiCallback<Void> reportApiCallback = new ApiCallback<Void>(getCallHost()) {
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
                    hideLoading();
                    Analytics.trackUserReported();
                    navigator.navigate(ReportUserFragmentDirections.Companion.actionReportSent(), null, -1);
                }
            };

            // The tag matches the isRunning check above, which is what lets that check see this
            // request.
            getCallHost().enqueue(apiCall, reportApiCallback, "report");
        }
    }

    public void fetchMessagesAndReport(UserReportReasonsV2Enum reason, long userId, boolean blockUser, String comment) {
        if (!NetworkUtils.isConnected(getHostActivity())) {
            DialogUtils.showNoConnectionDialog(getHostActivity());
        } else {
            // sendReport shows no indicator of its own, so its error and success handlers hide the
            // one shown here.
            showLoading(2132017840);
            Call<List<MessageApiModel>> messagesCall = ChatApiProvider.INSTANCE.getService().getMessages(userId, 0, 30);
            getCallHost().enqueue(messagesCall, new ApiCallback<List<MessageApiModel>>(getCallHost()) {
                @Override
                public void onApiError(Call<List<MessageApiModel>> call, ApiError error) {
                    hideLoading();
                    ErrorHandler.showApiError(getHostActivity(), error);
                }

                @Override
                public void onFailure(Call<List<MessageApiModel>> call, Throwable t) {
                    hideLoading();
                    ErrorHandler.showNetworkError(getHostActivity());
                }

                @Override
                public void onSuccess(Call<List<MessageApiModel>> call, Response<List<MessageApiModel>> response) {
                    // An unsuccessful response or a null body ends the chain here without sending
                    // the report.
                    if (response.isSuccessful() && response.body() != null) {
                        sendReport(response.body(), reason, userId, blockUser, comment);
                    }
                }
            }, "get_messages");
        }
    }

    public void setNavigator(ImageViewer navigator) {
        this.navigator = navigator;
    }
}
