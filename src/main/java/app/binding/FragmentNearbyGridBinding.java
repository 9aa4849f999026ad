/*
 * Keeps the nearby grid screen's views in step with a NearbyGridFragment view model through the
 * data binding lifecycle. Each observable the model exposes is registered in one of ten local
 * slots. A change in a slot only ORs one bit into mDirtyFlags and schedules a rebind.
 * executeBindings later takes those bits and refreshes only the views whose mask overlaps them.
 * Clicks and pull-to-refresh return through onClickCallback and onRefreshCallback, which forward
 * to the current model. Two small handler classes carry the model's loadMore and
 * showPremiumPopupIfNeeded into the grid's scroll setup.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.adapter.GridAdapter;
import com.selvevan.grizzly.view.StatefulLayout;

import app.binding2.BindingAdapters;
import app.model.GridItem;
import app.screens.NearbyGridFragment;
import callback.ClickHandler;
import callback.RefreshListener;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import callbacks.ActionCallback;
import callbacks.RetryCallback;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class FragmentNearbyGridBinding extends NearbyFragmentBinding
    implements ClickHandler.ClickListener, RefreshListener.RefreshHandler {

  /**
   * Null because this layout has no included layouts to bind.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps views that have an id but no binding expression to their index in the array built by
   * mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final AppCompatImageView mboundView1;

  @NonNull
  private final StatefulLayout mboundView3;

  @NonNull
  private final RecyclerView mboundView31;

  // bindings
  private ReloadHandler reloadHandler;
  /**
   * Both handlers are created lazily on the first pass that has a model, then reused and rebound
   * to the current model on every later pass.
   */
  private RetryHandler retryHandler;
  /**
   * These listeners are created once in the constructor and attached to views only when the
   * full-invalidation bit 0x400 is processed.
   */
  private final View.OnClickListener iconClickListener;
  private final View.OnClickListener permissionClickListener;
  private final SwipeRefreshLayout.OnRefreshListener refreshListener;
  private final View.OnClickListener errorClickListener;
  private final View.OnClickListener emptyClickListener;
  private final View.OnClickListener offlineClickListener;
  /**
   * Bit layout: 0x1 count, 0x2 layout state, 0x4 active filter count, 0x8 grid items, 0x10
   * loading, 0x20 filter items, 0x40 total users, 0x80 has-active-filters, 0x100 the view model
   * itself, 0x200 refreshing, 0x400 full invalidation. Starting at -1 sets every bit, so the first
   * pass touches every view.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The recycler container lands at index 5, which the private constructor passes to the
    // superclass as its LinearLayout.
    sViewsWithIds.put(R.id.recyclerContainer, 5);
  }

  public FragmentNearbyGridBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Six view slots are collected from the root: indices 0 to 4 are tagged views and index 5 is
    // the id-only container.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  /**
   * Slot 9, the refreshing flag, marks bit 0x200. A field id of 0 means the whole observable
   * changed; any other id returns false so no rebind is scheduled.
   */
  private boolean onOverlayChanged(ObservableBoolean viewModelRefreshing, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x200L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 1, the layout state field, marks bit 0x2, which feeds only the StatefulLayout state.
   */
  private boolean onStateChanged(ObservableField<StatefulLayout.State> viewModelState,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 8, the view model itself, marks 0x100. That bit is part of every section mask, so any
   * model-level notification re-reads everything.
   */
  private boolean onViewModelChanged(NearbyGridFragment viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 5, the filter item list, marks 0x20 so only the filter recycler's adapter is refreshed.
   */
  private boolean onItemsChanged(ObservableList<GridItem> viewModelFilterItems, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 7, the has-active-filters flag, marks 0x80, which drives the filter icon choice.
   */
  private boolean onLoadingChanged(ObservableBoolean viewModelShowFilter, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 3, the grid item list, marks 0x8 so the grid adapter is refreshed.
   */
  private boolean onGridItemsChanged(ObservableList<GridItem> viewModelGridItems, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 0, the encounter count, marks 0x1, which is one of the scroll-listener inputs.
   */
  private boolean onCountChanged(ObservableInt viewModelCount, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 2, the active filter count, marks 0x4 and is passed to setScrollListener in the page-size
   * position.
   */
  private boolean onTitleChanged(ObservableInt viewModelPageSize, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 4, the loading flag, marks 0x10 for the scroll-listener setup.
   */
  private boolean onEmptyChanged(ObservableBoolean viewModelLoadingMore, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 6, the total user count, marks 0x40 for the scroll-listener setup.
   */
  private boolean onRefreshingChanged(ObservableInt viewModelTotalCount, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }

  private FragmentNearbyGridBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Ten is the number of observable slots, 0 through 9, used by onFieldChange and
    // updateRegistration.
    super(
        bindingComponent,
        root,
        10,
        (LinearLayout) bindings[5],
        (RecyclerView) bindings[4],
        (SwipeRefreshLayout) bindings[3]);
    // Clearing each view's tag removes the binding marker that mapBindings read, so the views hold
    // no stale tag afterwards.
    this.mboundView3 = (StatefulLayout) bindings[0];
    this.mboundView3.setTag(null);
    this.mboundView1 = (AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView31 = (RecyclerView) bindings[2];
    this.mboundView31.setTag(null);
    this.gridRecycler.setTag(null);
    this.refreshLayout.setTag(null);
    // Tags the root with this binding so it can later be found from the view.
    setRootTag(root);
    // listeners
    iconClickListener = new ClickHandler(this, 5);
    refreshListener =
        new RefreshListener(this, 6);
    // The source ids given here are the cases onClickCallback switches on: 1 empty, 2 error, 3
    // offline, 4 permission, 5 filter icon.
    errorClickListener = new ClickHandler(this, 2);
    emptyClickListener = new ClickHandler(this, 1);
    offlineClickListener = new ClickHandler(this, 3);
    permissionClickListener = new ClickHandler(this, 4);
    // Schedules the first pass with the full-invalidation bit, which attaches all the listeners
    // above.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit, including the initial -1, counts as a pending binding.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so only 0x400 is left set. Every section mask includes 0x400, so
      // every section still runs.
      mDirtyFlags = 1024;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a change notification from a registered slot to its handler. An unknown slot returns
    // false and triggers no rebind.
    switch (localFieldId) {
      case 0:
        return onCountChanged((ObservableInt) object, fieldId);
      case 1:
        return onStateChanged((ObservableField) object, fieldId);
      case 2:
        return onTitleChanged((ObservableInt) object, fieldId);
      case 3:
        return onGridItemsChanged((ObservableList) object, fieldId);
      case 4:
        return onEmptyChanged((ObservableBoolean) object, fieldId);
      case 5:
        return onItemsChanged((ObservableList) object, fieldId);
      case 6:
        return onRefreshingChanged((ObservableInt) object, fieldId);
      case 7:
        return onLoadingChanged((ObservableBoolean) object, fieldId);
      case 8:
        return onViewModelChanged((NearbyGridFragment) object, fieldId);
      case 9:
        return onOverlayChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 34 is accepted; any other id leaves the binding unchanged and returns
    // false.
    if (34 == variableId) {
      setViewModel((NearbyGridFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(NearbyGridFragment viewModel) {
    // Registering slot 8 first means later notifications from the model itself set 0x100 through
    // onViewModelChanged.
    updateRegistration(8, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(34);
    // Notifies listeners of variable 34 and then schedules a rebind that re-reads every section,
    // because 0x100 is in every mask.
    super.requestRebind();
  }

  @Override
  public final void onClickCallback(int sourceId, View callbackArg_0) {
    // An id not listed here does nothing.
    switch (sourceId) {
      case 5:
        {
          // localize variables for thread safety
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          NearbyGridFragment viewModel = this.viewModel;

          // The field is read once into a local so a concurrent setViewModel cannot swap it
          // between the null check and the call; with no model the click is ignored.
          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

            viewModel.openFilterScreen();
          }
          break;
        }
      // The error, offline and empty buttons all reload with false, while pull-to-refresh passes
      // true.
      case 2:
        {
          // localize variables for thread safety
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          NearbyGridFragment viewModel = this.viewModel;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

            viewModel.loadEncounters(false);
          }
          break;
        }
      case 3:
        {
          // localize variables for thread safety
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          NearbyGridFragment viewModel = this.viewModel;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

            viewModel.loadEncounters(false);
          }
          break;
        }
      case 4:
        {
          // localize variables for thread safety
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          NearbyGridFragment viewModel = this.viewModel;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

            // The permission button asks the model to request location permission.
            viewModel.requestLocationPermission();
          }
          break;
        }
      case 1:
        {
          // localize variables for thread safety
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          NearbyGridFragment viewModel = this.viewModel;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

            viewModel.loadEncounters(false);
          }
          break;
        }
    }
  }

  @Override
  public final void onRefreshCallback(int sourceId) {
    // localize variables for thread safety
    NearbyGridFragment viewModel = this.viewModel;
    // Reloads with true; nothing happens when no model is bound.
    if (viewModel != null) {
      viewModel.loadEncounters(true);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Takes the pending bits and clears them under the lock, so any change that arrives during
      // this pass is kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NearbyGridFragment viewModel = this.viewModel;
    // field declarations
    StatefulLayout.State viewModelStateGet;
    RetryHandler viewModelRetry;
    int viewModelTotalCountGet;
    OnItemBind<GridItem> viewModelGridItemBinder;
    OnItemBind<GridItem> viewModelFilterItemBinder;
    ReloadHandler viewModelLoadMore;
    boolean viewModelLoadingMoreGet;
    int viewModelPageSizeGet;
    ObservableList viewModelGridItems;
    boolean viewModelShowFilterGet;
    int viewModelCountGet;
    ObservableList viewModelFilterItems;
    RecyclerView.LayoutManager viewModelLayoutManager;
    boolean viewModelRefreshingGet;

    // 0x7ff covers bits 0x1 through 0x400. When none of them is set, every value falls back to its
    // default below.
    if ((dirtyFlags & 0x7ffL) != 0) {

      // For example, a change in the total user count sets 0x40. That bit matches 0x555 but not
      // 0x502, 0x508, 0x520, 0x580 or 0x700, so only the scroll-listener inputs are re-read and
      // only setScrollListener runs.
      if ((dirtyFlags & 0x555L) != 0) {
        ObservableInt viewModelCount;
        ObservableInt viewModelPageSize;
        ObservableBoolean viewModelLoadingMore;
        ObservableInt viewModelTotalCount;
        if (viewModel != null) {
          viewModelCount = viewModel.getEncounterCount();
          // read   viewModel::loadMore
          if (reloadHandler == null) {
            reloadHandler = new ReloadHandler();
          }
          // bind returns null when the model is null; here the model is known to be non-null, so
          // the handler itself is returned.
          viewModelLoadMore = reloadHandler.bind(viewModel);
          viewModelPageSize = viewModel.getActiveFilterCount();
          viewModelLoadingMore = viewModel.isLoading();
          viewModelTotalCount = viewModel.getTotalUsers();
          // read   viewModel::retry
          if (retryHandler == null) {
            retryHandler = new RetryHandler();
          }
          viewModelRetry = retryHandler.bind(viewModel);
        } else {
          viewModelCount = null;
          viewModelLoadMore = null;
          viewModelRetry = null;
          viewModelPageSize = null;
          viewModelLoadingMore = null;
          viewModelTotalCount = null;
        }
        // Each call moves the slot's listener to the newly read observable, or drops it when the
        // value is null, so a replaced observable is no longer watched.
        updateRegistration(0, viewModelCount);
        updateRegistration(2, viewModelPageSize);
        updateRegistration(4, viewModelLoadingMore);
        updateRegistration(6, viewModelTotalCount);

        // A missing observable yields 0 or false rather than a null unboxing.
        if (viewModelCount != null) {
          // read   viewModel.count.get()
          viewModelCountGet = viewModelCount.get();
        } else {
          viewModelCountGet = 0;
        }
        if (viewModelPageSize != null) {
          // read   viewModel.pageSize.get()
          viewModelPageSizeGet = viewModelPageSize.get();
        } else {
          viewModelPageSizeGet = 0;
        }
        if (viewModelLoadingMore != null) {
          // read   viewModel.loadingMore.get()
          viewModelLoadingMoreGet = viewModelLoadingMore.get();
        } else {
          viewModelLoadingMoreGet = false;
        }
        if (viewModelTotalCount != null) {
          // read   viewModel.totalCount.get()
          viewModelTotalCountGet = viewModelTotalCount.get();
        } else {
          viewModelTotalCountGet = 0;
        }
      } else {
        // When this section is not dirty, these defaults are computed but not used, because the
        // matching view update is gated by the same mask.
        viewModelCountGet = 0;
        viewModelPageSizeGet = 0;
        viewModelLoadMore = null;
        viewModelRetry = null;
        viewModelLoadingMoreGet = false;
        viewModelTotalCountGet = 0;
      }
      // Re-reads the layout state on a state change (0x2), a model change or a full invalidation.
      if ((dirtyFlags & 0x502L) != 0) {
        ObservableField<StatefulLayout.State> viewModelState;
        // read   viewModel.state
        if (viewModel != null) {
          viewModelState = viewModel.getLayoutState();
        } else {
          viewModelState = null;
        }
        updateRegistration(1, viewModelState);
        if (viewModelState != null) {
          viewModelStateGet = viewModelState.get();
        } else {
          viewModelStateGet = null;
        }
      } else {
        viewModelStateGet = null;
      }
      // The grid list and its item binder are read together so the adapter call below always gets
      // a matching pair.
      if ((dirtyFlags & 0x508L) != 0) {
        // read   viewModel.gridItems
        if (viewModel != null) {
          viewModelGridItems = viewModel.getGridItems();
          viewModelGridItemBinder = viewModel.getGridItemBinding();
        } else {
          viewModelGridItems = null;
          viewModelGridItemBinder = null;
        }
        updateRegistration(3, viewModelGridItems);
      } else {
        viewModelGridItems = null;
        viewModelGridItemBinder = null;
      }
      if ((dirtyFlags & 0x500L) != 0 && viewModel != null) {
        // Only a model change or a full invalidation asks the model for a layout manager, and each
        // such pass installs whatever createLayoutManager returns.
        viewModelLayoutManager = viewModel.createLayoutManager();
      } else {
        viewModelLayoutManager = null;
      }
      // Re-reads the filter list and its default item binder together on 0x20, 0x100 or 0x400.
      if ((dirtyFlags & 0x520L) != 0) {
        // read   viewModel.filterItems
        if (viewModel != null) {
          viewModelFilterItems = viewModel.getFilterItems();
          viewModelFilterItemBinder = viewModel.getDefaultItemBinding();
        } else {
          viewModelFilterItems = null;
          viewModelFilterItemBinder = null;
        }
        updateRegistration(5, viewModelFilterItems);
      } else {
        viewModelFilterItems = null;
        viewModelFilterItemBinder = null;
      }
      // 0x580 is the has-active-filters bit plus the model and full-invalidation bits.
      long showFilterDirty = dirtyFlags & 0x580L;
      if (showFilterDirty != 0) {
        ObservableBoolean viewModelShowFilter;
        // read   viewModel.showFilter
        if (viewModel != null) {
          viewModelShowFilter = viewModel.getHasActiveFilters();
        } else {
          viewModelShowFilter = null;
        }
        updateRegistration(7, viewModelShowFilter);
        if (viewModelShowFilter != null) {
          // read   viewModel.showFilter.get()
          viewModelShowFilterGet = viewModelShowFilter.get();
        } else {
          viewModelShowFilterGet = false;
        }
        if (showFilterDirty != 0) {
          // These extra bits exist only in the local snapshot and select which icon getter runs.
          // For example, true sets 0x1000, so getFilterIconAlt is used.
          if (viewModelShowFilterGet) {
            dirtyFlags |= 0x1000L;
          } else {
            dirtyFlags |= 0x800L;
          }
        }
      } else {
        viewModelShowFilterGet = false;
      }
      if ((dirtyFlags & 0x700L) != 0) {
        ObservableBoolean viewModelRefreshing;
        // read   viewModel.refreshing
        if (viewModel != null) {
          viewModelRefreshing = viewModel.isRefreshing();
        } else {
          viewModelRefreshing = null;
        }
        updateRegistration(9, viewModelRefreshing);
        if (viewModelRefreshing != null) {
          // read   viewModel.refreshing.get()
          viewModelRefreshingGet = viewModelRefreshing.get();
        } else {
          viewModelRefreshingGet = false;
        }
      } else {
        viewModelRefreshingGet = false;
      }
    } else {
      viewModelFilterItemBinder = null;
      viewModelFilterItems = null;
      viewModelShowFilterGet = false;
      viewModelLayoutManager = null;
      viewModelPageSizeGet = 0;
      viewModelLoadMore = null;
      viewModelStateGet = null;
      viewModelCountGet = 0;
      viewModelLoadingMoreGet = false;
      viewModelRefreshingGet = false;
      viewModelGridItemBinder = null;
      viewModelTotalCountGet = 0;
      viewModelRetry = null;
      viewModelGridItems = null;
    }
    // Normally only one of the two getters runs. On the first pass both 0x800 and 0x1000 are
    // already set because mDirtyFlags starts at -1, so both are fetched then.
    Drawable viewModelFilterIcon =
        (dirtyFlags & 0x800L) != 0 && viewModel != null ? viewModel.getFilterIcon() : null;
    Drawable viewModelFilterActiveIcon =
        (dirtyFlags & 0x1000L) != 0 && viewModel != null ? viewModel.getFilterIconAlt() : null;
    // icon shown on the filter button depends on viewModel.showFilter
    Drawable viewModelShowFilterIcon;
    // The icon is applied only when the has-active-filters section was dirty; otherwise the
    // current image is left in place.
    long showFilterDirty = dirtyFlags & 0x580L;
    if (showFilterDirty != 0) {
      if (viewModelShowFilterGet) {
        viewModelShowFilterIcon = viewModelFilterActiveIcon;
      } else {
        viewModelShowFilterIcon = viewModelFilterIcon;
      }
    } else {
      viewModelShowFilterIcon = null;
    }
    // Listeners are attached only on a full invalidation, since they are final and never change
    // afterwards.
    if ((dirtyFlags & 0x400L) != 0) {
      mboundView3.setEmptyClickHandler(emptyClickListener);
      mboundView3.setErrorClickHandler(errorClickListener);
      mboundView3.setOfflineClickHandler(offlineClickListener);
      mboundView3.setPermissionClickHandler(permissionClickListener);
      mboundView1.setOnClickListener(iconClickListener);
      refreshLayout.setOnRefreshListener(refreshListener);
    }
    if ((dirtyFlags & 0x502L) != 0) {
      // A null state is passed through as-is when there is no model or the field is null.
      mboundView3.setState(viewModelStateGet);
    }
    if (showFilterDirty != 0) {
      ImageViewBindingAdapter.setImageDrawable(mboundView1, viewModelShowFilterIcon);
    }
    if ((dirtyFlags & 0x520L) != 0) {
      // The filter items go into the inner recycler at index 2, with no adapter, item ids or view
      // holder factory supplied.
      BindingRecyclerViewAdapters.setAdapter(
          mboundView31,
          BindingCollectionAdapters.toItemBinding(viewModelFilterItemBinder),
          viewModelFilterItems,
          null,
          null,
          null,
          null);
    }
    if ((dirtyFlags & 0x500L) != 0) {
      // A null manager is set when there is no model.
      gridRecycler.setLayoutManager(viewModelLayoutManager);
    }
    if ((dirtyFlags & 0x555L) != 0) {
      // The true argument is passed on every call. The handlers are null when there is no model.
      BindingAdapters.setScrollListener(gridRecycler,
              viewModelLoadMore, viewModelPageSizeGet,
              viewModelTotalCountGet,
              viewModelCountGet, viewModelLoadingMoreGet,
              true, viewModelRetry);
    }
    if ((dirtyFlags & 0x508L) != 0) {
      BindingRecyclerViewAdapters.setAdapter(
          gridRecycler,
          BindingCollectionAdapters.toItemBinding(viewModelGridItemBinder),
          viewModelGridItems,
          // The grid's adapter is made once, while the recycler has none; later passes keep it.
          gridRecycler.getAdapter() == null ? new GridAdapter<GridItem>(BindingCollectionAdapters.toItemBinding(viewModelGridItemBinder)) : null,
          null,
          null,
          null);
    }
    if ((dirtyFlags & 0x700L) != 0) {
      // Mirrors the model's refreshing flag onto the swipe layout, and false when no model is
      // bound.
      refreshLayout.setRefreshing(viewModelRefreshingGet);
    }
  }

  /**
   * Adapts the model's loadMore to ActionCallback, keeping the model it was last bound to.
   */
  public static class ReloadHandler implements ActionCallback {
    private NearbyGridFragment viewModel;

    @Override
    public void onAction() {
      // Calls the stored model, so bind must have been given a non-null model first.
      viewModel.loadMore();
    }

    public ReloadHandler bind(NearbyGridFragment viewModel) {
      this.viewModel = viewModel;
      // Returning null for a null model means callers receive no callback rather than one with no
      // target.
      return viewModel == null ? null : this;
    }
  }

  /**
   * Adapts the model's showPremiumPopupIfNeeded to RetryCallback in the same bind-then-use way as
   * ReloadHandler.
   */
  public static class RetryHandler implements RetryCallback {
    private NearbyGridFragment viewModel;

    @Override
    public void onRetry() {
      viewModel.showPremiumPopupIfNeeded();
    }

    public RetryHandler bind(NearbyGridFragment viewModel) {
      this.viewModel = viewModel;
      return viewModel == null ? null : this;
    }
  }
}
