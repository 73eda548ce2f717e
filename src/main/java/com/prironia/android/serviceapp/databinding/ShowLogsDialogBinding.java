/*
 * Connects the show-logs dialog layout to typed fields: inflate builds the view tree from
 * R.layout.show_logs_dialog, and bind finds the clear and close buttons under the root. Callers
 * keep the returned binding, use getRoot as the dialog content and attach listeners to the two
 * button fields; bind requires the layout root to be a LinearLayout.
 */
package com.prironia.android.serviceapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironia.android.serviceapp.R;

public final class ShowLogsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clear;

  @NonNull
  public final Button close;

  private ShowLogsDialogBinding(@NonNull LinearLayout rootView, @NonNull Button clear,
      @NonNull Button close) {
    this.rootView = rootView;
    this.clear = clear;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowLogsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowLogsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root; attaching happens
    // separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.show_logs_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowLogsDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so after a break the message names the first missing
    // view; clear is checked before close, so if both are absent only clear is reported.
    missingId: {
      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ShowLogsDialogBinding((LinearLayout) rootView, clear, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
