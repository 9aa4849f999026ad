package app.screens;

import app.auth.consent.ConsentBottomSheet;

/** Sends the stigma-free choice made in the consent sheet. */
class StigmaFreeListener implements ConsentBottomSheet.OnToggleListener {
    private final EditProfileFragment fragment;

    StigmaFreeListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggled(boolean checked) {
        EditProfileFragment.applyStigmaFree(fragment, checked);
    }
}
