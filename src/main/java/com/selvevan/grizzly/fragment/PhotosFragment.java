/*
 * Thin host: BaseBindingFragment builds the layout and the app.screens.PhotosFragment presenter
 * from getViewConfig. This class forwards onCreate and onActivityResult to that presenter through
 * getViewModel.
 */
package com.selvevan.grizzly.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.selvevan.grizzly.R;

import app.binding.PhotosBinding;
import app.chat.gallery.BaseBindingFragment;
import config.FragmentConfig;

/**
 * My private photos, shown by PrivatePhotosActivity: add one in an empty tile, delete one from its
 * menu. The picker is registered here, and the crop screen's result comes back here.
 */
public class PhotosFragment extends BaseBindingFragment<PhotosBinding, app.screens.PhotosFragment> {

    @Override
    public FragmentConfig<app.screens.PhotosFragment> getViewConfig() {
        // The third argument replaces FragmentConfig's default BR.viewModel, so the presenter is
        // bound to a different variable of activity_private_photos.
        return new FragmentConfig<>(R.layout.activity_private_photos, app.screens.PhotosFragment.class, 34);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, after super, so registration happens once per fragment instance and
        // against the hosting activity rather than the fragment.
        getViewModel().registerPickLauncher(requireActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on unfiltered, whatever its request code; super runs first.
        getViewModel().onPhotoActivityResult(requestCode, resultCode, data);
    }
}
