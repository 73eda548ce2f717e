/*
 * Binds the selection_group_header layout, whose root view is itself the txtFilterGroup TextView.
 * bind does no ID lookups, so both fields refer to one object. bind fails only on a null view or a
 * root that is not a TextView.
 */
package feature.tasklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import feature.tasklist.R;

public final class SelectionGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Identical to rootView; text set through either field shows on the same view.
   */
  @NonNull
  public final TextView txtFilterGroup;

  private SelectionGroupHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView txtFilterGroup) {
    this.rootView = rootView;
    this.txtFilterGroup = txtFilterGroup;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selection_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionGroupHeaderBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null would succeed silently and produce a binding holding
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView; any other root type throws ClassCastException here.
    TextView txtFilterGroup = (TextView) rootView;

    return new SelectionGroupHeaderBinding((TextView) rootView, txtFilterGroup);
  }
}
