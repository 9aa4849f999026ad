package app.screens;

import app.auth.consent.ConsentBottomSheet;

/** Sends the testing reminder choice made in the consent sheet. */
class TestRemindListener implements ConsentBottomSheet.OnToggleListener {
    private final EditProfileFragment fragment;

    TestRemindListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggled(boolean checked) {
        EditProfileFragment.applyTestRemind(fragment, checked);
    }
}
