/*
 * Binds the selection_checkbox_group layout, whose root LinearLayout is itself the checkBoxList.
 * No children are looked up by ID. bind therefore fails only on a null view or a non-LinearLayout
 * root.
 */
package feature.tasklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import feature.tasklist.R;

public final class SelectionCheckboxGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. Content added to checkBoxList goes straight into the root.
   */
  @NonNull
  public final LinearLayout checkBoxList;

  private SelectionCheckboxGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkBoxList) {
    this.rootView = rootView;
    this.checkBoxList = checkBoxList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionCheckboxGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionCheckboxGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selection_checkbox_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionCheckboxGroupBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because no lookup happens here. A null cast would otherwise
    // succeed and yield a binding with null fields despite the @NonNull annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used directly; a root that is not a LinearLayout throws ClassCastException.
    LinearLayout checkBoxList = (LinearLayout) rootView;

    return new SelectionCheckboxGroupBinding((LinearLayout) rootView, checkBoxList);
  }
}
