/*
 * Declares the abstract binding for a paged gallery screen. It holds an included toolbar binding,
 * a ViewPager and an InstagramGalleryViewModel field for subclasses.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.screens.InstagramGalleryViewModel;

public abstract class PagerScreenBinding extends ViewDataBinding {

  @NonNull
  public final app.binding.ToolbarBinding toolbar;

  @NonNull
  public final ViewPager pager;

  protected InstagramGalleryViewModel viewModel;

  /**
   * Stores the toolbar and pager references as given.
   */
  protected PagerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      app.binding.ToolbarBinding toolbar, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.pager = pager;
  }

}
