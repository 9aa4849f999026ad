/*
 * Concrete binding for a bottom-sheet layout that finds its views once, hands them to
 * DiscreetAppIconSheetBinding and binds no expressions. The constructor maps the view tree into an
 * eight-slot array, passes slots 1 to 7 up to the superclass and keeps slot 0 as the root.
 * invalidateAll then sets the single dirty bit, and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public class BottomSheetMivoViaBinding extends DiscreetAppIconSheetBinding {
  
  private static final IncludedLayouts bindingComponent = null;
  
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  
  private long dirtyFlags = -1L;
  
  @NonNull
  private final LinearLayout rootLayout;
  
  public BottomSheetMivoViaBinding(DataBindingComponent component, @NonNull View view) {
    // Eight slots: slot 0 is the root layout and slots 1 to 7 are filled from viewIdMap, so this
    // count must exceed the largest slot number placed in the map.
    this(component, view, mapBindings(component, view, 8, bindingComponent, viewIdMap));
  }
  
  private BottomSheetMivoViaBinding(DataBindingComponent component, View view, Object[] bindings) {
    // Slots are passed in the superclass's parameter order, not in slot order. Each cast must
    // match the view type found at that slot, or a ClassCastException is thrown.
    super(component, view, 0, (Button) bindings[6], (Button) bindings[7], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[5], (ImageView) bindings[4], (TextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  static {
    viewIdMap.put(2131428545, 1);
    viewIdMap.put(2131427663, 2);
    viewIdMap.put(2131427714, 3);
    viewIdMap.put(2131428357, 4);
    viewIdMap.put(2131427719, 5);
    viewIdMap.put(2131427566, 6);
    viewIdMap.put(2131427582, 7);
  }
  
  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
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
        dirtyFlags = 1;
    }
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
