/*
 * Supplies the pages of a ViewPager2 whose page count is fixed by the caller: position 0 is the
 * premium fragment, built with the source the screen was opened from.
 */
package com.selvevan.grizzly.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selvevan.grizzly.enums.PremiumOpenedEnum
import com.selvevan.grizzly.fragment.DefaultFragments
import com.selvevan.grizzly.fragment.PremiumFragments

class PremiumPagerAdapter(activity: FragmentActivity, val itemsCount: Int, val openedFrom: PremiumOpenedEnum?) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> return PremiumFragments.newInstance(openedFrom)
        }
        // Every position other than 0, including any beyond the first, gets a fresh default
        // fragment, so itemsCount of 3 yields one premium page and two default pages.
        return DefaultFragments.newInstance()
    }

    override fun getItemCount(): Int {
        return itemsCount
    }
}
