/*
 * Hands back ready fragments for the report flow's next steps, each built by the target fragment's
 * own newInstance factory, instead of navigation actions.
 */
package directions

import androidx.fragment.app.Fragment
import app.chat.gallery.ReportReasonFragment
import app.chat.gallery.ReportUserFragment
import com.selvevan.grizzly.enums.UserReportReasonsV2Enum

/** The report steps that follow the reason list: the chosen reason, to approve or reject. */
class ReportReasonFragmentDirections {
    companion object {
        @JvmStatic
        fun actionToReportUser(reason: UserReportReasonsV2Enum, userId: Long): Fragment = ReportReasonFragment.newInstance(reason, userId)
    }
}

/** The step after a sent report: the page that thanks for it. */
class ReportUserFragmentDirections {
    companion object {
        fun actionReportSent(): Fragment = ReportUserFragment.newInstance()
    }
}
