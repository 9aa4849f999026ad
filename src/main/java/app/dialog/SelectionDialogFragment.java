/*
 * Bases multi-select bottom sheets on BaseBottomSheetDialog, holding the listener the subclass
 * reports to and reading two arguments. getInitialItems gives the earlier selection, and
 * isUserEditor tells whether the sheet runs in the profile editor. Outside the editor, a cancel by
 * back or swiping away calls submitResult, so closing counts as accepting.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import base.BaseBottomSheetDialog;
import callback.DialogDoneListener;

/**
 * A bottom sheet where the user ticks some values of T; the ones ticked before come in the
 * arguments under ArgumentKeys.selectedItemsKey. In the profile editor (ArgumentKeys.isUserEditorKey)
 * the sheet has a submit button; elsewhere closing the sheet submits the selection. The subclass
 * builds the content in setupDialog and reports the selection to the listener in submitResult.
 */
public abstract class SelectionDialogFragment<T> extends BaseBottomSheetDialog {
    private DialogDoneListener<List<T>> doneListener;

    public abstract void submitResult();

    public void setListener(DialogDoneListener<List<T>> listener) {
        this.doneListener = listener;
    }

    public DialogDoneListener<List<T>> getDoneListener() {
        return doneListener;
    }

    /** The sheet opens at the full screen height. */
    public int getPeekHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public boolean isUserEditor() {
        Bundle args = getArguments();
        // With no arguments, or without the key, the sheet counts as outside the editor.
        return args != null && args.getBoolean(ArgumentKeys.INSTANCE.isUserEditorKey());
    }

    @SuppressWarnings("unchecked")
    public List<T> getInitialItems() {
        Bundle args = getArguments();
        // The stored list is cast without a check; missing arguments or a missing key give null.
        return args != null ? (ArrayList<T>) args.getSerializable(ArgumentKeys.INSTANCE.getSelectedItemsKey()) : null;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (!isUserEditor()) {
            submitResult();
        }
    }
}
