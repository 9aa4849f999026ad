/*
 * Finds the two buttons and the text view of an inflated dialog layout and holds them with its
 * root LinearLayout. inflate builds the view tree, and bind checks each child in turn.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.R;

public final class DialogButtonsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final TextView textView;

  private DialogButtonsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and is added by hand only when asked, so parent must
    // then be non-null or addView throws.
    View root = inflater.inflate(2131624047, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so leaving the labeled block keeps the id of the first
    // missing view (checked in the order button1, button2, textView) for the error message.
    missingId: {
      id = R.id.button1;
      MaterialButton button1 = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.button1);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.button2);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and any other view type fails this cast.
      return new DialogButtonsBinding((LinearLayout) rootView, button1, button2, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
