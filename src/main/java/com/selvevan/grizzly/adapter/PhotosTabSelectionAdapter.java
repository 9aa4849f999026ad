/*
 * Supplies a two-page ViewPager2 with fragments for one other user. The first page is built by
 * EventRefreshFragment and the second by OtherUserFragment, and both receive the user id given at
 * construction.
 */
package com.selvevan.grizzly.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.chat.gallery.EventRefreshFragment;
import app.chat.gallery.OtherUserFragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public class PhotosTabSelectionAdapter extends FragmentStateAdapter {

    private static final int RECENT = 0;
    private static final int PRIVATE = 1;
    /**
     * Page positions index this array, so its order fixes which fragment appears on which page and
     * its length is the page count.
     */
    private final static int[] TABS = {RECENT, PRIVATE};

    private final Long otherUserId;

    public PhotosTabSelectionAdapter(@NonNull FragmentManager fragmentManager,
                                     @NonNull Lifecycle lifecycle, Long otherUserId) {
        super(fragmentManager, lifecycle);
        this.otherUserId = otherUserId;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A position outside 0..1 throws ArrayIndexOutOfBoundsException here, before the switch is
        // reached.
        switch (TABS[position]) {
            case RECENT:
                return EventRefreshFragment.newInstance(otherUserId);
            case PRIVATE:
                return OtherUserFragment.newInstance(otherUserId);
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return TABS.length;
    }
}
