/*
 * Base binding for the change-passcode layout, keeping the four digit cards with their dot rows,
 * the included header binding, the keypad and the title as public final fields for screens and
 * subclasses to use.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.applock.views.KeypadView;
import com.selvevan.grizzly.view.SnackBarProgressBar;
import passcode.ChangePasscodeViewModel;

/** The change-passcode screen; the submit bar has no binding slot, so it is found by id. */
public abstract class ActivityChangePasscodeBindingBase extends ViewDataBinding {
    @NonNull
    public final View cardOne;
    @NonNull
    public final LinearLayout firstDigitDot;
    @NonNull
    public final View cardFour;
    @NonNull
    public final LinearLayout fourthDigitDot;
    @NonNull
    public final IncludedHeaderBinding header;
    @NonNull
    public final KeypadView pinLockView;
    @NonNull
    public final TextView passcodeTitle;
    @NonNull
    public final View cardTwo;
    @NonNull
    public final LinearLayout secondDigitDot;
    @NonNull
    public final View cardThree;
    @NonNull
    public final LinearLayout thirdDigitDot;
    @NonNull
    public final SnackBarProgressBar buttonSubmit;

    /**
     * Left unset here; subclasses assign it.
     */
    protected ChangePasscodeViewModel viewModel;

    /**
     * The views are not in digit order (card one, card four, header, keypad, title, then cards two
     * and three, each card followed by its dot row), so a subclass must pass them in exactly this
     * parameter order.
     */
    protected ActivityChangePasscodeBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View cardOne, LinearLayout firstDigitDot, View cardFour, LinearLayout fourthDigitDot, IncludedHeaderBinding header, KeypadView pinLockView, TextView passcodeTitle, View cardTwo, LinearLayout secondDigitDot, View cardThree, LinearLayout thirdDigitDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardOne = cardOne;
        this.firstDigitDot = firstDigitDot;
        this.cardFour = cardFour;
        this.fourthDigitDot = fourthDigitDot;
        this.header = header;
        this.pinLockView = pinLockView;
        this.passcodeTitle = passcodeTitle;
        this.cardTwo = cardTwo;
        this.secondDigitDot = secondDigitDot;
        this.cardThree = cardThree;
        this.thirdDigitDot = thirdDigitDot;
        // findViewById searches the whole root hierarchy, so the bar can sit at any depth of this
        // layout.
        this.buttonSubmit = _root.findViewById(R.id.snackbar_progress_bar);
    }
}
