/*
 * Pages through user profiles, each one a ProfileFragment, taken from an encounter cache or, when
 * there is no cache, from a single encounter. setEncounters copies a filtered subset of the cache
 * into mEncounters, chosen by the cache type and the session's premium flag. getCount and getItem
 * read that copy. For visitor and album caches they reserve page 0 for an empty profile and shift
 * list indexes by one. refill rebuilds the copy after the cache changes and then notifies the
 * pager.
 */
package com.selvevan.grizzly.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selvevan.grizzly.entity.AccountBehaviorType;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.encounter.FeaturedEncounterUserEntity;
import com.selvevan.grizzly.entity.encounter.GlobalEncounterUserEntity;
import com.selvevan.grizzly.entity.encounter.HuntedEncounterUserEntity;
import com.selvevan.grizzly.entity.encounter.NewEncounterUserEntity;
import com.selvevan.grizzly.enums.EncountersCacheType;

import java.util.ArrayList;
import java.util.List;

import location.AppContainer;

import cache.EncounterCache;
import cache.GridType;
import cache.VisitorsEncounterCache;

import fragment.ProfileFragment;

public class UserProfilePagerAdapter extends FragmentStatePagerAdapter {

    private final EncounterCache mCache;
    /**
     * Filtered snapshot of the cache, built by setEncounters. It reflects cache changes only after
     * refill runs again.
     */
    private final List<EncounterUserEntity> mEncounters = new ArrayList<>();
    private final EncountersCacheType encountersCacheType;
    /**
     * Shown when there is no cache. getEncounter(long) also returns it when no id matches.
     */
    private EncounterUserEntity mEncounter;

    public UserProfilePagerAdapter(FragmentManager fragmentManager, EncounterCache cache, EncounterUserEntity encounter,
                                   EncountersCacheType encountersCacheType, AccountBehaviorType type) {
        super(fragmentManager);
        mCache = cache;
        mEncounter = encounter;
        this.encountersCacheType = encountersCacheType;
        // With a null cache the list stays empty and the adapter shows a single page built from
        // mEncounter.
        if (mCache != null)
            setEncounters();
    }

    private void setEncounters() {
        mEncounters.clear();

        // For global pages only the entity subclass that matches the grid type is kept, in cache
        // order. For example, GridType.NEW keeps NewEncounterUserEntity items and drops the
        // global, hunted and featured ones.
        if (encountersCacheType instanceof EncountersCacheType.GLOBAL_PAGE) {
            for (int i = 0; i < mCache.getEncounters().size(); i++) {
                if (((EncountersCacheType.GLOBAL_PAGE) encountersCacheType).getGridType() == GridType.GLOBAL)
                    if (mCache.getEncounters().get(i) instanceof GlobalEncounterUserEntity)
                        mEncounters.add(mCache.getEncounters().get(i));

                if (((EncountersCacheType.GLOBAL_PAGE) encountersCacheType).getGridType() == GridType.NEW)
                    if (mCache.getEncounters().get(i) instanceof NewEncounterUserEntity)
                        mEncounters.add(mCache.getEncounters().get(i));

                if (((EncountersCacheType.GLOBAL_PAGE) encountersCacheType).getGridType() == GridType.HUNTED)
                    if (mCache.getEncounters().get(i) instanceof HuntedEncounterUserEntity)
                        mEncounters.add(mCache.getEncounters().get(i));

                if (((EncountersCacheType.GLOBAL_PAGE) encountersCacheType).getGridType() == GridType.FEATURED)
                    if (mCache.getEncounters().get(i) instanceof FeaturedEncounterUserEntity)
                        mEncounters.add(mCache.getEncounters().get(i));
            }
        } else if (!AppContainer.getInstance().getSession().isPremium() && encountersCacheType instanceof EncountersCacheType.VISITORS) {
            List<EncounterUserEntity> items = mCache.getEncounters();
            if (!items.isEmpty()) mEncounters.add(items.get(0));
        } else if (!AppContainer.getInstance().getSession().isPremium() && encountersCacheType instanceof EncountersCacheType.ALBUMS_RECEIVED) {
            List<EncounterUserEntity> items = mCache.getEncounters();
            // Non-premium received albums keep at most the first five entries: 3 cached keep 3,
            // and 12 cached keep 5.
            int size = Math.min(5, items.size());
            for (int i = 0; i < size; i++) {
                mEncounters.add(items.get(i));
            }
        } else if (!AppContainer.getInstance().getSession().isPremium() && (encountersCacheType instanceof EncountersCacheType.GRID || encountersCacheType instanceof EncountersCacheType.DISCOVER_TAB)) {
            int count = mCache.getEncounters().size();
            // Non-premium grid and discover lists are capped at 200 entries, so 350 cached entries
            // keep indexes 0 to 199.
            if (count < 200) {
                mEncounters.addAll(mCache.getEncounters());
            } else {
                for (int i = 0; i < 200; i++) {
                    mEncounters.add(mCache.getEncounters().get(i));
                }
            }
        } else {
            // Premium sessions and every other cache type get the whole cache in order.
            mEncounters.addAll(mCache.getEncounters());
        }
    }

