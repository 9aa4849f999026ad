/*
 * Hosts the privacy settings screen with PrivacySettingsFragment as view model. The hosting
 * activity is stored in onAttach and handed to the view model as its navigator in onCreate, which
 * runs later in the lifecycle. Runtime permission results are forwarded to the view model as well.
 */
package app.chat.gallery;

import navigation.ImageViewer;

import app.binding.PrivacySettingsBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvevan.grizzly.R;

import app.screens.PrivacySettingsFragment;

import config.FragmentConfig;

public class SettingsFragment extends BaseBindingFragment<PrivacySettingsBinding, PrivacySettingsFragment> {
    /**
     * Null when the attached context is not an Activity.
     */
    private ImageViewer navigatorHandler;

    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public FragmentConfig<PrivacySettingsFragment> getViewConfig() {
        return new FragmentConfig<>(R.layout.fragment_edit_privacy, PrivacySettingsFragment.class, 34);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // An Activity that lacks ImageViewer fails the cast, and the rethrown exception carries
        // the context's description.
        if (context instanceof Activity) {
            try {
                navigatorHandler = (ImageViewer) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.toString() + " must implement FragmentNavigatorHandler interface");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigator was set in onAttach, which always runs before onCreate.
        getViewModel().setNavigator(navigatorHandler);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every request code is forwarded, after the base class has seen it.
        getViewModel().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
