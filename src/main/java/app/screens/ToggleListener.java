package app.screens;

import app.auth.consent.ConsentBottomSheet;

/**
 * Forwards consent sheet toggles to EditProfileFragment.handlePrimaryToggle with the captured
 * fragment.
 */
public final /* synthetic */ class ToggleListener implements ConsentBottomSheet.OnToggleListener {

	public final /* synthetic */ EditProfileFragment f$0;

	public /* synthetic */ ToggleListener(EditProfileFragment editProfileFragment) {
		this.f$0 = editProfileFragment;
	}

	@Override
	public final void onToggled(boolean z) {
		EditProfileFragment.handlePrimaryToggle(this.f$0, z);
	}
}
