/*
 * Abstract binding that exposes the twelve keypad views: ten digit keys, a fingerprint image and a
 * backspace image, all public and final so callers attach their own listeners. inflate builds the
 * binding through the data binding library from the layout's resource id, so the returned object
 * is the subclass that layout maps to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

/** The passcode keypad (layout layout_keypad_view). */
public abstract class KeypadBinding extends ViewDataBinding {
    @NonNull
    public final TextView key1;
    @NonNull
    public final TextView key2;
    @NonNull
    public final TextView key3;
    @NonNull
    public final TextView key4;
    @NonNull
    public final TextView key5;
    @NonNull
    public final TextView key6;
    @NonNull
    public final TextView key7;
    @NonNull
    public final TextView key8;
    @NonNull
    public final TextView key9;
    @NonNull
    public final ImageView fingerprint;
    @NonNull
    public final TextView key0;
    @NonNull
    public final ImageView backspace;

    /**
     * The arguments follow the keypad grid: 1 to 9, then fingerprint, 0 and backspace. A subclass
     * must pass its views in this order.
     */
    protected KeypadBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView key1, TextView key2, TextView key3, TextView key4, TextView key5, TextView key6, TextView key7, TextView key8, TextView key9, ImageView fingerprint, TextView key0, ImageView backspace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.fingerprint = fingerprint;
        this.key0 = key0;
        this.backspace = backspace;
    }

    @NonNull
    public static KeypadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot false, the view takes root's
        // layout params but is not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_keypad_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
