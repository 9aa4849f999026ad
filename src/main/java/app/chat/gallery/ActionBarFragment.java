/*
 * Hosts the profile-settings screen by binding its layout to ProfileSettingsViewModel. The hosting
 * activity is stored in onAttach and handed to the view model as its section handler in onCreate,
 * which the fragment lifecycle runs later. If the context is not an Activity, the handler stays
 * null. Activity results are forwarded to the view model. While the fragment is resumed the
 * support action bar is hidden, and onStop shows it again.
 */
package app.chat.gallery;

import navigation.ImageViewer;

import app.binding.ActionBarBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.selvevan.grizzly.R;

import app.screens.ProfileSettingsViewModel;

import config.FragmentConfig;

public class ActionBarFragment extends BaseBindingFragment<ActionBarBinding, ProfileSettingsViewModel> {
    /**
     * Written in onAttach and read in onCreate. It stays null when the attached context is not an
     * Activity.
     */
    private ImageViewer navigatorHandler;

    public static ActionBarFragment newInstance() {
        Bundle args = new Bundle();
        ActionBarFragment fragment = new ActionBarFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public FragmentConfig<ProfileSettingsViewModel> getViewConfig() {
        return new FragmentConfig<>(R.layout.fragment_edit_profile, ProfileSettingsViewModel.class, 34);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is passed on unfiltered, after the base class has handled the result.
        getViewModel().onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // An Activity that does not implement ImageViewer fails the cast. The rethrown exception
        // stops the attach with a message naming the context.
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
        // Runs after onAttach, so the handler stored there is already set, or null for a
        // non-Activity context.
        getViewModel().setSectionHandler(navigatorHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden on each resume and shown again in onStop. A host without a support action bar is
        // skipped in both places.
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
                ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        }
    }
}
