/*
 * Abstract binding base for a form screen with a search input, title, subtitle, button and
 * toolbar, plus an ExistingEmailViewModel variable; subclasses hand these views to the constructor
 * and implement the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import auth.email.ExistingEmailViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class SearchFormBinding extends androidx.databinding.ViewDataBinding {

    protected ExistingEmailViewModel viewModel;
    // views
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Only stores the five views in the given order; _localFieldCount is passed on to
     * ViewDataBinding as the number of observed slots the subclass uses.
     */
    protected SearchFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText searchInput
        , AppCompatTextView title
        , MaterialButton button
        , AppCompatTextView subtitle
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.title = title;
        this.button = button;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
    }
}
