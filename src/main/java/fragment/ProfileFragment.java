/*
 * Each page is a binding fragment whose view model is an EncounterProfileFragment. Whenever the
 * page becomes both visible and resumed, it reports its user to the host activity's view model.
 * Activity and permission results go on to its own view model.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.UserProfileActivity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import app.binding.ProfileBinding;
import app.chat.gallery.BaseBindingFragment;
import app.screens.EncounterProfileFragment;
import config.FragmentConfig;
import navigation.ImageViewer;
import parcel.EntityJsonHelper;

/**
 * One page of the profile pager: the profile of one user, or with no user the own profile. The page
 * in front names its user to the pager's presenter, which favorites, chats and grants access for it.
 */
public class ProfileFragment extends BaseBindingFragment<ProfileBinding, EncounterProfileFragment> {

    public static ProfileFragment newInstance(EncounterUserEntity encounter) {
        Bundle args = new Bundle();
        // The user travels in the arguments as the Parcelable that EntityJsonHelper.wrap returns,
        // so it comes back when the framework recreates the fragment.
        args.putParcelable("encounter", EntityJsonHelper.wrap(encounter));

        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ProfileFragment newEmptyInstance() {
        return new ProfileFragment();
    }

    @Override
    public FragmentConfig<EncounterProfileFragment> getViewConfig() {
        return new FragmentConfig<>(R.layout.fragment_user_profile, EncounterProfileFragment.class, 34);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement ImageViewer; any other host throws ClassCastException
        // here.
        getViewModel().setImageViewer((ImageViewer) requireActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onShown is called from both hooks. A page swiped in while the activity is resumed gets
        // it from setUserVisibleHint, and a visible page gets it again when the activity resumes.
        if (getUserVisibleHint()) onShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are required, so a page marked visible before it is resumed waits for
        // onResume.
        if (isVisibleToUser && isResumed()) onShown();
    }

    /**
     * The host must be a UserProfileActivity, whose view model tracks the page in front; any other
     * host throws ClassCastException.
     */
    private void onShown() {
        // The page's user: the given one, or on the own page the own user it read from the profile cache.
        ((UserProfileActivity) requireActivity()).getViewModel().setEncounter2(getViewModel().encounterUser.get());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for requests this fragment started arrive here and go on to the view model.
        getViewModel().onActivityResultSafe(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getViewModel().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
