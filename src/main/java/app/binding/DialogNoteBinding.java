/*
 * Concrete binding for a note dialog layout. The constructor maps the view tree into two slots,
 * passes the EditText in slot 1 to DialogMessageInputBinding and keeps slot 0 as the root. No
 * expressions are bound, so invalidateAll only sets one dirty bit that executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public class DialogNoteBinding extends DialogMessageInputBinding {
  
  private static final IncludedLayouts bindingComponent = null;
  
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  
  private long dirtyFlags = -1L;
  
  @NonNull
  private final LinearLayout rootLayout;
  
  public DialogNoteBinding(DataBindingComponent component, @NonNull View view) {
    // Two slots: the root at 0 and the EditText that viewIdMap places at 1.
    this(component, view, mapBindings(component, view, 2, bindingComponent, viewIdMap));
  }
  
  private DialogNoteBinding(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0, (EditText) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    // The flags start at -1 and become 1 here, so the view counts as pending until the first
    // executeBindings pass.
    invalidateAll();
  }
  
  static {
    viewIdMap.put(2131427784, 1);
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
