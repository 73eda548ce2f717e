/*
 * Gives typed access to the three child views of the view_checkbox_item layout: a CheckBox, an
 * ImageView and a TextView under a LinearLayout root. Callers either inflate the layout through
 * one of the two inflate overloads, which both finish in bind, or hand an already inflated view
 * straight to bind. bind looks up the children by id and builds an instance only when all three
 * are present; otherwise it throws. The fields are final and set once, so each instance stays tied
 * to the view tree it was bound to.
 */
package feature.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.base.R;

public final class ViewCheckboxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private ViewCheckboxItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached view whose layout params are not taken from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes LayoutInflater return the layout's own root, not the parent, and
    // the view is then added by hand. With attachToParent true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_checkbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckboxItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, jump out with its id for the error below.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here, after all three children were found.
      return new ViewCheckboxItemBinding((LinearLayout) rootView, checkbox, icon, label);
    }
    // id still holds the id of the first lookup that failed, because each step sets it before
    // searching, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
