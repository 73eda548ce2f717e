/*
 * Binds the vehicle_status layout: a LinearLayout root holding two CheckBoxes, cbActive and
 * cbInactive. The inflate overloads build the view tree and delegate to bind. bind either returns
 * both references or throws a NullPointerException naming the first missing id.
 */
package feature.vehiclelist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.vehiclelist.R;

public final class VehicleStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbActive;

  @NonNull
  public final CheckBox cbInactive;

  private VehicleStatusBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbActive,
      @NonNull CheckBox cbInactive) {
    this.rootView = rootView;
    this.cbActive = cbActive;
    this.cbInactive = cbInactive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the root is attached only below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.vehicle_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If cbActive is missing, the break happens while id still equals its id, so the error names
    // cbActive even when cbInactive is missing too.
    missingId: {
      id = R.id.cbActive;
      CheckBox cbActive = ViewBindings.findChildViewById(rootView, id);
      if (cbActive == null) {
        break missingId;
      }

      id = R.id.cbInactive;
      CheckBox cbInactive = ViewBindings.findChildViewById(rootView, id);
      if (cbInactive == null) {
        break missingId;
      }

      return new VehicleStatusBinding((LinearLayout) rootView, cbActive, cbInactive);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
