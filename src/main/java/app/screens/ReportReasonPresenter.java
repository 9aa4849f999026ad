/*
 * Remembers the report reason the user picked and passes it, with its id, to the report-user
 * screen through the injected navigator. hasSelection becomes true on the first pick and is never
 * reset here.
 */
package app.screens;

import navigation.ImageViewer;

import androidx.databinding.ObservableBoolean;

import app.binding.ReportReasonListBinding;

import com.selvevan.grizzly.enums.UserReportReasonsV2Enum;

import directions.ReportReasonFragmentDirections;

public class ReportReasonPresenter extends BaseFragment<ReportReasonListBinding> {

    private ImageViewer navigator;
    /**
     * Stays at -1 until selectReason runs. submitReport passes it unchanged to
     * UserReportReasonsV2Enum.getReason.
     */
    private int selectedReason = -1;
    private long selectedId = -1;
    public final ObservableBoolean hasSelection = new ObservableBoolean(false);

    public String[] getReasons() {
        return UserReportReasonsV2Enum.toArray();
    }

    public int getSelectedReason() {
        return selectedReason;
    }

    public void submitReport() {
        navigator.navigate(ReportReasonFragmentDirections.actionToReportUser(UserReportReasonsV2Enum.getReason(selectedReason), selectedId), null, -1);
    }

    public void selectReason(int position, long id) {
        selectedReason = position;
        selectedId = id;
        hasSelection.set(true);
    }

    public void setNavigator(ImageViewer navigator) {
        this.navigator = navigator;
    }

}
