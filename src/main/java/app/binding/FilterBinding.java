/*
 * Declares the abstract data binding for a filter screen. It exposes three checkable options,
 * their container and four labels as final view references. It holds a TypeSelector view model
 * that subclasses must bind through setViewModel. Static helpers attach the binding to a view that
 * already exists.
 */
package app.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.screens.TypeSelector;

/**
 * Subclasses implement setViewModel and write the view model into the views; this base class only
 * keeps the view references and the model reference.
 */
public abstract class FilterBinding extends ViewDataBinding {

  @NonNull
  public final CheckedTextView firstOption;

  @NonNull
  public final CheckedTextView secondOption;

  @NonNull
  public final CheckedTextView thirdOption;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  /**
   * Holds the model most recently given to setViewModel and is returned as-is by getViewModel. It
   * stays null until a subclass assigns it.
   */
  protected TypeSelector viewModel;

  /**
   * The local field count goes to ViewDataBinding and sizes its table of observable registrations;
   * the view arguments are stored unchanged.
   */
  protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView firstOption, CheckedTextView secondOption, CheckedTextView thirdOption,
      LinearLayout optionsLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
      TextView fourthLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.optionsLayout = optionsLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  /**
   * Binds the given existing root view using the default binding component. No layout is created
   * here; the root must already have been inflated from the matching layout.
   */
  public static FilterBinding inflate(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterBinding bind(@NonNull View root, Object component) {
    // ViewDataBinding.bind looks up the binding class for the fixed layout id and the root view;
    // the cast fails if that layout maps to another binding type.
    return (FilterBinding) ViewDataBinding.bind(component, root, 2131624117);
  }

  public TypeSelector getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(TypeSelector viewModel);
}
