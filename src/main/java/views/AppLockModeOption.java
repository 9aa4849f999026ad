/*
 * Inflates the shared checkbox row into this frame and passes the checked state and text straight
 * to its CheckedTextView. The title given to setExtendTitle is kept so that a later description
 * can be joined under it. Call setExtendTitle before setExtendDescription, or the description
 * becomes the whole text.
 */
package views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.selvevan.grizzly.R;

import app.binding.BaseProfileStatCheckboxViewBinding;

/**
 * One checkable row of a bottom-sheet option list (the auto-lock times, the profile stat values):
 * a CheckedTextView over a divider. A row may carry a title with a description under it.
 */
public class AppLockModeOption extends FrameLayout {
    public final BaseProfileStatCheckboxViewBinding binding;
    private CharSequence extendTitle;

    public AppLockModeOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The last argument, true, attaches the inflated row to this frame, and binding then
        // reaches its checkedTextView directly.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.profile_stat_checkbox_view, this, true);
    }

    public boolean isChecked() {
        return binding.checkedTextView.isChecked();
    }

    public void setChecked(boolean checked) {
        binding.checkedTextView.setChecked(checked);
    }

    public CharSequence getText() {
        return binding.checkedTextView.getText();
    }

    public void setText(CharSequence text) {
        binding.checkedTextView.setText(text);
    }

    public void setExtendTitle(CharSequence title) {
        extendTitle = title;
        setText(title);
    }

    /** Shown on a second line under the title, so the row grows to fit both. */
    public void setExtendDescription(CharSequence description) {
        binding.checkedTextView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // For example, title "5 min" and description "after locking" give "5 min\nafter locking".
        // Without a title, the description alone is shown.
        setText(extendTitle == null ? description : extendTitle + "\n" + description);
    }
}
