/*
 * Binds two observable fields of the ProfileVerificationFragment view model to views by hand.
 * timerText goes into the countdown TextView, and the image URL is loaded with Glide into the
 * gesture image. After wiring the camera button, the activity starts loadContent. It then asks at
 * once for any of VerificationCameraActivity's permissions that are not yet granted. Camera
 * results reach the view model after the superclass.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;

import com.bumptech.glide.Glide;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.verification_camera.VerificationCameraActivity;

import app.binding.ProfileVerificationBinding;
import app.chat.banner.BaseChatActivity;
import app.screens.ProfileVerificationFragment;
import config.FragmentConfig;

/**
 * Photo verification: shows the gesture to copy with its countdown; the button opens the
 * verification camera, and the results of the camera and the confirm step go to the presenter.
 */
public class ProfileVerificationActivity extends BaseChatActivity<ProfileVerificationBinding, ProfileVerificationFragment> {

    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileVerificationActivity.class);
    }

    public static Intent newIntent(Context context) {
        return createIntent(context);
    }

    @Override
    protected FragmentConfig<ProfileVerificationFragment> createConfig() {
        return new FragmentConfig<>(R.layout.activity_profile_verification, ProfileVerificationFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView timer = findViewById(R.id.verificationTimer);
        ImageView image = findViewById(R.id.verificationImage);
        // Both callbacks are added before loadContent runs, so the first values it sets already
        // reach the views. A property callback fires only on later changes.
        getViewModel().timerText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Reads the field again rather than the sender, so the view always shows the
                // current text.
                timer.setText(getViewModel().timerText.get());
            }
        });
        getViewModel().imageUrlLiveData.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Glide.with(activity) ties the load to this activity's lifecycle, so a load still
                // running stops when the activity is destroyed.
                Glide.with(ProfileVerificationActivity.this).load(getViewModel().imageUrlLiveData.get()).into(image);
            }
        });
        findViewById(R.id.takePhotoButton).setOnClickListener(v -> getViewModel().openCamera());
        getViewModel().loadContent();
        // The verification camera needs these before it can take the photo.
        for (String permission : VerificationCameraActivity.Companion.getPERMISSIONS()) {
            // One missing permission is enough: the whole list is asked for in a single request,
            // and break makes sure only one request is made.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, VerificationCameraActivity.Companion.getPERMISSIONS(), 1000);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getViewModel().onActivityResult(requestCode, resultCode, data);
    }
}
