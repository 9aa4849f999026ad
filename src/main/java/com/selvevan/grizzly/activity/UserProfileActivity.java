/*
 * Hosts a ViewPager whose adapter and start page come from the EncounterProfileFragment2 view
 * model, and serves the pages as their ObservableHolder and ImageViewer. The header and menu flags
 * are shared ObservableBooleans. showFragment lays fragments over the pager. Premium prompts,
 * emoticon toasts and favourite changes are answered here. The intent factories decide what the
 * view model gets: an encounter wrapped by EntityJsonHelper under "encounter", optionally with a
 * "cache" type; only an "encounter_id"; or no extra at all.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.enums.EncountersCacheType;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;

import app.binding.BindingBase;
import app.chat.banner.BaseChatActivity;
import app.screens.EncounterProfileFragment2;
import config.FragmentConfig;
import navigation.ImageViewer;
import navigation.ObservableHolder;
import parcel.EntityJsonHelper;

/**
 * A user's profile: a pager over the list it was opened from (the cache type in the extras), or
 * the one given user, a user loaded by id, or with nothing given the own profile. Each page is a
 * ProfileFragment; EncounterProfileFragment2 runs the pager and the actions on the shown user.
 */
public class UserProfileActivity extends BaseChatActivity<BindingBase, EncounterProfileFragment2> implements ObservableHolder, ImageViewer {
    /**
     * Returned as the host flag and set by setToolbarVisible; it starts visible.
     */
    private final ObservableBoolean headerVisible = new ObservableBoolean(true);
    /**
     * Starts true. This class only hands it out and never sets it.
     */
    private final ObservableBoolean menuVisible = new ObservableBoolean(true);
    /**
     * Read and written only through the accessor pair below. Nothing in this class acts on it.
     */
    private boolean overlayVisible = false;

    public static Intent createIntent(Context context, EncounterUserEntity encounter) {
        return new Intent(context, UserProfileActivity.class).putExtra("encounter", EntityJsonHelper.wrap(encounter));
    }

    public static Intent newIntent(Context context, EncounterUserEntity encounter) {
        return createIntent(context, encounter);
    }

    /**
     * The same extras as createIntent, plus the list's cache type under "cache".
     */
    public static Intent createIntentForCache(Context context, EncounterUserEntity encounter, EncountersCacheType cacheType) {
        return createIntent(context, encounter).putExtra("cache", cacheType);
    }

    public static Intent newIntent(Context context, long userId) {
        return new Intent(context, UserProfileActivity.class).putExtra("encounter_id", userId);
    }

    public static Intent newUserProfileIntent(Context context, long userId) {
        return newIntent(context, userId);
    }

    public static Intent createOwnProfileIntent(Context context) {
        return new Intent(context, UserProfileActivity.class);
    }

    public static Intent newMyProfileIntent(Context context) {
        return createOwnProfileIntent(context);
    }

    @Override
    protected FragmentConfig<EncounterProfileFragment2> createConfig() {
        return new FragmentConfig<>(R.layout.activity_user_profile, EncounterProfileFragment2.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is set before the current item, since an empty pager has no page to move to.
        getBinding().viewPager.setAdapter(getViewModel().createPagerAdapter());
        // A negative position, such as -1, becomes page 0. false shows the start page without a
        // scroll animation.
        getBinding().viewPager.setCurrentItem(Math.max(getViewModel().getEncounterPosition(), 0), false);
        // The emoticon button opens and closes the emoticon choice.
        getBinding().loadingSpinner.setOnClickListener(v -> getViewModel().togglePrivatePhotos());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sent report takes the user out of the lists and closes the profile.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            getViewModel().scheduleRemoveEncounter();
        }
    }

    /** The options of the shown profile: report or block the user. */
    public void showOptions(View anchor) {
        // The string resource ids double as item ids, so the handler compares against
        // R.string.report, and any other item counts as block.
        PopupMenu menu = new PopupMenu(this, anchor);
        menu.getMenu().add(0, R.string.report, 0, R.string.report);
        menu.getMenu().add(0, R.string.block, 0, R.string.block);
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.string.report) getViewModel().onReportClick();
            else getViewModel().onBlockClick();
            return true;
        });
        menu.show();
    }

    public boolean isOverlayVisible() {
        return overlayVisible;
    }

    public void setOverlayVisible(boolean visible) {
        overlayVisible = visible;
    }

    @Override
    public void showFragment(Fragment fragment, String tag, int titleRes) {
        // add, not replace, so the profile stays underneath, and back removes the layer through
        // the back stack.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, tag).addToBackStack(tag).commit();
    }

    @Override
    public ObservableBoolean getHostFlag() {
        return headerVisible;
    }

    @Override
    public ObservableBoolean getMenuVisible() {
        return menuVisible;
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        headerVisible.set(visible);
    }

    @Override
    public void showPremiumPrompt() {
        // Opened with PremiumOpenedEnum.PROFILE as its source.
        startActivity(PremiumActivity.createIntentWithSource(this, PremiumOpenedEnum.PROFILE));
    }

    @Override
    public void onEmoticonSent() {
        Toast.makeText(this, R.string.emoticon_sent, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFavoriteChanged() {
        // The view model decides whether this change leaves nothing to show and the screen should
        // close.
        getViewModel().finishIfFavoritesEmpty();
    }
}
