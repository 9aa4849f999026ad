/*
 * Builds and shows the app's dialogs from static helpers, nearly all of which end in
 * showDialogFragment. That method attaches an AppCompatDialogFragment to the activity's support
 * fragment manager, tagged with the dialog's simple class name. Most helpers return without
 * showing anything when the activity is null. The Context-taking variants first narrow the context
 * with activityOf and do nothing when it is not an Activity. An IllegalStateException from show is
 * printed and sent to Crashlytics, and the caller is not told. Listeners are set before show, and
 * texts come from string resources looked up by id.
 */
package location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.ProfileVerificationActivity;
import com.selvevan.grizzly.entity.ChatMessageOption;
import com.selvevan.grizzly.enums.DeleteReasonsEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Consumer;

import app.dialog.ActionCallbacks;
import app.dialog.ChatOptionsDialog;
import app.dialog.ChoiceDialogFragment;
import app.dialog.ColoredConfirmDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialogFragment;
import app.dialog.DatePickerDialog;
import app.dialog.DatePickerLimit;
import app.dialog.DatePickerMode;
import app.dialog.EmptyDialog;
import app.dialog.ExistingEmailDialogFragment;
import app.dialog.InputDialog;
import app.dialog.LinkInfoDialog;
import app.dialog.OptionDialog;
import app.dialog.SavedFilterNameDialog;
import app.dialog.TwoButtonDialog;
import app.auth.consent.DatePickerDialogFragment;
import callback.DialogDoneListener;
import androidx.fragment.app.Fragment;

public class DialogUtils {

