/*
 * Builds a confirm dialog from four string arguments stored by newInstance, whose other factories
 * only reorder or null some of them. onCreateDialog always adds a positive button, with the
 * platform's OK label when none was given, and adds a negative one only when a label exists.
 * Clicks and cancellation reach the listener through the default-method chain of
 * ConfirmDialogListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/**
 * A message with a confirm button and an optional cancel button. Its listener is held in memory
 * only, so the instance is retained across configuration changes.
 */
public class ConfirmDialog extends BaseDialogFragment {
    private static final String KEY_TITLE = "confirm_dialog_title";
    private static final String KEY_MESSAGE = "confirm_dialog_message";
    private static final String KEY_POSITIVE = "confirm_dialog_positive";
    private static final String KEY_NEGATIVE = "confirm_dialog_negative";

    private ConfirmDialogListener listener;

    public static ConfirmDialog newInstance(String title, String message, String positive, String negative) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_POSITIVE, positive);
        args.putString(KEY_NEGATIVE, negative);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static ConfirmDialog newInstance(String title, String message) {
        return newInstance(title, message, null, null);
    }

    /**
     * Labels come first here, while newInstance takes title and message first.
     */
    public static ConfirmDialog newInstanceWithButtons(String positive, String negative, String title, String message) {
        return newInstance(title, message, positive, negative);
    }

    public static ConfirmDialog newMessageInstance(String message) {
        // No title and no negative button: only the message and an OK button show.
        return newInstance(null, message, null, null);
    }

    /** Title and buttons; the message may be null. */
    public static ConfirmDialog create(String title, String positive, String negative, String message) {
        return newInstance(title, message, positive, negative);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String positive = args.getString(KEY_POSITIVE);
        String negative = args.getString(KEY_NEGATIVE);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(KEY_TITLE))
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton(positive != null ? positive : getString(android.R.string.ok), (d, which) -> {
                    if (listener != null) listener.onConfirm();
                });
        // Without a negative label the dialog has one button; back or an outside touch still
        // reaches onCancel below.
        if (negative != null) {
            builder.setNegativeButton(negative, (d, which) -> {
                if (listener != null) listener.onCancel();
            });
        }
        return builder.create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Back or an outside touch cancels the dialog and reports the same onCancel as the
        // negative button; a button click dismisses without cancelling, so neither fires twice.
        if (listener != null) listener.onCancel();
    }

    @Override
    public void onDestroyView() {
        // A retained dialog would otherwise be dismissed when its view is destroyed.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    /**
     * The screens implement the two buttons under several names; each default passes on to the
     * next name, so the one a listener overrides is reached. Confirm: onConfirm, onPositive,
     * onPositiveClick, onDialogPositiveClick, onPrimary, onMoreInfo. Cancel: onCancel, onNegative,
     * onNegativeClick, onDialogNegativeClick, onSecondary, onContinue.
     */
    public interface ConfirmDialogListener {
        /**
         * Only the first overridden method along a chain runs unless it calls the default: a
         * listener overriding onPrimary gets a confirm through onConfirm, onPositive,
         * onPositiveClick and onDialogPositiveClick, but one that also overrides onPositive stops
         * there.
         */
        default void onConfirm() {
            onPositive();
        }

        default void onPositive() {
            onPositiveClick();
        }

        default void onPositiveClick() {
            onDialogPositiveClick();
        }

        default void onDialogPositiveClick() {
            onPrimary();
        }

        default void onPrimary() {
            onMoreInfo();
        }

        /**
         * The end of the confirm chain: with nothing overridden, the positive button does nothing
         * beyond closing.
         */
        default void onMoreInfo() {
        }

        default void onCancel() {
            onNegative();
        }

        default void onNegative() {
            onNegativeClick();
        }

        default void onNegativeClick() {
            onDialogNegativeClick();
        }

        default void onDialogNegativeClick() {
            onSecondary();
        }

        default void onSecondary() {
            onContinue();
        }

        /**
         * The end of the cancel chain; onContinue sits here, so a listener overriding it hears
         * cancels, not confirms.
         */
        default void onContinue() {
        }
    }

    /**
     * Same contract under another name; either can be passed to setListener.
     */
    public interface Listener extends ConfirmDialogListener {
    }

    public interface Callback extends ConfirmDialogListener {
    }
}
