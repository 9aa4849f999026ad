/*
 * Base binding for a list layout that exposes a container, a RecyclerView and a SwipeRefreshLayout
 * as final fields and holds a ListPresenter instead of a view model. A concrete subclass passes
 * the views in constructor order and fills presenter.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import presenter.ListPresenter;

public abstract class PresenterListBinding extends ViewDataBinding {
  
  @NonNull
  public final LinearLayout container;
  
  @NonNull
  public final RecyclerView recyclerView;
  
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  
  /**
   * Starts null and is protected, so the subclass can store the presenter here.
   */
  protected ListPresenter presenter;
  
  protected PresenterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
