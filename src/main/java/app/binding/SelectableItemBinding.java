/*
 * Base binding for a selectable item that declares protected fields for a click listener, a title,
 * an item list and a selected flag. Their setters are abstract, so a concrete subclass decides how
 * each value is stored and applied.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class SelectableItemBinding extends ViewDataBinding {
  
  protected View.OnClickListener clickListener;
  
  protected String title;
  
  /**
   * A raw List, so element types are not checked at compile time.
   */
  protected List items;
  
  protected boolean selected;
  
  protected SelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  
  public abstract void setClickListener(View.OnClickListener clickListener);
  
  public abstract void setTitle(String title);
  
  public abstract void setItems(List items);
  
  public abstract void setSelected(boolean selected);
}
