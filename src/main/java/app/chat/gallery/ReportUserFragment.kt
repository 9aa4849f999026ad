/*
 * Shows the report-submitted result screen through the base class, bound to ResultFinishFragment.
 * Once the view exists, it calls onResultShown on the host if that host is a ReportUserActivity;
 * with any other host the as? cast gives null and nothing is called.
 */
package app.chat.gallery

import android.os.Bundle
import android.view.View
import config.FragmentConfig
import app.binding.ResultFinishBinding
import app.screens.ResultFinishFragment
import com.selvevan.grizzly.activity.ReportUserActivity

class ReportUserFragment : BaseBindingFragment<ResultFinishBinding, ResultFinishFragment>() {

    override fun getViewConfig(): FragmentConfig<ResultFinishFragment> {
        // Unlike the other screens here, this config passes no binding variable id.
        return FragmentConfig(R.layout.fragment_report_user_submitted_successfully, ResultFinishFragment::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? ReportUserActivity)?.onResultShown()
    }

    companion object Factory {

        fun newInstance(): ReportUserFragment {
            return ReportUserFragment()
        }

    }
}
