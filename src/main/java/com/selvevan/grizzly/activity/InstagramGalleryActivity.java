/*
 * Pages through Instagram photos with InstagramGalleryViewModel. newIntent passes the photos
 * wrapped by EntityJsonHelper under "photos", and the first page under "start_position".
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity;

import java.util.List;

import app.binding.PagerScreenBinding;
import app.chat.banner.BaseChatActivity;
import app.screens.InstagramGalleryViewModel;
import config.FragmentConfig;
import parcel.EntityJsonHelper;

/** A user's Instagram photos, one per page, opened on the photo tapped on his profile. */
public class InstagramGalleryActivity extends BaseChatActivity<PagerScreenBinding, InstagramGalleryViewModel> {

    public static Intent newIntent(Context context, List<InstagramPhotoEntity> photos, int startPosition) {
        return new Intent(context, InstagramGalleryActivity.class)
                .putExtra("photos", EntityJsonHelper.wrap(photos))
                .putExtra("start_position", startPosition);
    }

    @Override
    protected FragmentConfig<InstagramGalleryViewModel> createConfig() {
        return new FragmentConfig<>(R.layout.activity_instagram_gallery, InstagramGalleryViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupToolbar receives the toolbar view from the included toolbar layout inside the
        // binding.
        setupToolbar(getBinding().toolbar.toolbar);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes this screen instead of going to a parent activity, so the user returns to
        // whatever opened it.
        finish();
        return true;
    }
}
