/*
 * Shows the onboarding location screen with GpsCheckFragment as view model and relays runtime
 * permission results to it.
 */
package app.chat.gallery;

import app.binding.GpsFragmentBinding;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.R;

import app.screens.GpsCheckFragment;

import config.FragmentConfig;

public class PermissionFragment extends BaseBindingFragment<GpsFragmentBinding, GpsCheckFragment> {

    public static PermissionFragment newInstance() {
        Bundle args = new Bundle();
        PermissionFragment fragment = new PermissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentConfig<GpsCheckFragment> getViewConfig() {
        return new FragmentConfig<>(R.layout.fragment_onboarding_location, GpsCheckFragment.class, 34);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only requests made through this fragment arrive here. Results for every request code are
        // passed on unchanged, after the base class has seen them.
        getViewModel().handlePermissionResult(requestCode, permissions, grantResults);
    }
}
