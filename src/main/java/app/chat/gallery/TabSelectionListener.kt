/*
 * Refreshes a pager page when its tab is selected: it looks up the page at the tab's position and
 * calls refresh if it is ListRefreshable. Unselected and reselected tabs do nothing.
 */
package app.chat.gallery

import contract.ListRefreshable
import com.google.android.material.tabs.TabLayout
import com.selvevan.grizzly.adapter.GridPagerAdapter

class TabSelectionListener(private val adapter: GridPagerAdapter) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val fragment = adapter.getFragmentBy(tab.position)
        if (fragment is ListRefreshable) fragment.refresh()
    }
}
