/*
 * Base for a data-binding class that exposes the two buttons, their container and the seek bar of
 * an age-range layout as final fields, and holds the AgeRangeFilter bound to the layout. A
 * concrete subclass supplies the views in constructor order and fills viewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.RangeSeekBar;

import app.screens.AgeRangeFilter;

public abstract class AgeRangeFilterBinding extends ViewDataBinding {
  
  @NonNull
  public final Button firstButton;
  
  @NonNull
  public final Button secondButton;
  
  @NonNull
  public final LinearLayout buttonContainer;
  
  @NonNull
  public final RangeSeekBar ageSeekBar;
  
  /**
   * Starts null and is protected, so the concrete subclass can store the bound model here.
   */
  protected AgeRangeFilter viewModel;
  
  protected AgeRangeFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, LinearLayout buttonContainer,
      RangeSeekBar ageSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.buttonContainer = buttonContainer;
    this.ageSeekBar = ageSeekBar;
  }
}
