/*
 * Collects an optional free-text description and submits a user report through
 * ReportUserPresenter. The reason, the reported user id and the approval flag come from the
 * arguments written by newInstance, and the hosting activity becomes the presenter's navigator.
 * Pressing submit reads the text field and calls fetchMessagesAndReport with all four values.
 */
package app.chat.gallery;

import app.binding.ReportConfirmBinding;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.ReportUserActivity;
import com.selvevan.grizzly.enums.UserReportReasonsV2Enum;

import java.util.Objects;

import app.screens.ReportUserPresenter;

import config.FragmentConfig;

public class ReportConfirmFragment extends BaseBindingFragment<ReportConfirmBinding, ReportUserPresenter> {
    private void onSubmitClick(UserReportReasonsV2Enum reason, long userId, boolean approved, View v) {
        // Blank input is sent as null, and any other input is sent untrimmed. Example: '   ' gives
        // null, while ' spam ' is sent as ' spam '.
        String reportText = !String.valueOf(getBinding().reportInput.getText()).trim().isEmpty() ? String.valueOf(getBinding().reportInput.getText()) : null;
        getViewModel().fetchMessagesAndReport(reason, userId, approved, reportText);
    }

    public static ReportConfirmFragment newInstance(UserReportReasonsV2Enum reason, long userId, boolean approved) {
        Bundle args = new Bundle();
        args.putSerializable("key_is_approved", approved);
        args.putLong("reported_user_id", userId);
        args.putSerializable("key_report_reason", reason);

        ReportConfirmFragment fragment = new ReportConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public FragmentConfig<ReportUserPresenter> getViewConfig() {
        return new FragmentConfig<>(R.layout.fragment_report_user_problem_description, ReportUserPresenter.class, 34);
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws NullPointerException if the fragment was created without arguments.
        boolean approved = Objects.requireNonNull(getArguments()).getBoolean("key_is_approved");
        long userId = Objects.requireNonNull(getArguments()).getLong("reported_user_id");

        // The cast throws ClassCastException unless the host is a ReportUserActivity.
        getViewModel().setNavigator((ReportUserActivity) getActivity());
        UserReportReasonsV2Enum reason = (UserReportReasonsV2Enum) Objects.requireNonNull(getArguments()).get("key_report_reason");

        // The reason, user id and flag are read once here and captured by the listener.
        getBinding().submitButton.setOnClickListener(v -> onSubmitClick(reason, userId, approved, v));
    }

}
