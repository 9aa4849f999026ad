/*
 * Binds the notifications layout to NotificationSettingsFragment, which serves as its view model,
 * and adds nothing beyond that binding.
 */
package app.chat.gallery;

import app.binding.NotificationSettingsBinding;

import android.os.Bundle;

import com.selvevan.grizzly.R;

import app.screens.NotificationSettingsFragment;

import config.FragmentConfig;

public class EmptyStateFragment extends BaseBindingFragment<NotificationSettingsBinding, NotificationSettingsFragment> {

    /**
     * The empty Bundle makes getArguments return non-null rather than null.
     */
    public static EmptyStateFragment newInstance() {
        Bundle args = new Bundle();
        EmptyStateFragment fragment = new EmptyStateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentConfig<NotificationSettingsFragment> getViewConfig() {
        return new FragmentConfig<>(R.layout.fragment_notifications, NotificationSettingsFragment.class, 34);
    }
}
