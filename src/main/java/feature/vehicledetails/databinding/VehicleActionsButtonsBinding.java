/*
 * Binds the vehicle_actions_buttons layout, whose root is a RelativeLayout, to ten typed child
 * references: four FloatingActionButtons, four LinearLayouts, a FrameLayout and a ProgressBar.
 * inflate builds the tree and calls bind. bind looks up each view by ID in a fixed order and
 * throws a NullPointerException naming the first missing ID. The constructor is private, so every
 * instance comes from bind with all fields non-null.
 */
package feature.vehicledetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import feature.vehicledetails.R;

/**
 * A view binding class for the layout: {@code vehicle_actions_buttons.xml}.
 * <p>
 * This class contains references to views from a layout that are necessary to access. It also
 * provides methods for inflating and binding the layout to a view hierarchy.
 */
public final class VehicleActionsButtonsBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a RelativeLayout, so bind casts to that type and
   * getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionsBackground;

  @NonNull
  public final LinearLayout actionsContainer;

  /**
   * Each Button field pairs by name with a Container LinearLayout (closeVehicle, endRental,
   * openVehicle); closeOpenActionsButton has no matching container field.
   */
  @NonNull
  public final FloatingActionButton closeOpenActionsButton;

  @NonNull
  public final FloatingActionButton closeVehicleButton;

  @NonNull
  public final LinearLayout closeVehicleContainer;

  @NonNull
  public final FloatingActionButton endRentalButton;

  @NonNull
  public final LinearLayout endRentalContainer;

  @NonNull
  public final FloatingActionButton openVehicleButton;

  @NonNull
  public final LinearLayout openVehicleContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; the parameters follow the order of the lookups in bind, so adding a view means
   * changing the field, this signature and bind together.
   */
  private VehicleActionsButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionsBackground, @NonNull LinearLayout actionsContainer,
      @NonNull FloatingActionButton closeOpenActionsButton,
      @NonNull FloatingActionButton closeVehicleButton,
      @NonNull LinearLayout closeVehicleContainer,
      @NonNull FloatingActionButton endRentalButton, @NonNull LinearLayout endRentalContainer,
      @NonNull FloatingActionButton openVehicleButton,
      @NonNull LinearLayout openVehicleContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.actionsBackground = actionsBackground;
    this.actionsContainer = actionsContainer;
    this.closeOpenActionsButton = closeOpenActionsButton;
    this.closeVehicleButton = closeVehicleButton;
    this.closeVehicleContainer = closeVehicleContainer;
    this.endRentalButton = endRentalButton;
    this.endRentalContainer = endRentalContainer;
    this.openVehicleButton = openVehicleButton;
    this.openVehicleContainer = openVehicleContainer;
    this.progressBar = progressBar;
  }

  /**
   * Returns the RelativeLayout root, not the parent that inflate may have attached it to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleActionsButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleActionsButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attachToRoot stays false so
    // bind receives the layout root, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.vehicle_actions_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleActionsButtonsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, assigned before each search, so a break leaves it naming
    // the missing view.
    int id;
    missingId: {
      // Order matters for error reporting: if actionsBackground and progressBar are both absent,
      // only actionsBackground is named.
      id = R.id.actionsBackground;
      FrameLayout actionsBackground = ViewBindings.findChildViewById(rootView, id);
      if (actionsBackground == null) {
        break missingId;
      }

      id = R.id.actionsContainer;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.closeOpenActionsButton;
      FloatingActionButton closeOpenActionsButton = ViewBindings.findChildViewById(rootView, id);
      if (closeOpenActionsButton == null) {
        break missingId;
      }

      id = R.id.closeVehicleButton;
      FloatingActionButton closeVehicleButton = ViewBindings.findChildViewById(rootView, id);
      if (closeVehicleButton == null) {
        break missingId;
      }

      id = R.id.closeVehicleContainer;
      LinearLayout closeVehicleContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeVehicleContainer == null) {
        break missingId;
      }

      id = R.id.endRentalButton;
      FloatingActionButton endRentalButton = ViewBindings.findChildViewById(rootView, id);
      if (endRentalButton == null) {
        break missingId;
      }

      id = R.id.endRentalContainer;
      LinearLayout endRentalContainer = ViewBindings.findChildViewById(rootView, id);
      if (endRentalContainer == null) {
        break missingId;
      }

      id = R.id.openVehicleButton;
      FloatingActionButton openVehicleButton = ViewBindings.findChildViewById(rootView, id);
      if (openVehicleButton == null) {
        break missingId;
      }

      id = R.id.openVehicleContainer;
      LinearLayout openVehicleContainer = ViewBindings.findChildViewById(rootView, id);
      if (openVehicleContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new VehicleActionsButtonsBinding((RelativeLayout) rootView, actionsBackground,
          actionsContainer, closeOpenActionsButton, closeVehicleButton, closeVehicleContainer,
          endRentalButton, endRentalContainer, openVehicleButton, openVehicleContainer, progressBar);
    }
    // Resolves the int ID to its full resource name for the exception message, for example a name
    // ending in id/progressBar when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
