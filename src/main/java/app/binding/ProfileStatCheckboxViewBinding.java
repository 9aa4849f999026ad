/*
 * Concrete binding for a profile checkbox row. The constructor maps the view tree into four slots,
 * hands the CheckedTextView, View and ImageView in slots 1 to 3 to
 * BaseProfileStatCheckboxViewBinding and keeps slot 0 as the root. No expressions are bound, so
 * executeBindings only clears the dirty bit that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public class ProfileStatCheckboxViewBinding extends BaseProfileStatCheckboxViewBinding {
  
  private static final IncludedLayouts bindingComponent = null;
  
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  
  private long dirtyFlags = -1L;
  
  @NonNull
  private final LinearLayout rootLayout;
  
  public ProfileStatCheckboxViewBinding(DataBindingComponent component, @NonNull View view) {
    // The 4 covers the root plus the three views placed by viewIdMap.
    this(component, view, mapBindings(component, view, 4, bindingComponent, viewIdMap));
  }
  
  private ProfileStatCheckboxViewBinding(DataBindingComponent component, View view, Object[] bindings) {
    // bindings[1] to bindings[3] must match the slots 1 to 3 set in the static map.
    super(component, view, 0, (CheckedTextView) bindings[1], (View) bindings[2], (ImageView) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  static {
    viewIdMap.put(2131427594, 1);
    viewIdMap.put(2131427724, 2);
    // Keyed by an id from the library's R class, unlike the other two entries. Slot 3 must still
    // hold a view that passes the ImageView cast in the constructor.
    viewIdMap.put(com.selvevan.grizzly.R.id.iconView, 3);
  }
  
  @Override
  protected void executeBindings() {
    // Clearing the flag makes hasPendingBindings return false after the first pass.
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
    // Returns true for any id without storing a value.
    boolean variableSet = true;
      return variableSet;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
