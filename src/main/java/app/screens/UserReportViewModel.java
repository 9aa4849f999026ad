/*
 * Passes a report reason, the reported user's id and whether the report comes from a message to
 * the requester, which opens a confirmation fragment; setRequester has to be called before
 * reportUser.
 */
package app.screens;

import navigation.ImageViewer;

import app.binding.ReportReasonBinding;

import app.chat.gallery.ReportConfirmFragment;

import com.selvevan.grizzly.enums.UserReportReasonsV2Enum;

public class UserReportViewModel extends BaseFragment<ReportReasonBinding> {

    private ImageViewer requester;

    public void reportUser(UserReportReasonsV2Enum reason, long otherUserId, boolean isMessage) {
        requester.openFragment(ReportConfirmFragment.newInstance(reason,otherUserId, isMessage), null,-1);
    }

    public void setRequester(ImageViewer requester) {
        this.requester = requester;
    }
}
