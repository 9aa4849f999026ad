/*
 * The interface has a single abstract method, so a lambda can implement it.
 */
package contract;

import com.google.android.material.snackbar.Snackbar;

/**
 * The host of the conversation list: it makes the snackbar that reports a failed load.
 */
public interface ConversationHandler {
    Snackbar createErrorSnackbar();
}
