/*
 * Lists report reasons from ReportReasonPresenter and forwards the tapped position, together with
 * the reported user id from the arguments, to selectReason. The host activity is set as navigator
 * first. The adapter is then built from the presenter's reasons and current selection and attached
 * to the list.
 */
package app.chat.gallery;

import app.binding.ReportReasonListBinding;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.ReportUserActivity;
import com.selvevan.grizzly.adapter.ReportUserReasonAdapter;

import java.util.Objects;

import app.screens.ReportReasonPresenter;

import config.FragmentConfig;

public class ReportReasonListFragment extends BaseBindingFragment<ReportReasonListBinding, ReportReasonPresenter> {
    private void onReasonClick(long userId, View v, int position) {
        // Only the position and the user id are passed on; the clicked view is ignored.
        getViewModel().selectReason(position, userId);
    }

    public static ReportReasonListFragment newInstance(long userId) {
        Bundle args = new Bundle();
        args.putLong("reported_user_id", userId);

        ReportReasonListFragment fragment = new ReportReasonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentConfig<ReportReasonPresenter> getViewConfig() {
        return new FragmentConfig<>(R.layout.fragment_report_user_reason, ReportReasonPresenter.class, 34);
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws ClassCastException if the host is not a ReportUserActivity.
        getViewModel().setNavigator((ReportUserActivity) getActivity());
        ReportUserReasonAdapter adapter = new ReportUserReasonAdapter(requireContext(), getViewModel().getReasons(), getViewModel().getSelectedReason());
        // Missing arguments throw NullPointerException.
        long userId = Objects.requireNonNull(getArguments()).getLong("reported_user_id");

        // The user id is captured by the listener when the view is created.
        adapter.setClickListener((v, position) -> onReasonClick(userId, v, position));
        getBinding().reasonList.setAdapter(adapter);
    }
}
