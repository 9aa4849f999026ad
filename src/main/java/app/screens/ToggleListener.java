package app.screens;

import app.auth.consent.ConsentBottomSheet;

/**
 * Forwards the stigma-free consent sheet toggle to EditProfileFragment.applyStigmaFree with the captured
 * fragment.
 */
public final /* synthetic */ class ToggleListener implements ConsentBottomSheet.OnToggleListener {

	public final /* synthetic */ EditProfileFragment f$0;

	public /* synthetic */ ToggleListener(EditProfileFragment editProfileFragment) {
		this.f$0 = editProfileFragment;
	}

	@Override
	public final void onToggled(boolean z) {
		EditProfileFragment.applyStigmaFree(this.f$0, z);
	}
}
