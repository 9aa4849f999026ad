/*
 * Base binding for a reaction list item that exposes its avatar, container, name text and age text
 * as final fields and holds the EncounterUserEntity and ReactionPresenter bound to the row.
 * Instances come from the static inflate methods, which inflate the layout through the
 * data-binding library and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import reaction.ReactionPresenter;

public abstract class ReactionItemBinding extends ViewDataBinding {
  
  @NonNull
  public final AppCompatImageView avatarImage;
  
  @NonNull
  public final LinearLayout container;
  
  @NonNull
  public final TextView nameText;
  
  @NonNull
  public final TextView ageText;
  
  /**
   * Both bound values start null, and the concrete subclass stores them.
   */
  protected EncounterUserEntity encounterUser;
  
  protected ReactionPresenter presenter;
  
  protected ReactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatarImage, LinearLayout container, TextView nameText, TextView ageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.container = container;
    this.nameText = nameText;
    this.ageText = ageText;
  }
  
  @NonNull
  public static ReactionItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ReactionItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // The cast holds only if the binding created for this layout extends ReactionItemBinding.
    return (ReactionItemBinding)ViewDataBinding.inflateInternal(inflater, 2131624212, root, attachToRoot, bindingComponent);
  }
}
