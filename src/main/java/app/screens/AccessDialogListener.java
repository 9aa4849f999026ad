/*
 * Confirm-dialog listener: on the positive button it asks the fragment to flip private photo
 * access to the opposite of its current flag, and the negative button does nothing.
 */
package app.screens;

import app.dialog.ConfirmDialogFragment;

class AccessDialogListener implements ConfirmDialogFragment.ConfirmDialogListener {

    final EncounterProfileFragment2 fragment;

    AccessDialogListener(EncounterProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        EncounterProfileFragment2.setPrivateAccessFor(fragment, !fragment.hasPrivatePhotoAccess.get());
    }

    @Override
    public void onNegative() {
    }
}
