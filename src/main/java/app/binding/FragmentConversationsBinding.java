/*
 * Binds a conversations screen to a ConversationsViewModel by watching the model's state, loading,
 * refreshing and title observables and turning their changes into dirty bits. On each
 * executeBindings pass it pushes fresh values into the stateful layout, the recycler and the icon
 * views. setViewModel or an observed change sets bits and requests a rebind, and executeBindings
 * snapshots and clears those bits under the lock. It then re-reads only the values whose bits are
 * set and writes only the views they affect. Three ClickHandler instances route taps back through
 * _internalCallbackOnClick to the model by source id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.view.StatefulLayout;

import app.binding2.BindingAdapters;
import callback.ClickHandler;
import viewmodel.BaseViewModel;
import viewmodel.ConversationsViewModel;

public class FragmentConversationsBinding extends ConversationsBinding implements ClickHandler.ClickListener {
  
  private static final IncludedLayouts bindingComponent = null;
  
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  
  /**
   * Bit map: 0x1 state, 0x2 isLoading, 0x4 isRefreshing, 0x8 viewModel, 0x10 title, 0x20 full
   * invalidation. Bits 0x40 and 0x80 are set only inside executeBindings, to record whether
   * isLoading read false or true.
   */
  private long dirtyFlags = -1L;
  
  @NonNull
  private final CoordinatorLayout coordinatorLayout;
  
  @NonNull
  private final ImageView backButton;
  
  private final View.OnClickListener backClickListener;
  
  @NonNull
  private final ImageView closeButton;
  
  private final View.OnClickListener closeClickListener;
  
  @NonNull
  private final ImageView filterButton;
  
  private final View.OnClickListener filterClickListener;
  
  @NonNull
  private final StatefulLayout statefulLayout;
  
  public FragmentConversationsBinding(DataBindingComponent component, @NonNull View view) {
    // Twelve slots: the root at 0, tagged views at 1 to 7, and the views found through viewIdMap
    // at 8 to 11.
    this(component, view, mapBindings(component, view, 12, bindingComponent, viewIdMap));
  }
  
  private FragmentConversationsBinding(DataBindingComponent component, View view, Object[] bindings) {
    // The 5 is the number of observable local fields, matching the ids 0 to 4 used by
    // updateRegistration and onFieldChange.
    super(component, view, 5, (ProgressBar) bindings[11], (ImageView) bindings[4], (ImageView) bindings[5], (LinearLayout) bindings[8], (RecyclerView) bindings[7], (Toolbar) bindings[9], (TextView) bindings[10]);
    this.backIcon.setTag(null);
    this.filterIcon.setTag(null);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.backButton = (ImageView) bindings[1];
    this.backButton.setTag(null);
    this.closeButton = (ImageView) bindings[2];
    this.closeButton.setTag(null);
    this.filterButton = (ImageView) bindings[3];
    this.filterButton.setTag(null);
    this.statefulLayout = (StatefulLayout) bindings[6];
    this.statefulLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(view);
    // listeners
    this.backClickListener = new ClickHandler(this, 2);
    this.closeClickListener = new ClickHandler(this, 1);
    this.filterClickListener = new ClickHandler(this, 3);
    // Sets only bit 0x20, which every mask in executeBindings includes, so the first pass rebinds
    // every view and attaches the listeners.
    invalidateAll();
  }
  
  static {
    viewIdMap.put(2131428178, 8);
    viewIdMap.put(2131428825, 9);
    viewIdMap.put(2131428903, 10);
    viewIdMap.put(2131427651, 11);
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags together means a change arriving during the pass sets fresh
    // bits and triggers another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    ConversationsViewModel viewModel = this.viewModel;
    StatefulLayout.State state = null;
    androidx.recyclerview.widget.ConcatAdapter adapterValue = null;
    String titleGet = null;
    ObservableField<String> viewModelTitle = null;
    ObservableBoolean viewModelIsLoading = null;
    ObservableField<StatefulLayout.State> viewModelState = null;
    boolean viewModelIsLoadingGet = false;
    ObservableBoolean viewModelIsRefreshing = null;
    boolean viewModelIsRefreshingGet = false;

    // 0x3f covers bits 0x1 to 0x20. The isRefreshing block below sits outside this test because it
    // depends on the 0x80 bit that is set in here.
    if ((dirtyFlags & 0x3fL) != 0) {

        // 0x29 means a state change, a new model or a full invalidation. For example, a state
        // change alone gives flags 0x1, and 0x1 & 0x29 is nonzero, so of the masks below only this
        // one matches and only the state is re-read.
        if ((dirtyFlags & 0x29L) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Registering again on every pass keeps observer slot 0 on the current field, so later
            // changes to it reach onChangeState.
            updateRegistration(0, viewModelState);

            if (viewModelState != null) {
                // read viewModel.state.get()
                state = viewModelState.get();
            }
        }
        // 0x2e means a loading or refreshing change, a new model or a full invalidation.
        if ((dirtyFlags & 0x2eL) != 0) {
            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.getIsLoading();
            }
            updateRegistration(1, viewModelIsLoading);

            if (viewModelIsLoading != null) {
                // read viewModel.isLoading.get()
                viewModelIsLoadingGet = viewModelIsLoading.get();
            }
            // isRefreshing is only read while loading
            if (viewModelIsLoadingGet) {
                // 0x80 enables the isRefreshing read below. When loading is false, 0x40 is set
                // instead, and isRefreshing is neither read nor registered.
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        // 0x38 means a title change, a new model or a full invalidation.
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitleText();
            }
            updateRegistration(4, viewModelTitle);

            if (viewModelTitle != null) {
                // read viewModel.title.get()
                titleGet = viewModelTitle.get();
            }
        }
        // The adapter is not observed, so mask 0x28 re-reads it only for a new model or a full
        // invalidation.
        if ((dirtyFlags & 0x28L) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    adapterValue = viewModel.getAdapter();
                }
        }
    }
    // Runs only when isLoading read true in this pass, so isRefreshing is registered and read only
    // while loading.
    if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                // read viewModel.isRefreshing
                viewModelIsRefreshing = viewModel.getIsRefreshing();
            }
        updateRegistration(2, viewModelIsRefreshing);


            if (viewModelIsRefreshing != null) {
                // read viewModel.isRefreshing.get()
                viewModelIsRefreshingGet = viewModelIsRefreshing.get();
            }
    }
    // Forces false whenever the loading block did not run or read false, so the views see
    // refreshing as true only while loading is also true.
    if ((dirtyFlags & 0x2eL) == 0 || !viewModelIsLoadingGet) {
        viewModelIsRefreshingGet = false;
    }
    // Listeners never change, so they are attached only on full invalidation. backIcon gets source
    // 2 (openEditProfile), filterIcon gets source 3 (onFilterClick) and backButton gets source 1
    // (onBackClick).
    if ((dirtyFlags & 0x20L) != 0) {
        this.backIcon.setOnClickListener(backClickListener);
        this.filterIcon.setOnClickListener(filterClickListener);
        this.backButton.setOnClickListener(closeClickListener);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        // titleGet is null when the model or its title field is null.
        BindingAdapters.setImageDescription(this.backButton, titleGet);
    }
    // Both helpers get the same combined loading-and-refreshing flag: one call is for closeButton
    // and the other for filterButton.
    if ((dirtyFlags & 0x2eL) != 0) {
        BindingAdapters.setVisible(this.closeButton, viewModelIsRefreshingGet);
        BindingAdapters.setInvisible(this.filterButton, viewModelIsRefreshingGet);
    }
    if ((dirtyFlags & 0x29L) != 0) {
        // state may be null here when the model or its field is null.
        this.statefulLayout.setState(state);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        BindingAdapters.setRecyclerAdapter(this.recyclerView, adapterValue);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 32;
    }
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 34 is the id that setViewModel also notifies with; any other id is reported as not set.
    if (34 == variableId) {
      setViewModel((ConversationsViewModel) variable);
    }
    else  {
      variableSet = false;
    }
      return variableSet;
  }
  
  public void setViewModel(ConversationsViewModel ViewModel) {
    // Registered as local field 3, so a change on the model itself reaches onChangeViewModelState
    // and marks 0x8.
    updateRegistration(3, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is in every re-read mask (0x29, 0x2e, 0x38, 0x28), so the next pass reloads every
      // model value but leaves the listeners alone.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the first argument of updateRegistration: 0 state, 1 isLoading, 2
    // isRefreshing, 3 model, 4 title.
    switch (localFieldId) {
      case 0 :
        return onChangeState((ObservableField<StatefulLayout.State>) object, fieldId);
      case 1 :
        return onChangeIsLoading((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeIsRefreshing((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeViewModelState((ConversationsViewModel) object, fieldId);
      case 4 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeState(ObservableField<StatefulLayout.State> object, int fieldId) {
    // Only fieldId 0, a change of the whole object, marks the bit. Any other property id returns
    // false, and no rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
      return false;
  }
  private boolean onChangeIsLoading(ObservableBoolean object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x2L;
      }
      return true;
    }
      return false;
  }
  private boolean onChangeIsRefreshing(ObservableBoolean object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x4L;
      }
      return true;
    }
      return false;
  }
  private boolean onChangeViewModelState(ConversationsViewModel object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x8L;
      }
      return true;
    }
      return false;
  }
  private boolean onChangeTitle(ObservableField<String> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x10L;
      }
      return true;
    }
      return false;
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // sourceId is the id given to each ClickHandler in the constructor: 1 calls onBackClick, 2
    // calls openEditProfile and 3 calls onFilterClick.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        ConversationsViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The model is read once into a local, so the check and the call use the same reference;
        // with no model bound, the tap does nothing.
        if (viewModelJavaLangObjectNull) {

            viewModel.onBackClick();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        ConversationsViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.openEditProfile();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        ConversationsViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onFilterClick();
        }
        break;
      }
    }
  }
}
