/*
 * Forwards cancel, confirm and retry events to the ProfileHost given at construction, and each
 * call does nothing when that host is null.
 */
package app.screens;

import profile.ProfileHost;

public class ListenerDelegate {
    ProfileHost listener;

    public ListenerDelegate(ProfileHost profileListener) {
        this.listener = profileListener;
    }

    public void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void onConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void onRetry() {
        if (listener != null) {
            listener.onRetry();
        }
    }
}
