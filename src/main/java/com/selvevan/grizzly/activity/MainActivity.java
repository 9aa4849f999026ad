/*
 * Starts on the splash layout and, once start has run for a signed-in user, becomes the
 * bottom-navigation host. On first creation onCreate lets SplashFragment run proceedToApp; on
 * recreation it calls start directly. start swaps in the main layout once, then refreshes the
 * visitors badge, routes the intent and checks chat migration. handleIntent opens the migration
 * status screen when the intent carries one, then picks the tab. showTab creates a tab's fragment
 * under the tab's name as tag. The navigation field also marks that the main layout is in place.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.binding.SplashBinding;
import app.chat.banner.BaseChatActivity;
import app.chat.gallery.ItemListFragment;
import app.chat.gallery.RefreshableFragment;
import app.chat.gallery.TabbedPagerFragment;
import app.chat.gallery.VisitorsHostFragment;
import app.screens.SplashFragment;
import chat.model.MigrationStatusApiModel;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.migrate_status.MigrateStatusActivity;
import com.selvevan.grizzly.auth.component.activity.AuthLauncher;
import com.selvevan.grizzly.enums.MainNavigationEnum;
import config.FragmentConfig;
import handler.MainNavigationHandler;
import location.AppContainer;
import location.LocationProvider;
import location.MigrationHelper;

/**
 * The launcher. It first shows the splash (SplashFragment), which loads the settings and the profile
 * and then calls start(): without a session that opens the welcome screen, with one the tab host
 * (visitors, favorites, the grid and the conversations).
 */
public class MainActivity extends BaseChatActivity<SplashBinding, SplashFragment> implements MainNavigationHandler {
    private static final String KEY_NAVIGATION = "main_navigation";
    private static final String KEY_MIGRATION_STATUS = "migration_status";
    /**
     * Null until start has set the main layout. onNewIntent, updateVisitorsBadge and
     * onActivityResult check it to tell whether the splash is still showing.
     */
    private BottomNavigationView navigation;

    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    public static Intent newIntent(Context context, MainNavigationEnum tab) {
        // The tab is stored by its toString name, and handleIntent reads it back with
        // MainNavigationEnum.fromString.
        return newIntent(context).putExtra(KEY_NAVIGATION, tab.toString());
    }

    /** A link opened by a signed-in user (VerifyEmailActivity). */
    public static Intent newIntent(Context context, String uri) {
        return newIntent(context).setData(Uri.parse(uri));
    }

    public static Intent createIntent(Context context) {
        return newIntent(context);
    }

    /** MigrationHelper's answer that the account's chats must be migrated first. */
    public static Intent createIntent(Context context, MigrationStatusApiModel status) {
        return newIntent(context).putExtra(KEY_MIGRATION_STATUS, status);
    }

    public static Intent createNavigationIntent(Context context, MainNavigationEnum tab) {
        return newIntent(context, tab);
    }

    @Override
    protected FragmentConfig<SplashFragment> createConfig() {
        return new FragmentConfig<>(R.layout.fragment_splash, SplashFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the splash work is skipped and start runs straight away.
        if (savedInstanceState == null) {
            getViewModel().proceedToApp();
        } else {
            start();
        }
    }

    /** Called by the splash once it is done. */
    public void start() {
        // This check comes first, so a signed-out user never reaches the tab host. finish removes
        // this activity so back does not return to it.
        if (!AppContainer.getInstance().isLoggedIn()) {
            startActivity(WelcomeActivity.createIntent(this));
            finish();
            return;
        }
        // Guards against setting the layout and the listener a second time if start runs again on
        // the same instance.
        if (navigation == null) {
            setContentView(R.layout.activity_main);
            navigation = findViewById(R.id.bottom_navigation);
            // Any selected item shows its tab, and showTab always returns true, so every selection
            // is accepted.
            navigation.setOnItemSelectedListener(item -> showTab(MainNavigationEnum.fromTabId(item.getItemId())));
        }
        if (AppContainer.getInstance().getSettings().getMyProfile() == null) {
            // First start after signing in: the splash had no profile to refresh.
            GrizzlyApplication.getInstance().fetchMyProfile();
        }
        updateVisitorsBadge();
        handleIntent(getIntent());
        // An intent with skip_migration_check set to true skips the check. Without that extra the
        // check runs.
        if (!getIntent().getBooleanExtra("skip_migration_check", false)) {
            MigrationHelper.INSTANCE.checkForMigration(this, getViewModel().getCallManager());
        }
        AuthLauncher.launchIfRequired(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps later getIntent calls, and the next start, on the newest intent. While
        // the splash is up the intent is only stored, and start routes it later.
        setIntent(intent);
        if (navigation != null) {
            handleIntent(intent);
        }
    }

    private void handleIntent(Intent intent) {
        MigrationStatusApiModel status = (MigrationStatusApiModel) intent.getSerializableExtra(KEY_MIGRATION_STATUS);
        // The status screen opens only when no migration screen is active, so repeated intents
        // don't stack it.
        if (status != null && !MigrateStatusActivity.isMigrationActive()) {
            startActivity(MigrateStatusActivity.Companion.createIntent(this, status));
        }
        MainNavigationEnum tab = MainNavigationEnum.fromString(intent.getStringExtra(KEY_NAVIGATION));
        showTab(tab);
        // If the selection listener also runs here, its showTab call finds the tag already present
        // and adds nothing.
        navigation.setSelectedItemId(tab.getTabId());
    }

    private boolean showTab(MainNavigationEnum tab) {
        String tag = tab.toString();
        // replace removes the fragment shown before, so switching back to a tab creates it anew.
        // The check only stops the current tab from being added twice.
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            Fragment fragment;
            switch (tab) {
                case VISITORS:
                    fragment = VisitorsHostFragment.newInstance();
                    break;
                case FAVORITES:
                    fragment = RefreshableFragment.newInstance();
                    break;
                case CONVERSATIONS:
                    fragment = ItemListFragment.Companion.newInstance();
                    break;
                // Any tab not listed above gets TabbedPagerFragment.
                default:
                    fragment = TabbedPagerFragment.Companion.newInstance();
            }
            // commitAllowingStateLoss lets the switch go through even after the state has been
            // saved, for example when a new intent arrives. Such a switch may then be missing
            // after a restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, tag).commitAllowingStateLoss();
        }
        return true;
    }

    /** The device's last fix, which the grids measure their distances from. */
    @Override
    public Location lastLocation() {
        // A one-element array, because the anonymous callback can only write through an
        // effectively final local.
        Location[] last = new Location[1];
        LocationProvider provider = new LocationProvider();
        provider.requestLocation(new LocationProvider.LocationCallback() {
            @Override
            public void onLocation(Location location) {
                last[0] = location;
            }
        });
        // Without a last fix the provider waits for the next one; only the last is read here.
        provider.stop();
        // This is null unless the callback ran before stop was called.
        return last[0];
    }

    /** A dot on the visitors tab while there are visitors. */
    public void updateVisitorsBadge() {
        if (navigation != null) {
            // The badge is created on the first call and afterwards only shown or hidden,
            // following hasVisitors in the settings.
            navigation.getOrCreateBadge(R.id.navigation_visitors).setVisible(AppContainer.getInstance().getSettings().hasVisitors());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers always go to the splash model, even once the tabs are showing.
        getViewModel().onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102: back from the location or app settings the splash opened.
        if (requestCode == 102 && navigation == null) {
            // The code is acted on only while the splash is still up. Once the tabs are shown it
            // is ignored.
            getViewModel().checkGpsEnabled();
        }
    }
}
