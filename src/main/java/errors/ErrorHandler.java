/*
 * Every entry point funnels into one path: an ApiError or detail is reduced to an ApiErrorEnum,
 * that enum's string resources give the title and text, and show opens a ConfirmDialog on the
 * activity. Network failures skip the enum and show only the connection message, with no title. A
 * null context, a context that is not a FragmentActivity, or a finishing activity shows nothing.
 */
package errors;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.selvevan.grizzly.entity.ErrorDetailEntity;
import com.selvevan.grizzly.enums.ApiErrorEnum;

import app.dialog.ConfirmDialog;

/**
 * Shows API errors and network failures to the user: an error answer shows the title and text of
 * its ApiErrorEnum type (unknown types show the general error), a failure shows the connection
 * message.
 */
public final class ErrorHandler {
    /** The "no connection" message, also shown by DialogUtils.showErrorDialog. */
    private static final int CONNECTION_MESSAGE = 2132017809;

    /**
     * Only static helpers; the class is never instantiated.
     */
    private ErrorHandler() {
    }

    /**
     * A null error, or an error whose body carried no detail, falls back to ApiErrorEnum.NONE.
     */
    public static void showApiError(Context context, ApiError error) {
        showDetail(context, error != null ? error.getError() : null);
    }

    /**
     * The aliases from here on differ only in name; each shows the same dialog as showApiError.
     */
    public static void showError(Context context, ApiError error) {
        showApiError(context, error);
    }

    public static void showFailure(Context context, ApiError error) {
        showApiError(context, error);
    }

    public static void handleError(Context context, ApiError error) {
        showApiError(context, error);
    }

    public static void handleApiError(Context context, ApiError error) {
        showApiError(context, error);
    }

    public static void handle(Context context, ApiError error) {
        showApiError(context, error);
    }

    /** An account check answer (sign in, sign up, existing email). */
    public static void handle(Context context, ErrorDetailEntity detail, String email, String token) {
        showDetail(context, detail);
    }

    public static void showAccountError(Context context, ErrorDetailEntity detail, String source, String email) {
        showDetail(context, detail);
    }

    /**
     * The title is null here, so the dialog gets only the message.
     */
    public static void showNetworkError(Context context) {
        if (context != null) {
            show(context, null, context.getString(CONNECTION_MESSAGE));
        }
    }

    public static void showConnectionError(Context context) {
        showNetworkError(context);
    }

    public static void handleConnectionError(Context context) {
        showNetworkError(context);
    }

    public static void handleFailure(Context context) {
        showNetworkError(context);
    }

    /**
     * Each of these general-error entry points shows the title and text of NONE.
     */
    public static void showGenericError(Context context) {
        showType(context, ApiErrorEnum.NONE);
    }

    public static void showGeneralError(Context context) {
        showType(context, ApiErrorEnum.NONE);
    }

    public static void handleGeneralError(Context context) {
        showType(context, ApiErrorEnum.NONE);
    }

    public static void showUnknownError(Context context) {
        showType(context, ApiErrorEnum.NONE);
    }

    public static void handleUnknownError(Context context) {
        showType(context, ApiErrorEnum.NONE);
    }

    private static void showDetail(Context context, ErrorDetailEntity detail) {
        showType(context, detail != null ? detail.getType() : ApiErrorEnum.NONE);
    }

    /**
     * The type must not be null, because its resource ids are read directly. For example, a detail
     * of type NONE reads both strings from NONE's two resource ids.
     */
    private static void showType(Context context, ApiErrorEnum type) {
        if (context != null) {
            show(context, context.getString(type.getTitleResId()), context.getString(type.getDescriptionResId()));
        }
    }

    private static void show(Context context, String title, String message) {
        // A plain Context has no fragment manager to show a dialog on, and a finishing activity is
        // skipped, so both cases return before anything is shown.
        if (!(context instanceof FragmentActivity) || ((FragmentActivity) context).isFinishing()) {
            return;
        }
        try {
            ConfirmDialog.newInstance(title, message)
                    .show(((FragmentActivity) context).getSupportFragmentManager(), ConfirmDialog.class.getSimpleName());
        } catch (IllegalStateException e) {
            // The screen saved its state before the answer came; there is nothing left to show it on.
            Log.w("ErrorHandler", "error dialog not shown", e);
        }
    }
}
