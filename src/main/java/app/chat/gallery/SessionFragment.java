/*
 * Shows the profile photo editing screen with ProfilePhotosFragment as view model. On creation the
 * fragment registers itself with the view model's photo picker. It forwards activity results and
 * permission results to the view model and keeps no state of its own.
 */
package app.chat.gallery;

import app.binding.ProfilePhotosBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvevan.grizzly.R;

import app.screens.ProfilePhotosFragment;

import config.FragmentConfig;

public class SessionFragment extends BaseBindingFragment<ProfilePhotosBinding, ProfilePhotosFragment> {
    public static SessionFragment newInstance() {
        Bundle args = new Bundle();
        SessionFragment fragment = new SessionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentConfig<ProfilePhotosFragment> getViewConfig() {
        return new FragmentConfig<>(R.layout.fragment_edit_photos, ProfilePhotosFragment.class, 34);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code reaches onPhotoActivityResult, after the base class has handled the
        // result.
        getViewModel().onPhotoActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on each creation, including recreation after a configuration change, so every new
        // instance registers again.
        getViewModel().registerPhotoPicker(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded unfiltered, after the base class sees them.
        getViewModel().onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
