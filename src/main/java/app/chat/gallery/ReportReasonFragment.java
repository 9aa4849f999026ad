/*
 * Asks the user to approve or reject a report. The reason and user id are read from the arguments,
 * and the choice is passed to UserReportViewModel.reportUser. The hosting activity is handed to
 * the view model as its requester before the buttons are wired.
 */
package app.chat.gallery;

import app.binding.ReportReasonBinding;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.ReportUserActivity;
import com.selvevan.grizzly.enums.UserReportReasonsV2Enum;

import java.util.Objects;

import app.screens.UserReportViewModel;

import config.FragmentConfig;

public class ReportReasonFragment extends BaseBindingFragment<ReportReasonBinding, UserReportViewModel> {

    /**
     * Approve and reject differ only in the flag they pass: true for approve, false for reject.
     */
    private void onApproveClick(UserReportReasonsV2Enum reason, long userId, View v) {
        getViewModel().reportUser(reason, userId, true);
    }

    private void onRejectClick(UserReportReasonsV2Enum reason, long userId, View v) {
        getViewModel().reportUser(reason, userId, false);
    }

    public static ReportReasonFragment newInstance(UserReportReasonsV2Enum reason, long userId) {
        Bundle args = new Bundle();
        args.putSerializable("key_report_reason", reason);
        args.putLong("reported_user_id", userId);

        ReportReasonFragment fragment = new ReportReasonFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public FragmentConfig<UserReportViewModel> getViewConfig() {
        return new FragmentConfig<>(R.layout.fragment_report_user_approval, UserReportViewModel.class, 34);
    }


    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        long userId = Objects.requireNonNull(getArguments()).getLong("reported_user_id");
        // Arguments are required. The reason is cast back from its serialized form and is null if
        // absent.
        UserReportReasonsV2Enum reason = (UserReportReasonsV2Enum) Objects.requireNonNull(getArguments()).get("key_report_reason");
        // The host must be a ReportUserActivity, or the cast throws ClassCastException.
        getViewModel().setRequester((ReportUserActivity) getActivity());


        // Both listeners capture values that were read once, when the view was created.
        getBinding().approveButton.setOnClickListener(v -> onApproveClick(reason, userId, v));
        getBinding().rejectButton.setOnClickListener(v -> onRejectClick(reason, userId, v));
    }
}
