/*
 * Binds one SavedPhrase to a list row. setItem stores the phrase and sets a dirty bit, and
 * executeBindings then shows the phrase's text in the title view through TextBindingAdapters. On
 * full invalidation, executeBindings also attaches a single click listener to the icon. A tap on
 * the icon calls onClick on whatever item is bound at that moment.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;
import entity.SavedPhrase;
import text.TextBindingAdapters;

public class ItemSavedPhrasesItemBinding extends BaseItemSavedPhrasesItemBinding implements ClickHandler.ClickListener {
  
  private static final IncludedLayouts bindingComponent = null;
  
  /**
   * No id-mapped views: all three slots are filled from tagged views only.
   */
  private static final SparseIntArray viewIdMap = null;
  
  /**
   * Bit 0x1 marks a new item and bit 0x2 a full invalidation.
   */
  private long dirtyFlags = -1L;
  
  @NonNull
  private final LinearLayout container;
  
  @NonNull
  private final TextView titleText;
  
  private final View.OnClickListener clickListener;
  
  @NonNull
  private final ImageView iconImage;
  
  public ItemSavedPhrasesItemBinding(DataBindingComponent component, @NonNull View view) {
    this(component, view, mapBindings(component, view, 3, bindingComponent, viewIdMap));
  }
  
  private ItemSavedPhrasesItemBinding(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.iconImage = (ImageView) bindings[2];
    this.iconImage.setTag(null);
    setRootTag(view);
    // listeners
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    String titleTextTextGet = null;
    SavedPhrase item = this.item;

    // Mask 0x3 re-reads the text for a new item or a full invalidation; with a null item the text
    // stays null.
    if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                // read item.text
                titleTextTextGet = item.getText();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // setTextOrHide receives null when no item is bound.
        TextBindingAdapters.setTextOrHide(this.titleText, titleTextTextGet);
    }
    // The listener never changes, so it is attached only on full invalidation (0x2), not on every
    // setItem.
    if ((dirtyFlags & 0x2L) != 0) {
        this.iconImage.setOnClickListener(clickListener);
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
        dirtyFlags = 2;
    }
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 14 is the id that setItem notifies with; any other id is rejected.
    if (14 == variableId) {
      setItem((SavedPhrase) variable);
    }
    else  {
      variableSet = false;
    }
      return variableSet;
  }
  
  public void setItem(SavedPhrase Item) {
    // The item is not passed to updateRegistration, so changes inside the same item are applied
    // only when setItem or invalidateAll runs again.
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    SavedPhrase item = this.item;
    // sourceId is not checked because only one ClickHandler, with id 1, is created.
    boolean itemJavaLangObjectNull = false;

    itemJavaLangObjectNull = (item) != (null);
    // With no item bound, the tap is ignored.
    if (itemJavaLangObjectNull) {

        item.onClick();
    }
  }
}
