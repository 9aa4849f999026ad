/*
 * Base binding for a layout with a single FragmentContainerView. It keeps the container and holds
 * a protected ResidenceFilterFragment reference for a concrete subclass to store.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.screens.ResidenceFilterFragment;

public abstract class ResidenceFilterBinding extends ViewDataBinding {
  
  @NonNull
  public final FragmentContainerView fragmentContainer;
  
  protected ResidenceFilterFragment viewModel;
  
  protected ResidenceFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }
}
