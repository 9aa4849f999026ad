/*
 * After BaseChatActivity has built the screen, sets up a ViewPager with UnlockedAlbumsAdapter and
 * ties the tab bar to it. The button's clicks go to the view model's showUpgradeDialog.
 * reloadAlbums rebuilds the whole activity so the data is shown fresh.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.binding.UnlockedAlbumsBinding;
import app.chat.banner.BaseChatActivity;
import app.screens.UnlockedAlbumsFragment;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.adapter.UnlockedAlbumsAdapter;
import config.FragmentConfig;

/** The albums the user has unlocked for others; revoking the access reloads them. */
public class UnlockedAlbumsActivity extends BaseChatActivity<UnlockedAlbumsBinding, UnlockedAlbumsFragment> {

    public static Intent createIntent(Context context) {
        return new Intent(context, UnlockedAlbumsActivity.class);
    }

    @Override
    protected FragmentConfig<UnlockedAlbumsFragment> createConfig() {
        return new FragmentConfig<>(R.layout.activity_unlocked_albums, UnlockedAlbumsFragment.class);
    }

    /** Two tabs, the albums unlocked for me and the ones I unlocked; the button revokes my grants. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = findViewById(R.id.albumsPager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible tab's fragment resumed,
        // while the others stay merely started.
        pager.setAdapter(new UnlockedAlbumsAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        ((TabLayout) findViewById(R.id.albumsTabs)).setupWithViewPager(pager);
        findViewById(R.id.revokeAccessButton).setOnClickListener(v -> getViewModel().showUpgradeDialog());
    }

    public void reloadAlbums() {
        // recreate destroys and rebuilds the activity, so every page loads again. Only state that
        // is saved survives.
        recreate();
    }
}
