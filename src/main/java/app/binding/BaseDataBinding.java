/*
 * Holds the views of the passcode screen for concrete subclasses: four panels each paired with a
 * digit dot layout, the included header binding, the keypad, title, icon, a snack bar progress bar
 * and a divider. mViewModel holds an AppLockViewModel declared here so subclasses share one field.
 * The constructor only assigns what it is given, by parameter position, so subclasses must pass
 * views in exactly this order.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import applock.AppLockViewModel;
import com.selvevan.grizzly.applock.views.KeypadView;
import com.selvevan.grizzly.view.SnackBarProgressBar;

/** The passcode entry screen; the screens call its title messageText. */
public abstract class BaseDataBinding extends ViewDataBinding {
    @NonNull
    public final View panelOne;
    @NonNull
    public final LinearLayout firstDigitDot;
    @NonNull
    public final View panelFour;
    @NonNull
    public final LinearLayout fourthDigitDot;
    @NonNull
    public final IncludedHeaderBinding header;
    @NonNull
    public final KeypadView keypad;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final View panelTwo;
    @NonNull
    public final LinearLayout secondDigitDot;
    @NonNull
    public final SnackBarProgressBar snackBarProgressBar;
    @NonNull
    public final LinearLayout sectionDivider;
    @NonNull
    public final View panelThree;
    @NonNull
    public final LinearLayout thirdDigitDot;
    /**
     * This field has no constructor parameter of its own; it is given the same TextView as
     * titleText.
     */
    @NonNull
    public final TextView messageText;

    /**
     * Declared here for subclasses; this class never reads it.
     */
    protected AppLockViewModel mViewModel;

    protected BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount, View panelOne, LinearLayout firstDigitDot, View panelFour, LinearLayout fourthDigitDot, IncludedHeaderBinding header, KeypadView keypad, TextView titleText, AppCompatImageView iconImage, View panelTwo, LinearLayout secondDigitDot, SnackBarProgressBar snackBarProgressBar, LinearLayout sectionDivider, View panelThree, LinearLayout thirdDigitDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.panelOne = panelOne;
        this.firstDigitDot = firstDigitDot;
        this.panelFour = panelFour;
        this.fourthDigitDot = fourthDigitDot;
        this.header = header;
        this.keypad = keypad;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.panelTwo = panelTwo;
        this.secondDigitDot = secondDigitDot;
        this.snackBarProgressBar = snackBarProgressBar;
        this.sectionDivider = sectionDivider;
        this.panelThree = panelThree;
        this.thirdDigitDot = thirdDigitDot;
        // Any text set through messageText therefore shows in the title view.
        this.messageText = titleText;
    }
}
