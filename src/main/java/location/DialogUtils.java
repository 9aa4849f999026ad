package location;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.activity.ProfileVerificationActivity;
import com.selvevan.grizzly.entity.ChatMessageOption;

import java.util.ArrayList;
import java.util.Date;

import app.dialog.ActionCallbacks;
import app.dialog.ChatOptionsDialog;
import app.dialog.ChoiceDialogFragment;
import app.dialog.ColoredConfirmDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialogFragment;
import app.dialog.DatePickerDialog;
import app.dialog.DatePickerMode;
import app.dialog.EditTextDialog;
import app.dialog.EmptyDialog;
import app.dialog.ExistingEmailDialogFragment;
import app.dialog.InputDialog;
import app.dialog.LinkInfoDialog;
import app.dialog.OptionDialog;
import app.dialog.ResourceMessageDialog;
import app.dialog.SavedFilterNameDialog;
import app.dialog.SelectionDialog;
import app.dialog.TextInputDialog;
import app.dialog.TwoButtonDialog;
import fragment.HostFragment;

public class DialogUtils {

    public static void showProfileVerificationDialog(Activity activity) {
        if (activity == null) {
            return;
        }

        ConfirmDialogFragment dialog = ConfirmDialogFragment.Companion.newInstance(GrizzlyApplication.getContext().getString(2132018482),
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

    public static void showInfoDialog(Activity activity) {
        if (activity == null) {
            return;
        }

        ConfirmDialogFragment dialog = ConfirmDialogFragment.Companion.newInstance(GrizzlyApplication.getContext().getString(2132018486),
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

    public static void showConfirmDialog(Activity activity, ConfirmDialogFragment.ConfirmDialogListener listener) {
        if (activity == null) {
            return;
        }

        ConfirmDialogFragment dialog = ConfirmDialogFragment.Companion.newInstance(GrizzlyApplication.getContext().getString(2132017519),
                GrizzlyApplication.getContext().getString(2132017518),
                GrizzlyApplication.getContext().getString(2132017737),
                GrizzlyApplication.getContext().getString(2132017815));
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    public static void showInputDialog(Activity activity, String title, callback.DialogDoneListener<String> listener) {
        InputDialog dialog = InputDialog.newInstance(title);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    public static void showStatusDialog(Activity activity, int messageId) {
    	if (activity == null) {
    		return;
	    }

	    showDialogFragment(activity, ResourceMessageDialog.newInstance(messageId));
    }

	public static void showTextPickerDialog(Activity activity, String title, callback.DialogDoneListener<String> listener) {
		TextInputDialog dialog = TextInputDialog.newInstance(title);
		dialog.setListener(listener);
		showDialogFragment(activity, dialog);
	}

	public static void showTwoButtonDialog(Activity activity, ActionCallbacks.ChoiceDialogListener listener, String oneButton, String secondButton) {
		if (activity == null) {
    		return;
	    }

		ActionCallbacks dialog = ActionCallbacks.newInstance(oneButton, secondButton);
		dialog.setListener(listener);
		showDialogFragment(activity, dialog);
	}

    public static void showEditTextDialog(Activity activity, String title, callback.DialogDoneListener<String> listener) {
        EditTextDialog dialog = EditTextDialog.newInstance(title);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

	public static void showRatingDialog(Activity activity, ConfirmDialog.ConfirmDialogListener listener) {
    	if (activity == null) {
    		return;
	    }

		LinkInfoDialog dialog = LinkInfoDialog.Companion.newInstance();
		dialog.setListener(listener);
		showDialogFragment(activity, dialog);
	}

	public static void showGeneralErrorDialog(Activity activity) {
    	if (activity == null) {
    		return;
	    }

	    Analytics.trackGeneralError();
	    DialogUtils.showMessage(activity, activity.getString(2132017581),
                activity.getString(2132017580));
    }

    public static void showResourceConfirmDialog(Activity activity, int titleId, int messageId, int positiveId, ConfirmDialogFragment.ConfirmDialogListener listener) {
        showNonCancelableDialog(activity,
                activity.getString(titleId),
                activity.getString(messageId),
                activity.getString(positiveId),
                listener);
    }

    public static void showNonCancelableDialog(Activity activity, String title, String message, String positiveText, ConfirmDialogFragment.ConfirmDialogListener listener) {
        if (activity == null) {
            return;
        }

        ConfirmDialogFragment dialog = ConfirmDialogFragment.Companion.newInstance(title,
                message, positiveText, activity.getString(2132017737));
        dialog.setListener(listener);
        dialog.setCancelable(false);
        showDialogFragment(activity, dialog);
    }

    public static void showFirstOptionDialog(Activity activity, OptionDialog.OptionDialogListener listener) {
        if (activity == null) {
            return;
        }

        OptionDialog dialog = OptionDialog.newThreeOptionInstance(2132018496,
                2132018495, 2132017815);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    public static void showSecondOptionDialog(Activity activity, OptionDialog.OptionDialogListener listener) {
        if (activity == null) {
            return;
        }

        OptionDialog dialog = OptionDialog.newInstance(2132017418,
                2132017417);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    public static void showDatePickerDialog(Activity activity, Date date, DatePickerMode mode, boolean isRemoveEnabled, DatePickerDialog.DatePickerListener listener) {
        if (activity == null || date == null) {
            return;
        }

        DatePickerDialog dialog = DatePickerDialog.newInstance(date, mode, isRemoveEnabled);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    public static void showSelectionDialog(Activity activity, SelectionDialog.SelectionListener listener) {
        if (activity == null) {
            return;
        }

        SelectionDialog dialog = SelectionDialog.newInstance();
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    private static void showDialogFragment(Activity activity, AppCompatDialogFragment dialog) {
        try {
            dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), dialog.getClass().getSimpleName());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

	private static void showFragmentDialog(HostFragment hostFragment, AppCompatDialogFragment dialog) {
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

    public static void showMessageWithActions(Activity activity, String positive, String negative, String title, String message) {
        if (activity == null) {
            return;
        }

        showDialogFragment(activity, ConfirmDialog.newInstanceWithButtons(positive, negative, title, message));
    }

    public static void showProgress(Activity activity, String message) {
        if (activity == null) {
            return;
        }

        showDialogFragment(activity, ExistingEmailDialogFragment.Companion.newInstance(message));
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

    public static void showRangeDialog(Activity activity, String title, String message, String second, int min, int max, int selected, int stepSize, callback.DialogDoneListener<String> listener) {
        SavedFilterNameDialog dialog = SavedFilterNameDialog.newInstance(title, message, second, min, max, selected, stepSize);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    public static void showErrorDialog(Activity activity) {
        if (activity == null) {
            return;
        }

        showDialogFragment(activity, ConfirmDialog.newMessageInstance(activity.getString(2132017809)));
    }

    public static void showYesNoDialog(Activity activity, ConfirmDialogFragment.ConfirmDialogListener listener) {
        if (activity == null) {
            return;
        }

        ConfirmDialogFragment dialog = ConfirmDialogFragment.Companion.newResourceInstance(2132017534,
                2132017960,
                2132017534,
                2132017737);
        dialog.setListener(listener);
        showDialogFragment(activity, dialog);
    }

    public static void showEmptyDialog(Activity activity) {
        if (activity == null) {
            return;
        }

        showDialogFragment(activity, EmptyDialog.newInstance());
    }

    public static void showChatOptionsDialog(Activity activity, ArrayList<ChatMessageOption> options, ChatOptionsDialog.ChatOptionListener optionListener, ChatOptionsDialog.ChatOptionSelectListener selectListener) {
        ChatOptionsDialog dialog = ChatOptionsDialog.newInstance(true, activity.getString(2132017803), options, 2131624242);
        dialog.setListeners(optionListener, selectListener);
        showDialogFragment(activity, dialog);
    }

	public static void showChoiceListDialog(String[] list, HostFragment hostFragment, ChoiceDialogFragment.ItemSelectedListener listener) {
    	if (hostFragment == null || hostFragment.getActivity() == null || hostFragment.getContext() == null) {
    		return;
	    }

    	ChoiceDialogFragment dialog = ChoiceDialogFragment.newInstance(hostFragment.getActivity().getString(2132017868), list);
    	dialog.setListener(listener);
    	showFragmentDialog(hostFragment, dialog);
	}

	public static void showAlertDialog(Activity activity, ConfirmDialog.ConfirmDialogListener listener) {
    	if (activity == null) {
    		return;
	    }

		ColoredConfirmDialog dialog = ColoredConfirmDialog.Companion.newInstance();
    	dialog.setListener(listener);
    	showDialogFragment(activity, dialog);
	}

	public static void showSheetDialog(Activity activity, ConfirmDialog.ConfirmDialogListener listener) {
	    if (activity == null) {
	        return;
        }

        TwoButtonDialog dialog = TwoButtonDialog.Companion.newInstance();
	    dialog.setListener(listener);
	    showDialogFragment(activity, dialog);
    }

}
