/*
 * Binds the telematic_status layout: a LinearLayout root with three CheckBox children found by id.
 * inflate creates the view tree and hands it to bind. bind either returns a binding holding all
 * three CheckBoxes or throws a NullPointerException naming the first id it could not find.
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

public final class TelematicStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three CheckBox fields are non-null once bind returns, because a missing one stops
   * construction.
   */
  @NonNull
  public final CheckBox cbAllTelematicStatus;

  @NonNull
  public final CheckBox cbInfleetingMode;

  @NonNull
  public final CheckBox cbInstallationMode;

  private TelematicStatusBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAllTelematicStatus, @NonNull CheckBox cbInfleetingMode,
      @NonNull CheckBox cbInstallationMode) {
    this.rootView = rootView;
    this.cbAllTelematicStatus = cbAllTelematicStatus;
    this.cbInfleetingMode = cbInfleetingMode;
    this.cbInstallationMode = cbInstallationMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelematicStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelematicStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent without
    // adding it; adding is left to the attachToParent check.
    View root = inflater.inflate(R.layout.telematic_status, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelematicStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order cbAllTelematicStatus, cbInfleetingMode, cbInstallationMode, and id
    // keeps the id last tried. If only cbInstallationMode is absent, the first two lookups succeed
    // and the message names cbInstallationMode.
    missingId: {
      id = R.id.cbAllTelematicStatus;
      CheckBox cbAllTelematicStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbAllTelematicStatus == null) {
        break missingId;
      }

      id = R.id.cbInfleetingMode;
      CheckBox cbInfleetingMode = ViewBindings.findChildViewById(rootView, id);
      if (cbInfleetingMode == null) {
        break missingId;
      }

      id = R.id.cbInstallationMode;
      CheckBox cbInstallationMode = ViewBindings.findChildViewById(rootView, id);
      if (cbInstallationMode == null) {
        break missingId;
      }

      // Throws ClassCastException rather than the missing-id error when the root is not a
      // LinearLayout.
      return new TelematicStatusBinding((LinearLayout) rootView, cbAllTelematicStatus,
          cbInfleetingMode, cbInstallationMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
