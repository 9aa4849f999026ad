/*
 * Backs a two-page pager: page 0 shows received albums and every other position shows sent albums.
 * Page titles are looked up from the string resources in titles through the application object.
 */
package com.selvevan.grizzly.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selvevan.grizzly.GrizzlyApplication;

import org.jetbrains.annotations.NotNull;

import albums.ReceivedAlbumsFragment;
import albums.SentAlbumsFragment;

public class UnlockedAlbumsAdapter extends FragmentPagerAdapter {
    /**
     * The array length sets the page count, and its order must match the positions handled in
     * getItem.
     */
    private final int[] titles = {2132018519, 2132018753};

    public UnlockedAlbumsAdapter(@NonNull @NotNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return ReceivedAlbumsFragment.newInstance();
        }

        return SentAlbumsFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return GrizzlyApplication.m().getResources().getString(titles[position]);
    }
}