    /**
     * Texts are resolved through the application context, not the activity. Positive starts
     * ProfileVerificationActivity from the given activity and then dismisses; negative only
     * dismisses. The anonymous listener refers to both the activity and the dialog, which is why
     * both must be final locals here.
     */
    public static void showProfileVerificationDialog(Activity activity) {
        if (activity == null) {
            return;
        }

        ConfirmDialogFragment dialog = ConfirmDialogFragment.ConfirmDialogFactory.newInstance(GrizzlyApplication.getContext().getString(2132018482),
                GrizzlyApplication.getContext().getString(2132018483),
                GrizzlyApplication.getContext().getString(2132018725),
                GrizzlyApplication.getContext().getString(2132017815));
        dialog.setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
            @Override
            public void onPositive() {
                activity.startActivity(ProfileVerificationActivity.newIntent(activity));
                dialog.dismiss();
            }

            @Override
            public void onNegative() {
                dialog.dismiss();
            }
        });
        showDialogFragment(activity, dialog);
    }

    /**
     * Both buttons only dismiss, so this dialog informs and reports nothing back to the caller.
     */
    public static void showInfoDialog(Activity activity) {
        if (activity == null) {
            return;
        }

        ConfirmDialogFragment dialog = ConfirmDialogFragment.ConfirmDialogFactory.newInstance(GrizzlyApplication.getContext().getString(2132018486),
                GrizzlyApplication.getContext().getString(2132018487),
                GrizzlyApplication.getContext().getString(2132017815),
                GrizzlyApplication.getContext().getString(2132017737));
        dialog.setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
            @Override
            public void onPositive() {
                dialog.dismiss();
            }

            @Override
            public void onNegative() {
                dialog.dismiss();
            }
        });
        showDialogFragment(activity, dialog);
    }

    /**
     * Fixed texts; unlike the two helpers above, every button press goes to the caller's listener
     * rather than to a listener built here.
     */
    public static void showConfirmDialog(Activity activity, ConfirmDialogFragment.ConfirmDialogListener listener) {
        if (activity == null) {
            return;
        }

        ConfirmDialogFragment dialog = ConfirmDialogFragment.ConfirmDialogFactory.newInstance(GrizzlyApplication.getContext().getString(2132017519),
                GrizzlyApplication.getContext().getString(2132017518),
                GrizzlyApplication.getContext().getString(2132017737),
                GrizzlyApplication.getContext().getString(2132017815));
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /**
     * This helper has no null check: with a null activity, showDialogFragment calls
     * getSupportFragmentManager on null, and the NullPointerException is not caught because only
     * IllegalStateException is handled there.
     */
    public static void showInputDialog(Activity activity, String title, callback.DialogDoneListener<String> listener) {
        InputDialog dialog = InputDialog.newInstance(title);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /** The input dialog with a preset text, as showRangeDialog: the caller's button, input type and lengths; a text
     * shorter than minLength reports cancelled. */
    public static void showInputDialog(Context context, String title, String text, String positive, int inputType, int minLength, int maxLength, int maxLines, callback.DialogDoneListener<String> listener) {
        // activityOf returns null for any context that is not itself an Activity, such as the
        // application context, and then nothing is shown.
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }

        showRangeDialog(activity, title, text, positive, inputType, minLength, maxLength, maxLines, listener);
    }

    /**
     * The message id is resolved on the activity, so the activity's own resources and
     * configuration apply.
     */
    public static void showStatusDialog(Activity activity, int messageId) {
    	if (activity == null) {
    		return;
	    }

	    showDialogFragment(activity, ConfirmDialog.newMessageInstance(activity.getString(messageId)));
    }

	/**
	 * Built the same way as showInputDialog(Activity, ...) and showEditTextDialog, also without a
	 * null check on the activity.
	 */
	public static void showTextPickerDialog(Activity activity, String title, callback.DialogDoneListener<String> listener) {
		InputDialog dialog = InputDialog.newInstance(title);
		dialog.setListener(listener);
		showDialogFragment(activity, dialog);
	}

	/**
	 * The two strings go to ActionCallbacks.newInstance as its button texts, and the user's choice
	 * returns through the ChoiceDialogListener.
	 */
	public static void showTwoButtonDialog(Activity activity, ActionCallbacks.ChoiceDialogListener listener, String oneButton, String secondButton) {
		if (activity == null) {
    		return;
	    }

		ActionCallbacks dialog = ActionCallbacks.newInstance(oneButton, secondButton);
		dialog.setListener(listener);
		showDialogFragment(activity, dialog);
	}

    public static void showEditTextDialog(Activity activity, String title, callback.DialogDoneListener<String> listener) {
        InputDialog dialog = InputDialog.newInstance(title);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

	/**
	 * LinkInfoDialog is created without arguments, so its content is fixed and only the listener
	 * comes from the caller.
	 */
	public static void showRatingDialog(Activity activity, ConfirmDialog.ConfirmDialogListener listener) {
    	if (activity == null) {
    		return;
	    }

		LinkInfoDialog dialog = LinkInfoDialog.Companion.create();
		dialog.setListener(listener);
		showDialogFragment(activity, dialog);
	}

	/**
	 * Sends the general_error analytics event before showing the title and message. This also
	 * happens for every Context wrapper below that forwards here.
	 */
	public static void showGeneralErrorDialog(Activity activity) {
    	if (activity == null) {
    		return;
	    }

	    Analytics.trackGeneralError();
	    DialogUtils.showMessage(activity, activity.getString(2132017581),
                activity.getString(2132017580));
    }

    /**
     * There is no null guard here: activity.getString runs before showNonCancelableDialog's check,
     * so a null activity throws NullPointerException instead of being ignored.
     */
    public static void showResourceConfirmDialog(Activity activity, int titleId, int messageId, int positiveId, ConfirmDialogFragment.ConfirmDialogListener listener) {
        showNonCancelableDialog(activity,
                activity.getString(titleId),
                activity.getString(messageId),
                activity.getString(positiveId),
                listener);
    }

    /**
     * setCancelable(false) keeps back presses and outside taps from closing the dialog, so the
     * user has to press a button. The negative text is a fixed resource.
     */
    public static void showNonCancelableDialog(Activity activity, String title, String message, String positiveText, ConfirmDialogFragment.ConfirmDialogListener listener) {
        if (activity == null) {
            return;
        }

        ConfirmDialogFragment dialog = ConfirmDialogFragment.ConfirmDialogFactory.newInstance(title,
                message, positiveText, activity.getString(2132017737));
        dialog.setListener(listener);
        dialog.setCancelable(false);
        showDialogFragment(activity, dialog);
    }

    /**
     * Three-option OptionDialog with fixed resource ids; the chosen option reaches the listener.
     */
    public static void showFirstOptionDialog(Activity activity, OptionDialog.OptionDialogListener listener) {
        if (activity == null) {
            return;
        }

        OptionDialog dialog = OptionDialog.newThreeOptionInstance(2132018496,
                2132018495, 2132017815);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /**
     * Two-option OptionDialog; this and the list, negative and remove helpers below differ only in
     * the ids passed.
     */
    public static void showSecondOptionDialog(Activity activity, OptionDialog.OptionDialogListener listener) {
        if (activity == null) {
            return;
        }

        OptionDialog dialog = OptionDialog.newInstance(2132017418,
                2132017417);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /**
     * A null date also makes this a no-op, so callers must pass a starting date.
     */
    public static void showDatePickerDialog(Activity activity, Date date, DatePickerMode mode, boolean isRemoveEnabled, DatePickerDialog.DatePickerListener listener) {
        if (activity == null || date == null) {
            return;
        }

        DatePickerDialog dialog = DatePickerDialog.newInstance(date, mode, isRemoveEnabled);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /**
     * The activity is passed on as a Context, and showDeleteReasonsDialog repeats the null check
     * through activityOf.
     */
    public static void showSelectionDialog(Activity activity, Consumer<DeleteReasonsEnum> listener) {
        if (activity == null) {
            return;
        }

        showDeleteReasonsDialog(activity, listener);
    }

    /**
     * The cast requires an AppCompatActivity; any other activity throws ClassCastException, which
     * escapes because only IllegalStateException is caught. All dialogs of one class share one
     * tag, so a dialog of that class shown twice adds two fragments with the same tag.
     */
    private static void showDialogFragment(Activity activity, AppCompatDialogFragment dialog) {
        try {
            dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), dialog.getClass().getSimpleName());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

	/**
	 * Attaches to the host activity's fragment manager, not the fragment's child manager. The
	 * dialog therefore belongs to the activity, and callers must make sure getActivity() is not
	 * null.
	 */
	private static void showFragmentDialog(Fragment hostFragment, AppCompatDialogFragment dialog) {
    	try {
    		dialog.show(((AppCompatActivity) hostFragment.getActivity()).getSupportFragmentManager(), dialog.getClass().getSimpleName());
	    } catch (IllegalStateException e) {
    		e.printStackTrace();
    		FirebaseCrashlytics.getInstance().recordException(e);
	    }
	}

    public static void showListOptionDialog(Activity activity, OptionDialog.OptionDialogListener listener) {
        if (activity == null) {
            return;
        }

        OptionDialog dialog = OptionDialog.newInstance(2132017504,
                2132017503);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /**
     * Both ids are resolved on the activity and then shown as title and message through
     * showMessage.
     */
    public static void showErrorMessage(Activity activity, int titleId, int messageId) {
        if (activity == null) {
            return;
        }

        showMessage(activity, activity.getString(titleId), activity.getString(messageId));
    }

    public static void showMessage(Activity activity, String title, String message) {
        if (activity == null) {
            return;
        }

        showDialogFragment(activity, ConfirmDialog.newInstance(title, message));
    }

    /**
     * The button texts come before title and message here, in the same order
     * ConfirmDialog.newInstanceWithButtons takes them.
     */
    public static void showMessageWithActions(Activity activity, String positive, String negative, String title, String message) {
        if (activity == null) {
            return;
        }

        showDialogFragment(activity, ConfirmDialog.newInstanceWithButtons(positive, negative, title, message));
    }

    /**
     * Builds ExistingEmailDialogFragment from the given message, the same fragment showEmailError
     * builds from an email address.
     */
    public static void showProgress(Activity activity, String message) {
        if (activity == null) {
            return;
        }

        showDialogFragment(activity, ExistingEmailDialogFragment.ExistingEmailDialogFactory.newInstance(message));
    }

    public static void showNegativeOptionDialog(Activity activity, OptionDialog.OptionDialogListener listener) {
        if (activity == null) {
            return;
        }

        OptionDialog dialog = OptionDialog.newInstance(2132018209,
                2132018208);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    public static void showRemoveDialog(Activity activity, OptionDialog.OptionDialogListener listener) {
        if (activity == null) {
            return;
        }

        OptionDialog dialog = OptionDialog.newInstance(2132017726,
                2132017725);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /**
     * No null check. All seven values go unchanged, in the same order, to
     * SavedFilterNameDialog.newInstance, and the entered text returns through the listener.
     */
    public static void showRangeDialog(Activity activity, String title, String message, String second, int min, int max, int selected, int stepSize, callback.DialogDoneListener<String> listener) {
        SavedFilterNameDialog dialog = SavedFilterNameDialog.newInstance(title, message, second, min, max, selected, stepSize);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /**
     * Message-only dialog with a fixed resource; the four no-connection wrappers below all end
     * here.
     */
    public static void showErrorDialog(Activity activity) {
        if (activity == null) {
            return;
        }

        showDialogFragment(activity, ConfirmDialog.newMessageInstance(activity.getString(2132017809)));
    }

    /**
     * Ids are passed unresolved to the factory, which looks them up itself. The same id is passed
     * first and third.
     */
    public static void showYesNoDialog(Activity activity, ConfirmDialogFragment.ConfirmDialogListener listener) {
        if (activity == null) {
            return;
        }

        ConfirmDialogFragment dialog = ConfirmDialogFragment.ConfirmDialogFactory.newInstanceWithResIds(2132017534,
                2132017960,
                2132017534,
                2132017737);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /**
     * No listener is attached, so nothing is reported back.
     */
    public static void showEmptyDialog(Activity activity) {
        if (activity == null) {
            return;
        }

        showDialogFragment(activity, EmptyDialog.newInstance());
    }

    /**
     * No null check on the activity. The title is resolved on the activity, the boolean and
     * numeric id are passed unchanged, and both listeners are set in one call before showing.
     */
    public static void showChatOptionsDialog(Activity activity, ArrayList<ChatMessageOption> options, ChatOptionsDialog.ChatOptionListener optionListener, ChatOptionsDialog.ChatOptionSelectListener selectListener) {
        ChatOptionsDialog dialog = ChatOptionsDialog.newInstance(true, activity.getString(2132017803), options, 2131624242);
        dialog.setListeners(optionListener, selectListener);
        showDialogFragment(activity, dialog);
    }

	/**
	 * Returns unless the fragment is attached with an activity and context, which also keeps the
	 * cast in showFragmentDialog from seeing a null activity.
	 */
	public static void showChoiceListDialog(String[] list, Fragment hostFragment, ChoiceDialogFragment.ItemSelectedListener listener) {
    	if (hostFragment == null || hostFragment.getActivity() == null || hostFragment.getContext() == null) {
    		return;
	    }

    	ChoiceDialogFragment dialog = ChoiceDialogFragment.newInstance(hostFragment.getActivity().getString(2132017868), list);
    	dialog.setListener(listener);
    	showFragmentDialog(hostFragment, dialog);
	}

	/**
	 * ColoredConfirmDialog is created without arguments; only the listener comes from the caller.
	 * showSheetDialog below does the same with TwoButtonDialog.
	 */
	public static void showAlertDialog(Activity activity, ConfirmDialog.ConfirmDialogListener listener) {
    	if (activity == null) {
    		return;
	    }

		ColoredConfirmDialog dialog = ColoredConfirmDialog.Companion.create();
    	dialog.setListener(listener);
    	showDialogFragment(activity, dialog);
	}

	public static void showSheetDialog(Activity activity, ConfirmDialog.ConfirmDialogListener listener) {
	    if (activity == null) {
	        return;
        }

        TwoButtonDialog dialog = TwoButtonDialog.Companion.create();
	    dialog.setListener(listener);
	    showDialogFragment(activity, dialog);
    }


    // region Dialogs that the screens ask for by their own names

    private static Activity activityOf(Context context) {
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * The four connection helpers are interchangeable: each shows the same fixed message through
     * showErrorDialog.
     */
    public static void showNoConnection(Context context) {
        showErrorDialog(activityOf(context));
    }

    public static void showNoConnectionDialog(Context context) {
        showErrorDialog(activityOf(context));
    }

    public static void showNoInternetDialog(Context context) {
        showErrorDialog(activityOf(context));
    }

    public static void showOfflineDialog(Context context) {
        showErrorDialog(activityOf(context));
    }

    /**
     * These four go through showGeneralErrorDialog, so each one also sends a general_error
     * analytics event.
     */
    public static void showGenericError(Context context) {
        showGeneralErrorDialog(activityOf(context));
    }

    public static void showError(Context context) {
        showGeneralErrorDialog(activityOf(context));
    }

    public static void showImageError(Context context) {
        showGeneralErrorDialog(activityOf(context));
    }

    public static void showImageErrorDialog(Context context) {
        showGeneralErrorDialog(activityOf(context));
    }

    /**
     * With one int this calls the Context overload of showErrorMessage, not the (Activity, int,
     * int) one.
     */
    public static void showError(Context context, int messageId) {
        showErrorMessage(context, messageId);
    }

    /**
     * Shows only a message and no title, unlike showErrorMessage(Activity, int, int).
     */
    public static void showErrorMessage(Context context, int messageId) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }

        showDialogFragment(activity, ConfirmDialog.newMessageInstance(activity.getString(messageId)));
    }

    /**
     * activityOf may give null here, and showErrorMessage(Activity, int, int) then returns before
     * looking up either id.
     */
    public static void showMessage(Context context, int titleId, int messageId) {
        showErrorMessage(activityOf(context), titleId, messageId);
    }

    /** The email already has an account: offers to log in with it. */
    public static void showEmailError(Context context, String email) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }

        showDialogFragment(activity, ExistingEmailDialogFragment.ExistingEmailDialogFactory.newInstance(email));
    }

    /** The verification photos are sent; the action runs when the user closes the message. */
    public static void showSuccessDialog(Activity activity, Runnable onClose) {
        if (activity == null) {
            return;
        }

        ConfirmDialog dialog = ConfirmDialog.newMessageInstance(activity.getString(R.string.verification_done));
        // onClose is not null-checked, so a null Runnable throws only when the user confirms, not
        // when the dialog opens.
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                onClose.run();
            }
        });
        showDialogFragment(activity, dialog);
    }

    /** Asks for the location permission; the answer comes back to the screen under request code 34. */
    public static void showPermissionDialog(Activity activity) {
        if (activity == null) {
            return;
        }

        // Fine and coarse location are requested together. The result goes to the activity's
        // onRequestPermissionsResult, since no callback is registered here.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 34);
    }

    /**
     * The three ids are resolved on the activity and passed on as strings. The second, fixed text
     * comes from a resource inside showTextConfirmDialog.
     */
    public static void showConfirmDialog(Context context, int titleId, int messageId, int positiveId, ConfirmDialog.ConfirmDialogListener listener) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }

        // showTextConfirmDialog runs activityOf again, which returns the same activity.
        showTextConfirmDialog(activity, activity.getString(titleId), activity.getString(messageId), activity.getString(positiveId), listener);
    }

    public static void showTextConfirmDialog(Context context, String title, String message, String positive, ConfirmDialog.ConfirmDialogListener listener) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }

        ConfirmDialog dialog = ConfirmDialog.newInstance(title, message, positive, activity.getString(2132017737));
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /**
     * Which overload runs depends on the declared types at the call site. This Context overload
     * takes a ConfirmDialog listener, and the Activity overload below takes a
     * ConfirmDialogFragment one.
     */
    public static void showConfirmDialog(Context context, String title, String message, String positive, ConfirmDialog.ConfirmDialogListener listener) {
        showTextConfirmDialog(context, title, message, positive, listener);
    }

    /**
     * Same texts as showTextConfirmDialog but built as ConfirmDialogFragment. Unlike
     * showNonCancelableDialog, which uses the same listener type, it stays cancelable.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String positive, ConfirmDialogFragment.ConfirmDialogListener listener) {
        if (activity == null) {
            return;
        }

        ConfirmDialogFragment dialog = ConfirmDialogFragment.ConfirmDialogFactory.newInstance(title, message, positive, activity.getString(2132017737));
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /** The sign-out question of the account settings: confirm signs out, cancel stays. */
    public static void showConfirmDialog(Context context, ConfirmDialog.ConfirmDialogListener listener) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }

        // The sign-out string is used both as the title and as the confirm button text.
        ConfirmDialog dialog = ConfirmDialog.newInstance(activity.getString(R.string.edit_profile_section_sign_out),
                activity.getString(R.string.edit_profile_sign_out_message), activity.getString(R.string.edit_profile_section_sign_out),
                activity.getString(R.string.global_cancel));
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /** Why photos matter: confirm opens the photo guidelines, cancel goes on to the picker. */
    public static void showPhotoInfoDialog(Context context, ConfirmDialog.ConfirmDialogListener listener) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }

        ConfirmDialog dialog = ConfirmDialog.newInstance(activity.getString(R.string.photo_further_information),
                activity.getString(R.string.why_photo), activity.getString(R.string.title_photo_guidelines),
                activity.getString(R.string.global_ok));
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /**
     * showPhotoPolicyDialog, showPhotoTermsDialog and showConfirm(Context, listener) all show this
     * same photo information dialog.
     */
    public static void showPhotoPolicyDialog(Context context, ConfirmDialog.ConfirmDialogListener listener) {
        showPhotoInfoDialog(context, listener);
    }

    public static void showPhotoTermsDialog(Context context, ConfirmDialog.ConfirmDialogListener listener) {
        showPhotoInfoDialog(context, listener);
    }

    public static void showConfirm(Context context, ConfirmDialog.ConfirmDialogListener listener) {
        showPhotoInfoDialog(context, listener);
    }

    /** The profile verification question of showProfileVerificationDialog, answered by the listener. */
    public static void showVerificationDialog(Context context, ConfirmDialog.ConfirmDialogListener listener) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }

        // Same resource ids as showProfileVerificationDialog, but built as a ConfirmDialog, and
        // nothing happens on confirm unless the listener does it.
        ConfirmDialog dialog = ConfirmDialog.newInstance(activity.getString(2132018482), activity.getString(2132018483),
                activity.getString(2132018725), activity.getString(2132017815));
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    /** A blocked account gets out of the block by verifying its profile. */
    public static void showBehaviorBlockedDialog(Activity activity) {
        showProfileVerificationDialog(activity);
    }

    /**
     * Title and message are resolved on the activity and shown through showMessage, with no
     * callback to the caller.
     */
    public static void showVerificationPendingDialog(Activity activity) {
        if (activity == null) {
            return;
        }

        showMessage(activity, activity.getString(R.string.msg_photo_verification_title),
                activity.getString(R.string.edit_profile_section_verify_waiting));
    }

    /** Lists the reasons for deleting the account; the chosen one goes to the listener. */
    public static void showDeleteReasonsDialog(Context context, Consumer<DeleteReasonsEnum> listener) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }

        // A plain AlertDialog rather than a fragment. It bypasses showDialogFragment's exception
        // handling and is not kept by the fragment manager across configuration changes. The
        // tapped index is turned back into a reason by getReason, so toArray() order and that
        // lookup must agree.
        new AlertDialog.Builder(activity)
                .setTitle(2132017519)
                .setItems(DeleteReasonsEnum.toArray(), (dialog, which) -> listener.accept(DeleteReasonsEnum.getReason(which)))
                .show();
    }

    /**
     * Passes its arguments straight to showTwoButtonDialog.
     */
    public static void showPremiumDialog(Activity activity, ActionCallbacks.ChoiceDialogListener listener, String oneButton, String secondButton) {
        showTwoButtonDialog(activity, listener, oneButton, secondButton);
    }
    /** The secondary button marks all conversations read, the primary one only closes the dialog; back,
     * which ConfirmDialog reports as the secondary button, is off. */
    public static void showReadAllDialog(Context context, ConfirmDialog.ConfirmDialogListener listener) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }

        ConfirmDialog dialog = ConfirmDialog.newInstance(activity.getString(R.string.read_all_messages_title),
                activity.getString(R.string.read_all_messages_message), activity.getString(R.string.global_cancel),
                activity.getString(R.string.read_all_messages_action));
        dialog.setListener(listener);
        dialog.setCancelable(false);
        showDialogFragment(activity, dialog);
    }

    /**
     * The only helper that gives InputDialog a preset text. The three public input helpers below
     * differ only in the title resource they pass.
     */
    private static void showTextInput(Activity activity, int titleId, String text, DialogDoneListener<String> listener) {
        if (activity == null) {
            return;
        }

        InputDialog dialog = InputDialog.newInstance(activity.getString(titleId), text);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    public static void showAboutInput(Activity activity, String about, DialogDoneListener<String> listener) {
        showTextInput(activity, R.string.dialog_about_title, about, listener);
    }

    public static void showUsernameInput(Activity activity, String username, DialogDoneListener<String> listener) {
        showTextInput(activity, R.string.dialog_username_title, username, listener);
    }

    public static void showSexualHealthStrategyInput(Activity activity, String strategy, DialogDoneListener<String> listener) {
        showTextInput(activity, R.string.dialog_sexual_health_strategy_title, strategy, listener);
    }

    /** A birthday picker; LEGAL_AGE lets no date be picked that is younger than its minimum age. */
    public static void showDatePicker(Activity activity, Date date, DatePickerLimit limit, boolean isRemoveEnabled, Consumer<Date> listener) {
        if (activity == null) {
            return;
        }

        // maxDate is now minus the limit's minimum age in years. With a minimum age of 18, anyone
        // born after today's date eighteen years ago cannot be picked. A null limit throws here,
        // and unlike showDatePickerDialog a null date is passed on as is.
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, -limit.getMinimumAge());
        DatePickerDialogFragment dialog = DatePickerDialogFragment.newInstance(activity.getString(R.string.global_birthday),
                date, null, maxDate, isRemoveEnabled);
        // The method reference adapts the Consumer to the fragment's own listener type, and the
        // picked Date is forwarded unchanged.
        dialog.setDateSelectedListener(listener::accept);
        showDialogFragment(activity, dialog);
    }

    /** The premium popup with the given reason; its other button always reads "Not now". */
    public static void showUpgradeDialog(Activity activity, ActionCallbacks.ChoiceDialogListener listener, String message, String negative) {
        // activity.getString runs before showTwoButtonDialog's null check. The premium title goes
        // in first and message second as the two button texts.
        showTwoButtonDialog(activity, listener, activity.getString(R.string.global_premium), message);
    }

    /**
     * The activity is passed as a Context, so this resolves to showConfirmDialog(Context, int,
     * int, int, listener). showConfirm below forwards to the same overload.
     */
    public static void showDeleteDialog(Activity activity, int titleId, int messageId, int positiveId, ConfirmDialog.ConfirmDialogListener listener) {
        showConfirmDialog(activity, titleId, messageId, positiveId, listener);
    }

    public static void showConfirm(Context context, int titleId, int messageId, int positiveId, ConfirmDialog.ConfirmDialogListener listener) {
        showConfirmDialog(context, titleId, messageId, positiveId, listener);
    }
    // endregion

}
