/*
 * Builds one fragment per tab, in the order of the session store's tab list, and keeps a
 * tab-to-fragment map so callers can reach a page's live fragment through getFragmentBy. getItem
 * creates the fragments, and instantiateItem records them as well. The second step covers
 * fragments that FragmentPagerAdapter takes back from the FragmentManager, for example after a
 * restore, without calling getItem.
 */
package com.selvevan.grizzly.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.chat.gallery.GridFragment;
import app.chat.gallery.RefreshGridFragment;
import app.chat.gallery.RefreshListFragment;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.entity.GridTabType;

import java.util.HashMap;
import java.util.List;

import location.AppContainer;

import cache.GridType;

public class GridPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Positions index this list, so its order is the page order.
	 */
	private final List<GridTabType> titles;
	/**
	 * Each tab key holds at most one fragment, and the latest put replaces the previous one.
	 */
	private final HashMap<GridTabType, Fragment> fragments;

	public GridPagerAdapter(@NonNull FragmentManager fm, int behavior) {
		super(fm, behavior);
		this.titles = AppContainer.getInstance().getSessionStore().getGridTabs();
		this.fragments = new HashMap<>();
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	/**
	 * Returns null for a page whose fragment has not yet been created or instantiated.
	 */
	public Fragment getFragmentBy(int position) {
		return fragments.get(titles.get(position));
	}

	@NonNull
	@Override
	public Fragment getItem(int position) {
		// Nearby and discover get their own refresh fragments; the other four tabs share
		// GridFragment with a GridType.
		GridTabType tab = titles.get(position);
		switch (tab) {
			case NEARBY:
				Fragment fragment = new RefreshGridFragment();
				fragments.put(GridTabType.NEARBY, fragment);
				return fragment;
			case GLOBAL:
				fragment = GridFragment.newInstance(GridType.GLOBAL);
				fragments.put(GridTabType.GLOBAL, fragment);
				return fragment;
			case NEW:
				fragment = GridFragment.newInstance(GridType.NEW);
				fragments.put(GridTabType.NEW, fragment);
				return fragment;
			case HOT:
				// The HOT tab loads GridType.HUNTED.
				fragment = GridFragment.newInstance(GridType.HUNTED);
				fragments.put(GridTabType.HOT, fragment);
				return fragment;
			case FEATURED:
				fragment = GridFragment.newInstance(GridType.FEATURED);
				fragments.put(GridTabType.FEATURED, fragment);
				return fragment;
			case DISCOVER:
				fragment = new RefreshListFragment();
				fragments.put(GridTabType.DISCOVER, fragment);
				return fragment;
			default:
				// Any tab value without a case here is rejected.
				throw new IllegalArgumentException();
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The title comes from the tab's string resource, resolved through the application
		// context.
		return GrizzlyApplication.getContext().getResources().getString(titles.get(position).getStringRes());
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		// super returns the existing fragment when the FragmentManager still holds one for this
		// position and skips getItem, so the map is refreshed here too.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		GridTabType tab = titles.get(position);
		switch (tab) {
			case NEARBY:
				fragments.put(GridTabType.NEARBY, fragment);
				break;
			case GLOBAL:
				fragments.put(GridTabType.GLOBAL, fragment);
				break;
			case NEW:
				fragments.put(GridTabType.NEW, fragment);
				break;
			case HOT:
				fragments.put(GridTabType.HOT, fragment);
				break;
			case FEATURED:
				fragments.put(GridTabType.FEATURED, fragment);
				break;
			case DISCOVER:
				fragments.put(GridTabType.DISCOVER, fragment);
				break;
			default:
				throw new IllegalArgumentException();
		}
		return fragment;
	}
}
