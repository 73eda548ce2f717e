/*
 * Wraps the vehicle detail card layout so callers reach its views through typed final fields
 * instead of repeated id lookups. Either inflate overload builds the tree from
 * R.layout.view_vehicle_detail and passes its root to bind. bind resolves each required child by
 * id and fails fast, naming the first id it cannot find. bind can also be called on its own for a
 * tree inflated elsewhere, provided the root is a CardView. Once built, the binding holds only
 * these view references and none of them is reassigned.
 */
package feature.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.R;

public final class ViewVehicleDetailBinding implements ViewBinding {
  /**
   * getRoot returns this view, and it is the same object as cardView, because bind passes the root
   * cast to CardView for both.
   */
  @NonNull
  private final CardView rootView;

  /**
   * bind does not look this view up by id; it casts the root instead, so this is the same CardView
   * that getRoot() returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivBuildSeries;

  @NonNull
  public final LinearLayout llContainerBuildSeries;

  @NonNull
  public final LinearLayout llContainerValues;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBuildSeries;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFuel;

  @NonNull
  public final TextView tvHardwareVersion;

  @NonNull
  public final TextView tvLicencePlate;

  /**
   * This field is declared as an ImageView even though its name starts with tv, so its state has
   * to be shown through image APIs rather than text setters.
   */
  @NonNull
  public final ImageView tvOnlineStatus;

  @NonNull
  public final TextView tvOperationState;

  /**
   * The only caller in this class is bind, and bind reaches it only after every lookup has
   * succeeded, so no field is ever null.
   */
  private ViewVehicleDetailBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView ivBuildSeries, @NonNull LinearLayout llContainerBuildSeries,
      @NonNull LinearLayout llContainerValues, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvAddress, @NonNull TextView tvBattery, @NonNull TextView tvBuildSeries,
      @NonNull TextView tvDistance, @NonNull TextView tvDuration, @NonNull TextView tvFuel,
      @NonNull TextView tvHardwareVersion, @NonNull TextView tvLicencePlate,
      @NonNull ImageView tvOnlineStatus, @NonNull TextView tvOperationState) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivBuildSeries = ivBuildSeries;
    this.llContainerBuildSeries = llContainerBuildSeries;
    this.llContainerValues = llContainerValues;
    this.rlContainer = rlContainer;
    this.tvAddress = tvAddress;
    this.tvBattery = tvBattery;
    this.tvBuildSeries = tvBuildSeries;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvFuel = tvFuel;
    this.tvHardwareVersion = tvHardwareVersion;
    this.tvLicencePlate = tvLicencePlate;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvOperationState = tvOperationState;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always done by the addView call below, never by the inflater.
    View root = inflater.inflate(R.layout.view_vehicle_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to a tree that is already inflated. The root must be a CardView, and the cast is the
   * first step, so a root of any other type throws ClassCastException before any lookup runs.
   */
  @NonNull
  public static ViewVehicleDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // The root itself fills cardView, so no id lookup is made for it.
      CardView cardView = (CardView) rootView;

      id = R.id.ivBuildSeries;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the id.
      ImageView ivBuildSeries = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildSeries == null) {
        break missingId;
      }

      id = R.id.llContainerBuildSeries;
      LinearLayout llContainerBuildSeries = ViewBindings.findChildViewById(rootView, id);
      if (llContainerBuildSeries == null) {
        break missingId;
      }

      id = R.id.llContainerValues;
      LinearLayout llContainerValues = ViewBindings.findChildViewById(rootView, id);
      if (llContainerValues == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvBuildSeries;
      TextView tvBuildSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildSeries == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFuel;
      TextView tvFuel = ViewBindings.findChildViewById(rootView, id);
      if (tvFuel == null) {
        break missingId;
      }

      id = R.id.tvHardwareVersion;
      TextView tvHardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareVersion == null) {
        break missingId;
      }

      id = R.id.tvLicencePlate;
      TextView tvLicencePlate = ViewBindings.findChildViewById(rootView, id);
      if (tvLicencePlate == null) {
        break missingId;
      }

      id = R.id.tvOnlineStatus;
      ImageView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tvOperationState;
      TextView tvOperationState = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationState == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView slot, so rootView and cardView both refer
      // to the same object.
      return new ViewVehicleDetailBinding((CardView) rootView, cardView, ivBuildSeries,
          llContainerBuildSeries, llContainerValues, rlContainer, tvAddress, tvBattery,
          tvBuildSeries, tvDistance, tvDuration, tvFuel, tvHardwareVersion, tvLicencePlate,
          tvOnlineStatus, tvOperationState);
    }
    // This line is reached only through a break, so id still holds the last id tried and the
    // message names the first missing view. For example, if every view before tvBattery is found
    // but tvBattery is absent, the message ends with the resource name of R.id.tvBattery in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
