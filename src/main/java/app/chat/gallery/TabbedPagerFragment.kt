/*
 * Tabbed screen that pairs a toolbar, a tab strip and a view pager of grid pages. It sets the
 * toolbar as the action bar, links the tabs to the pager, and adds TabSelectionListener so that a
 * newly selected tab refreshes its page. Each start also schedules a rating check on the view
 * model after a delay.
 */
package app.chat.gallery

import app.binding.TabbedPagerBinding
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter
import com.selvevan.grizzly.adapter.GridPagerAdapter
import app.screens.RatingFragment
import config.FragmentConfig
import java.util.Timer
import java.util.TimerTask

class TabbedPagerFragment : BaseBindingFragment2<TabbedPagerBinding, RatingFragment>() {

    companion object {
        fun newInstance(): TabbedPagerFragment {
            val args = Bundle()
            val fragment = TabbedPagerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewConfig(): FragmentConfig<RatingFragment> {
        return FragmentConfig(2131624149, RatingFragment::class.java, 34)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? AppCompatActivity)?.setSupportActionBar((binding()as TabbedPagerBinding).toolbar)
    }

    override fun onStart() {
        super.onStart()
        // Each onStart creates a new Timer, and checkRating runs on that timer's own thread after
        // 1000 ms, not on the main thread.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                viewModel().checkRating()
            }
        }, 1000)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the visible page reaches RESUMED; the other pages stop at STARTED, so their
        // onResume code runs only when they are shown.
        val adapter:GridPagerAdapter = GridPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        (binding()as TabbedPagerBinding).pager.adapter=adapter
        (binding()as TabbedPagerBinding).tabLayout.setupWithViewPager((binding()as TabbedPagerBinding).pager)
        (binding()as TabbedPagerBinding).tabLayout.addOnTabSelectedListener(TabSelectionListener(adapter))
    }
}
