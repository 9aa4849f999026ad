/*
 * The host activity implements this, so the fingerprint fragment can change the lock screen
 * without knowing the activity's class.
 */
package host;

/**
 * The activity that shows the fingerprint lock: FingerprintFragment drives what it shows.
 */
public interface FingerprintHost {
    /** Back to the waiting state: no message, no loading, no success. */
    void resetHost();

    void setLoading(boolean loading);

    void showMessage(String message);

    void setSubtitle(String subtitle);

    void showSuccessState();
}
