/*
 * Holds typed references to seventeen child views of the vehicle_card_header layout under its
 * LinearLayout root: two images, fourteen text views and one view of plain View type.
 * VehicleCardBinding.bind passes the header's included root to bind here, and the inflate
 * overloads do the same for a freshly inflated layout. bind resolves the children in a fixed order
 * and stops at the first id it cannot find, naming it in a NullPointerException. Only when all
 * seventeen are present does it cast the root and build the binding.
 */
package feature.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.base.R;

public final class VehicleCardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBuildSeries;

  @NonNull
  public final TextView tvAssignedBy;

  /**
   * This field is bound from R.id.tv_build_series, an id not spelled like the field, so renaming
   * either side means updating the lookup below.
   */
  @NonNull
  public final TextView tvBuildSeries;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvFmm;

  @NonNull
  public final TextView tvHardwareVersion;

  @NonNull
  public final TextView tvInactive;

  @NonNull
  public final TextView tvInfleeting;

  @NonNull
  public final TextView tvInstallation;

  @NonNull
  public final TextView tvNextBooking;

  /**
   * Typed as plain View, so only View methods are available without a further cast by the caller.
   */
  @NonNull
  public final View tvOperationState;

  @NonNull
  public final TextView txtBattery;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtFuelLevel;

  @NonNull
  public final TextView txtFullAddress;

  @NonNull
  public final TextView txtPlate;

  private VehicleCardHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivBuildSeries, @NonNull TextView tvAssignedBy,
      @NonNull TextView tvBuildSeries, @NonNull TextView tvConnected, @NonNull TextView tvFmm,
      @NonNull TextView tvHardwareVersion, @NonNull TextView tvInactive,
      @NonNull TextView tvInfleeting, @NonNull TextView tvInstallation,
      @NonNull TextView tvNextBooking, @NonNull View tvOperationState, @NonNull TextView txtBattery,
      @NonNull TextView txtDistance, @NonNull TextView txtFuelLevel,
      @NonNull TextView txtFullAddress, @NonNull TextView txtPlate) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivBuildSeries = ivBuildSeries;
    this.tvAssignedBy = tvAssignedBy;
    this.tvBuildSeries = tvBuildSeries;
    this.tvConnected = tvConnected;
    this.tvFmm = tvFmm;
    this.tvHardwareVersion = tvHardwareVersion;
    this.tvInactive = tvInactive;
    this.tvInfleeting = tvInfleeting;
    this.tvInstallation = tvInstallation;
    this.tvNextBooking = tvNextBooking;
    this.tvOperationState = tvOperationState;
    this.txtBattery = txtBattery;
    this.txtDistance = txtDistance;
    this.txtFuelLevel = txtFuelLevel;
    this.txtFullAddress = txtFullAddress;
    this.txtPlate = txtPlate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the header root itself, which bind requires;
    // parent, when non-null, only supplies layout params until addView attaches it.
    View root = inflater.inflate(R.layout.vehicle_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleCardHeaderBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageView;
      // Each lookup returns null when the id is absent below the root. The assignment casts the
      // found view, so a view of the wrong class under a known id throws ClassCastException
      // instead of the missing-id message.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivBuildSeries;
      ImageView ivBuildSeries = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildSeries == null) {
        break missingId;
      }

      id = R.id.tvAssignedBy;
      TextView tvAssignedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedBy == null) {
        break missingId;
      }

      // This id is snake case while the others here are camel case; the lookup must match the
      // layout's id exactly.
      id = R.id.tv_build_series;
      TextView tvBuildSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildSeries == null) {
        break missingId;
      }

      id = R.id.tvConnected;
      TextView tvConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvConnected == null) {
        break missingId;
      }

      id = R.id.tvFmm;
      TextView tvFmm = ViewBindings.findChildViewById(rootView, id);
      if (tvFmm == null) {
        break missingId;
      }

      id = R.id.tvHardwareVersion;
      TextView tvHardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareVersion == null) {
        break missingId;
      }

      id = R.id.tvInactive;
      TextView tvInactive = ViewBindings.findChildViewById(rootView, id);
      if (tvInactive == null) {
        break missingId;
      }

      id = R.id.tvInfleeting;
      TextView tvInfleeting = ViewBindings.findChildViewById(rootView, id);
      if (tvInfleeting == null) {
        break missingId;
      }

      id = R.id.tvInstallation;
      TextView tvInstallation = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallation == null) {
        break missingId;
      }

      id = R.id.tvNextBooking;
      TextView tvNextBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBooking == null) {
        break missingId;
      }

      id = R.id.tvOperationState;
      // No narrower cast is made, so a view of any class under this id is accepted.
      View tvOperationState = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationState == null) {
        break missingId;
      }

      id = R.id.txtBattery;
      TextView txtBattery = ViewBindings.findChildViewById(rootView, id);
      if (txtBattery == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtFuelLevel;
      TextView txtFuelLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtFuelLevel == null) {
        break missingId;
      }

      id = R.id.txtFullAddress;
      TextView txtFullAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtFullAddress == null) {
        break missingId;
      }

      id = R.id.txtPlate;
      TextView txtPlate = ViewBindings.findChildViewById(rootView, id);
      if (txtPlate == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast here requires the layout root,
      // or the included root passed by VehicleCardBinding, to be a LinearLayout.
      return new VehicleCardHeaderBinding((LinearLayout) rootView, imageView, ivBuildSeries,
          tvAssignedBy, tvBuildSeries, tvConnected, tvFmm, tvHardwareVersion, tvInactive,
          tvInfleeting, tvInstallation, tvNextBooking, tvOperationState, txtBattery, txtDistance,
          txtFuelLevel, txtFullAddress, txtPlate);
    }
    // Example: imageView through tvNextBooking are found but tvOperationState is absent. id then
    // holds R.id.tvOperationState at the break, so the text ends with a name of the form
    // package:id/tvOperationState, and later views such as txtPlate are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
