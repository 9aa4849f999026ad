/*
 * Steps a user through the onboarding pages that OnboardingViewModel chooses, starting from the
 * two flags put in by newIntent. On a fresh start, onPostCreate picks the first page and moves to
 * it. Later, the location page finishing and the photo page being left both come back here, and
 * both lead to the view model's onContinue. Permission answers go to every attached fragment.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.OnboardingBinding;
import app.chat.banner.BaseChatActivity;
import app.screens.OnboardingViewModel;
import base.BaseFingerprintFragment;
import com.selvevan.grizzly.R;
import config.FragmentConfig;
import contracts.Listener;

/**
 * The steps after a login that lacks something (location, a photo), then premium and main;
 * OnboardingViewModel chooses the pages, the location page reports back through Listener and
 * leaving the photo page (its back and "Not now") goes on to the next page through Navigator.
 */
public class OnboardingActivity extends BaseChatActivity<OnboardingBinding, OnboardingViewModel> implements Listener, BaseFingerprintFragment.Navigator {

    /**
     * The flags go in as "has_photo" and "is_verified". This activity never reads them itself.
     */
    public static Intent newIntent(Context context, Boolean hasPhoto, Boolean isVerified) {
        return new Intent(context, OnboardingActivity.class).putExtra("has_photo", hasPhoto).putExtra("is_verified", isVerified);
    }

    @Override
    protected FragmentConfig<OnboardingViewModel> createConfig() {
        return new FragmentConfig<>(R.layout.activity_onboarding, OnboardingViewModel.class);
    }

    /** After onStart, where the view model reads the intent's flags. */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only on first creation. After a recreation the view model is not asked to choose and
        // advance the page a second time.
        if (savedInstanceState == null) {
            // The starting page is detected first, and onNextClicked then moves from it.
            getViewModel().detectPage();
            getViewModel().onNextClicked();
        }
    }

    /** The photo page asks for the camera and photos through this activity: the answer goes on to the page. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every attached fragment gets the answer, not only the one on screen, so each must check
        // requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onLocationReady() {
        getViewModel().onContinue();
    }

    @Override
    public void close() {
        // Leaving the photo page, by back or "Not now", continues exactly as a finished location
        // page does.
        getViewModel().onContinue();
    }
}
