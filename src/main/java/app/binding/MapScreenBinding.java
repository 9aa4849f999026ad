/*
 * Declares the abstract binding for a map screen. It holds the locate button, an included toolbar
 * binding, the map view and an action button. A MapViewModel field is kept for subclasses, and
 * this class defines no setter for it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import android.widget.ImageButton;

import map.MapViewModel;

public abstract class MapScreenBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageButton locateButton;

  /**
   * An included layout, so its views are reached through its own binding.
   */
  @NonNull
  public final app.binding.ToolbarBinding toolbar;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageButton actionButton;

  protected MapViewModel mapViewModel;

  /**
   * The references are stored as given, and the local field count goes to ViewDataBinding.
   */
  protected MapScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton locateButton, app.binding.ToolbarBinding toolbar, MapView mapView,
      ImageButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locateButton = locateButton;
    this.toolbar = toolbar;
    this.mapView = mapView;
    this.actionButton = actionButton;
  }
}
