/*
 * Base binding for a height picker layout that exposes its buttons, number pickers, icons, labels
 * and containers as final fields and inflates the layout through the data-binding library. The
 * constructor stores each view once under a positional name and again under a unit-specific alias,
 * so both names reach the same view objects. Callers get an instance from the static inflate
 * methods, which return the binding the library creates for this layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.shawnlin.numberpicker.NumberPicker;

public abstract class HeightPickerBinding extends ViewDataBinding {
  
  @NonNull
  public final MaterialButton minusButton;
  
  @NonNull
  public final MaterialButton plusButton;
  
  @NonNull
  public final NumberPicker firstPicker;
  
  @NonNull
  public final AppCompatImageView firstIcon;
  
  @NonNull
  public final TextView firstLabel;
  
  @NonNull
  public final NumberPicker secondPicker;
  
  @NonNull
  public final LinearLayout secondContainer;
  
  @NonNull
  public final AppCompatImageView secondIcon;
  
  @NonNull
  public final TextView secondLabel;
  
  @NonNull
  public final ConstraintLayout secondRoot;
  
  @NonNull
  public final NumberPicker thirdPicker;
  
  @NonNull
  public final TextView thirdLabel;
  
  @NonNull
  public final MaterialButton thirdButton;
  
  @NonNull
  public final LinearLayout thirdContainer;
  
  @NonNull
  public final LinearLayout fourthContainer;
  
  @NonNull
  public final ConstraintLayout fourthRoot;

  /**
   * Aliases of firstPicker, secondPicker and thirdPicker, assigned in the constructor; they are
   * not separate views.
   */
  @NonNull
  public final NumberPicker cmHeightPicker, ftHeightPicker, inHeightPicker;

  /**
   * Aliases of firstIcon and secondIcon.
   */
  @NonNull
  public final AppCompatImageView cmSelectedImg, ftSelectedImg;

  /**
   * Aliases of secondContainer, thirdContainer and fourthContainer.
   */
  @NonNull
  public final LinearLayout ftInHeightPicker, unitCm, unitFt;
  
  protected HeightPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton minusButton, MaterialButton plusButton, NumberPicker firstPicker,
      AppCompatImageView firstIcon, TextView firstLabel, NumberPicker secondPicker,
      LinearLayout secondContainer, AppCompatImageView secondIcon, TextView secondLabel,
      ConstraintLayout secondRoot, NumberPicker thirdPicker, TextView thirdLabel,
      MaterialButton thirdButton, LinearLayout thirdContainer, LinearLayout fourthContainer,
      ConstraintLayout fourthRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.firstPicker = firstPicker;
    this.firstIcon = firstIcon;
    this.firstLabel = firstLabel;
    this.secondPicker = secondPicker;
    this.secondContainer = secondContainer;
    this.secondIcon = secondIcon;
    this.secondLabel = secondLabel;
    this.secondRoot = secondRoot;
    this.thirdPicker = thirdPicker;
    this.thirdLabel = thirdLabel;
    this.thirdButton = thirdButton;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.fourthRoot = fourthRoot;
    // The aliases are final and set from the same arguments, so they cannot drift from the
    // positional fields. Reordering the constructor parameters changes what both names point to.
    this.cmHeightPicker = firstPicker;
    this.ftHeightPicker = secondPicker;
    this.inHeightPicker = thirdPicker;
    this.cmSelectedImg = firstIcon;
    this.ftSelectedImg = secondIcon;
    this.ftInHeightPicker = secondContainer;
    this.unitCm = thirdContainer;
    this.unitFt = fourthContainer;
  }
  
  @NonNull
  public static HeightPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static HeightPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // Inflates the layout by its resource id and casts the result. root and attachToRoot work as
    // in LayoutInflater.inflate, and the cast fails if this layout's binding does not extend
    // HeightPickerBinding.
    return (HeightPickerBinding)ViewDataBinding.inflateInternal(inflater, 2131624051, root, attachToRoot, bindingComponent);
  }
}
