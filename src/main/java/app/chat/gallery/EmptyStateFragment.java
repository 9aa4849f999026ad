package app.chat.gallery;

import Lc.EmptyStateBinding;

import android.os.Bundle;

import com.selvevan.grizzly.R;

import app.screens.NotificationSettingsFragment;

import config.FragmentConfig;

/**
 * Notification settings screen. It adds no behaviour beyond the base class and layout
 * configuration.
 */
public class EmptyStateFragment extends BaseBindingFragment<EmptyStateBinding, NotificationSettingsFragment> {

    public static EmptyStateFragment newInstance() {
        Bundle args = new Bundle();
        EmptyStateFragment fragment = new EmptyStateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentConfig<NotificationSettingsFragment> getViewConfig() {
        return new FragmentConfig<>(R.layout.notification_settings, NotificationSettingsFragment.class, 34);
    }
}
