/*
 * Hosts the account settings screen by binding its layout to SettingsViewModel. onAttach captures
 * the hosting activity, and onCreate, which runs later, passes it to the view model as its
 * navigator. Activity results are forwarded to the same view model. The support action bar is
 * hidden while the fragment is resumed and shown again when it stops.
 */
package app.chat.gallery;

import navigation.ImageViewer;

import app.binding.NavigatorHostBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.selvevan.grizzly.R;

import app.screens.SettingsViewModel;

import config.FragmentConfig;

public class NavigatorFragment extends BaseBindingFragment<NavigatorHostBinding, SettingsViewModel> {
    /**
     * Null until onAttach runs, and it remains null when the attached context is not an Activity.
     */
    private ImageViewer navigatorHandler;

    public static NavigatorFragment newInstance() {
        Bundle args = new Bundle();
        NavigatorFragment fragment = new NavigatorFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public FragmentConfig<SettingsViewModel> getViewConfig() {
        return new FragmentConfig<>(R.layout.fragment_edit_account, SettingsViewModel.class, 34);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of every request code reach the view model after the base class sees them.
        getViewModel().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A non-Activity context leaves the handler null. An Activity lacking ImageViewer makes
        // the cast throw, and the exception is rethrown with the context in its message.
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
        // Depends on onAttach having run first, which the fragment lifecycle guarantees.
        getViewModel().setNavigator(navigatorHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides the bar and onStop restores it. A host without a support action bar is
        // left alone.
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
