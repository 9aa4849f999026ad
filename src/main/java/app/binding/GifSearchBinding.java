/*
 * Declares the abstract binding for a GIF search screen. It holds the search text field, the GIPHY
 * grid view and the search icon. A GifViewModel is stored for subclasses to bind through
 * setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.giphy.sdk.ui.views.GiphyGridView;

import app.chat.gallery.GifViewModel;

public abstract class GifSearchBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final GiphyGridView gifGrid;

  @NonNull
  public final AppCompatImageView searchIcon;

  /**
   * Subclasses set this in setViewModel; this class never reads it.
   */
  protected GifViewModel viewModel;

  /**
   * The view arguments are stored as given; the local field count goes to ViewDataBinding.
   */
  protected GifSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText searchInput, GiphyGridView gifGrid, AppCompatImageView searchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.gifGrid = gifGrid;
    this.searchIcon = searchIcon;
  }

  public abstract void setViewModel(app.chat.gallery.GifViewModel viewModel);
}