    @Override
    public int getCount() {
        if (mCache != null) {
            // These types add a leading page, so 4 encounters give 5 pages, with the empty profile
            // at position 0.
            if (mCache instanceof VisitorsEncounterCache || encountersCacheType instanceof EncountersCacheType.ALBUMS_RECEIVED || encountersCacheType instanceof EncountersCacheType.ALBUMS_UNLOCKED_FOR)
                return mEncounters.size() + 1;

            return mEncounters.size();
        } else {
            // Without a cache there is always exactly one page.
            return 1;
        }
    }

    public EncounterUserEntity getEncounter() {
        return mEncounter;
    }

    @Override
    public Fragment getItem(int position) {
        if (mCache != null) {
            // Creating a page can trigger loading more into the cache. New entries reach this
            // adapter only after refill copies them.
            lazyLoad(position);
            if (mCache instanceof VisitorsEncounterCache || encountersCacheType instanceof EncountersCacheType.ALBUMS_RECEIVED || encountersCacheType instanceof EncountersCacheType.ALBUMS_UNLOCKED_FOR) {
                // Position 0 is the extra page counted in getCount, so list entry n appears on
                // page n+1.
                if (position == 0) return ProfileFragment.newEmptyInstance();
                else return ProfileFragment.newInstance(mEncounters.get(position - 1));
            } else {
                return ProfileFragment.newInstance(mEncounters.get(position));
            }
        } else if (mEncounter != null) {
            return ProfileFragment.newInstance(mEncounter);
        } else {
            return ProfileFragment.newEmptyInstance();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so refill and
        // setEncounter redraw all pages against the current data.
        return POSITION_NONE;
    }

    /**
     * Загружает новых пользователей когда пользователь заканчивает просмотр загруженных фотографий
     *
     * @param position номер позиции текущей страницы
     */
    public void lazyLoad(int position) {
        if (AppContainer.getInstance().getSession().isPremium()) {
            // In premium sessions, loading starts within four pages of the loaded count. With 10
            // loaded the threshold is 6, so page 7 and beyond call loadMore. With fewer than 4
            // loaded the threshold clamps to 0, so any page past 0 triggers a load.
            int loadedCount = mCache.getLoadedCount() - 4;
            if (loadedCount < 0) loadedCount = 0;
            if (position > loadedCount) {
                mCache.loadMore();
            }
        }
    }

    public void refill() {
        if (mCache != null) {
            setEncounters();
        }
        notifyDataSetChanged();
    }

    @Override
    public Parcelable saveState() {
        Parcelable state = super.saveState();
        // Dropping the "states" entry means earlier fragment states are not restored, so pages
        // come back through getItem.
        if (state instanceof Bundle)
            ((Bundle) state).putParcelableArray("states", null); // Never maintain any states from the base class, just null it out
        return state;
    }

    public void setEncounter(EncounterUserEntity encounter) {
        // The notify rebuilds the pages, which matters mainly without a cache, where the single
        // page shows this encounter.
        mEncounter = encounter;
        notifyDataSetChanged();
    }

    /**
     * Linear search of the filtered list by id. Entries that setEncounters dropped are not found,
     * and in that case mEncounter, which may be null, is returned.
     */
    public EncounterUserEntity getEncounter(long encounterId) {
        for (int i = 0; i < mEncounters.size(); i++) {
            if (mEncounters.get(i).getId() == encounterId) return mEncounters.get(i);
        }

        return mEncounter;
    }
}
