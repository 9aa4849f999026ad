/*
 * Hosts the personal info editing screen with EditProfileFragment as view model. Two result
 * launchers, registered as fields, open editors whose results are written back: the about-me text
 * goes to updateAbout and a selected role goes to updateType. The hosting activity is captured in
 * onAttach and passed to the view model in onViewCreated, along with the activity's fragment
 * manager for bottom sheets. Row clicks in the layout open the matching editors. Activity results,
 * permission results and the photo picker registration are all forwarded to the view model, and
 * the action bar is hidden while the fragment is resumed.
 */
package app.chat.gallery;

import navigation.ImageViewer;

import app.binding.EditProfileBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.EditAboutMeActivity;
import com.selvevan.grizzly.enums.TypeEnum;

import app.screens.EditProfileFragment;

import config.FragmentConfig;

public class ProfileEditFragment extends BaseBindingFragment<EditProfileBinding, EditProfileFragment> {
    /**
     * Stored on attach. It is null when the attached context is not an Activity.
     */
    private ImageViewer navigatorHandler;
    /**
     * Registered as a field initialiser, which runs before the fragment is created, as
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> aboutMeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleAboutMeResult(result));

    private final ActivityResultLauncher<Intent> roleLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleRoleResult(result));

    /**
     * Ignores cancelled results and results that carry no data.
     */
    private void handleAboutMeResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String newAboutContent = data.getStringExtra("KEY_ABOUT_ME");

                // The update runs only when the returned text differs from the current about text.
                // The comparison uses the untrimmed text, but the trimmed text is saved. Example:
                // with a current about of hi, a returned hi is skipped, while a returned ' hi ' is
                // saved as hi.
                if (newAboutContent != null &&
                        getViewModel().profile.get() != null &&
                        !newAboutContent.equals(getViewModel().profile.get().getAbout())) {
                    getViewModel().updateAbout(newAboutContent.trim());
                }
            }
        }
    }

    private void handleRoleResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // A null result from TypeEnum.get leaves the role unchanged.
                TypeEnum selectedRole = TypeEnum.get(data.getStringExtra("selectedRole"));
                if (selectedRole != null) {
                    getViewModel().updateType(selectedRole);
                }
            }
        }
    }

    private void onAboutMeClick(View v) {
        launchAboutMeEditor();
    }

    private void onRoleClick(View v) {
        // Role clicks go to the view model rather than to roleLauncher.
        getViewModel().editRole();
    }

    public static ProfileEditFragment newInstance() {
        Bundle args = new Bundle();
        ProfileEditFragment fragment = new ProfileEditFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void launchAboutMeEditor() {
        // If the profile or its about text is missing, the editor opens with an empty string.
        String currentAbout =
                getViewModel().profile.get() != null &&
                        getViewModel().profile.get().getAbout() != null
                        ? getViewModel().profile.get().getAbout()
                        : "";

        Intent intent = EditAboutMeActivity.createIntent(requireContext(), currentAbout);
        aboutMeLauncher.launch(intent);
    }


    @Override
    public FragmentConfig<EditProfileFragment> getViewConfig() {
        return new FragmentConfig<>(R.layout.fragment_edit_personal_info, EditProfileFragment.class, 34);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getViewModel().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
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
        getViewModel().registerPhotoPicker(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results for every request code pass to the view model after the base class
        // sees them.
        getViewModel().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden on each resume and shown again in onStop. Hosts without a support action bar are
        // skipped.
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // Skipped when no activity is attached.
            getViewModel().setBottomSheetManager(
                    getActivity().getSupportFragmentManager()
            );
        }

        // Set here, after onAttach has stored the navigator. It is null when the context was not
        // an Activity.
        getViewModel().setNavigator(navigatorHandler);
        // About-me clicks open the editor through aboutMeLauncher, whose result comes back to
        // handleAboutMeResult.
        getBinding().aboutMeRow.setOnClickListener(v -> onAboutMeClick(v));
        getBinding().roleRow.setOnClickListener(v -> onRoleClick(v));
        // Fields the layout's bindings leave out open their editors from here.
        view.findViewById(R.id.usernameRow).setOnClickListener(v -> getViewModel().editUsername());
        view.findViewById(R.id.testingRemindRow).setOnClickListener(v -> getViewModel().editTestingRemind());
        view.findViewById(R.id.healthStrategyRow).setOnClickListener(v -> getViewModel().editSexualHealthStrategy());
    }
}
