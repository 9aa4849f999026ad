/*
 * Handles the confirm dialog shown after location permission is refused. The positive button opens
 * the system details settings page for this app, where the permission can be granted, and
 * dismisses the dialog; the negative button does nothing.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;

import app.dialog.ConfirmDialog;

class PermissionDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final SplashFragment fragment;
    final ConfirmDialog dialog;

    PermissionDialogListener(SplashFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onPositiveClick() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setData(Uri.fromParts("package", fragment.getHostActivity().getPackageName(), null));
        // The activity is started from the host activity, so the result for request code 102 is
        // delivered to the activity's own result handler.
        fragment.getHostActivity().startActivityForResult(intent, 102);
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick() {
    }
}
