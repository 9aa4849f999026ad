package app.screens;

import app.auth.consent.ConsentBottomSheet;

/**
 * Same shape as ToggleListener, but forwards the testing reminder to applyTestRemind with the captured fragment
 * instance.
 */
public final /* synthetic */ class SecondaryToggleListener implements ConsentBottomSheet.OnToggleListener {

	public final /* synthetic */ EditProfileFragment f$0;

	public /* synthetic */ SecondaryToggleListener(EditProfileFragment editProfileFragment) {
		this.f$0 = editProfileFragment;
	}

	@Override
	public final void onToggled(boolean z) {
		EditProfileFragment.applyTestRemind(this.f$0, z);
	}
}
