/*
 * Hosts profile editing in one container built in code. The sections list is added once, and each
 * showFragment call replaces it with a screen pushed on the back stack. The title follows the
 * stack: showFragment sets it, and a listener resets it when the stack is empty again. Activity
 * results and permission answers are forwarded to every fragment the manager currently holds.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.selvevan.grizzly.R;

import app.chat.gallery.ActionBarFragment;
import navigation.ImageViewer;

/**
 * My profile settings: the sections list (ActionBarFragment) first, and the screens its presenters
 * open on top of it, each with its title. Results of the activities those presenters start from
 * here, and permission answers, go on to the screens shown.
 */
public class EditProfileActivity extends AppCompatActivity implements ImageViewer {

    public static Intent newIntent(Context context) {
        return new Intent(context, EditProfileActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is created in code and given R.id.fragment_container, so transactions can
        // target it without a layout file.
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.title_edit_profile);
        // Popping back to the list does not restore the title by itself. This listener resets it
        // once no back-stack entry is left.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                setTitle(R.string.title_edit_profile);
            }
        });
        // On recreation the fragment manager restores the fragments itself, and adding again would
        // stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, ActionBarFragment.newInstance()).commit();
        }
    }

    @Override
    public void showFragment(Fragment fragment, String tag, int titleRes) {
        // Each screen is pushed under its tag, so back or up pops it and brings back the screen
        // below.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
        // A titleRes of -1 keeps the current title.
        if (titleRes != -1) {
            setTitle(titleRes);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back: it pops the top screen, or closes the activity when only the list
        // is left.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests a fragment started itself (codes above 0xffff) already reached that fragment.
        if (requestCode <= 0xffff) {
            // Every fragment receives every result, so each one must ignore request codes it did
            // not start.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Unlike activity results, permission answers are forwarded without any request-code
        // filter.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
