/*
 * Base binding for a filter screen layout that exposes the cancel, apply and reset buttons, a chip
 * group and four range seek bars as final fields, with a FilterViewModel slot for the concrete
 * subclass to fill. The constructor only stores the views it is given, so a subclass must pass
 * them in exactly this parameter order.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.view.RangeSeekBar;

import app.filter.FilterViewModel;

public abstract class FilterFragmentBinding extends ViewDataBinding {
  
  @NonNull
  public final MaterialButton cancelButton;
  
  @NonNull
  public final MaterialButton applyButton;
  
  @NonNull
  public final FilterChipGroup chipGroup;
  
  @NonNull
  public final RangeSeekBar ageRange;
  
  @NonNull
  public final RangeSeekBar heightRange;
  
  @NonNull
  public final RangeSeekBar weightRange;
  
  @NonNull
  public final RangeSeekBar distanceRange;
  
  @NonNull
  public final AppCompatButton resetButton;
  
  /**
   * Starts null and is protected, so a subclass can store the bound model here.
   */
  protected FilterViewModel viewModel;
  
  protected FilterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, MaterialButton applyButton, FilterChipGroup chipGroup,
      RangeSeekBar ageRange, RangeSeekBar heightRange, RangeSeekBar weightRange,
      RangeSeekBar distanceRange, AppCompatButton resetButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.applyButton = applyButton;
    this.chipGroup = chipGroup;
    this.ageRange = ageRange;
    this.heightRange = heightRange;
    this.weightRange = weightRange;
    this.distanceRange = distanceRange;
    this.resetButton = resetButton;
  }
}
