/*
 * Maps the user permission dialog layout to a binding that holds the root ScrollView, the logging
 * and tracking check boxes and the ok button. inflate produces the view tree and always routes it
 * through bind, which looks up the three views and either returns a complete binding or throws, so
 * no binding is ever created with a missing field. Code that reads the check boxes can therefore
 * rely on all three references being non-null.
 */
package com.prironia.android.serviceapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironia.android.serviceapp.R;

public final class UserPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox logging;

  @NonNull
  public final Button ok;

  @NonNull
  public final CheckBox tracking;

  private UserPermissionDialogBinding(@NonNull ScrollView rootView, @NonNull CheckBox logging,
      @NonNull Button ok, @NonNull CheckBox tracking) {
    this.rootView = rootView;
    this.logging = logging;
    this.ok = ok;
    this.tracking = tracking;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout parameters still apply; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.user_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run logging, ok, tracking, and id is updated before each, so the exception names the
    // first absent one; for example, if ok and tracking are both missing, only ok is reported.
    missingId: {
      id = R.id.logging;
      CheckBox logging = ViewBindings.findChildViewById(rootView, id);
      if (logging == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tracking;
      CheckBox tracking = ViewBindings.findChildViewById(rootView, id);
      if (tracking == null) {
        break missingId;
      }

      // The layout root must be a ScrollView or this cast throws.
      return new UserPermissionDialogBinding((ScrollView) rootView, logging, ok, tracking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
