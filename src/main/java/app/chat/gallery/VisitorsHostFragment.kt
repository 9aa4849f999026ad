/*
 * Configures the base fragment with the fragment_visitors layout, the VisitorsFragment presenter
 * and the BR.viewModel variable; the presenter's data load is started from onActivityCreated.
 */
package app.chat.gallery

import android.os.Bundle
import app.binding.ListScreenBinding
import app.screens.VisitorsFragment
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R
import config.FragmentConfig
import contract.ListHost

/** The visitors tab of the main screen; its list loads once the activity is there. */
class VisitorsHostFragment : BaseBindingFragment<ListScreenBinding, VisitorsFragment>(), ListHost {

    override fun getViewConfig(): FragmentConfig<VisitorsFragment> {
        return FragmentConfig(R.layout.fragment_visitors, VisitorsFragment::class.java, BR.viewModel)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onViewCreated, so the presenter already has its binding
        // attached when loadData is called.
        viewModel.loadData()
    }

    companion object {
        @JvmStatic
        fun newInstance(): VisitorsHostFragment = VisitorsHostFragment()
    }
}
