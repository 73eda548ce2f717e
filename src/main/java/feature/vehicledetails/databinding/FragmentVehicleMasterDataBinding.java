/*
 * Gives a fragment typed access to the views of the fragment_vehicle_master_data layout, whose
 * root is a ConstraintLayout. Both inflate calls build the view tree from the layout resource and
 * pass it to bind. bind looks up thirty-one child views by ID in a fixed order and hands them all
 * to the private constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource ID, so a binding is only built when every listed view
 * was found. After construction the fields are final and simply point into the view tree held by
 * the root.
 */
package feature.vehicledetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironia.android.designsystem.view.ColoredCircleView;

import feature.vehicledetails.R;

/**
 * A view binding class for the layout: {@code fragment_vehicle_master_data.xml}.
 * <p>
 * This class contains references to views from a layout that are necessary to access. It also
 * provides methods for inflating and binding the layout to a view hierarchy.
 */
public final class FragmentVehicleMasterDataBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout; getRoot returns it, and every public
   * field below is a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the constructor from a lookup in bind, so it is never null in
   * a constructed binding; the field name is the camelCase form of the layout ID, as with address
   * for R.id.address.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final View addressDivider;

  @NonNull
  public final ConstraintLayout addressPseudoButton;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final TextView batteryLevel;

  @NonNull
  public final ImageView bleSignal;

  /**
   * Looked up with R.id.brand_and_model: the layout ID is snake_case while the field is camelCase,
   * as also for fuelEtc (fuel_etc) and typeEtc (type_etc).
   */
  @NonNull
  public final LinearLayout brandAndModel;

  @NonNull
  public final ImageView connection;

  @NonNull
  public final View dataDivider;

  @NonNull
  public final TextView distanceToVehicle;

  @NonNull
  public final TextView electricVehicle;

  @NonNull
  public final LinearLayout fuelEtc;

  @NonNull
  public final TextView fuelLevel;

  @NonNull
  public final TextView fuelPin;

  @NonNull
  public final LinearLayout fuelPinContainer;

  @NonNull
  public final TextView fuelType;

  @NonNull
  public final TextView hardwareVersion;

  @NonNull
  public final Button headlights;

  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final FragmentContainerView openTasksContainer;

  @NonNull
  public final FrameLayout outOfRentalButtons;

  @NonNull
  public final TextView plateNumber;

  @NonNull
  public final ScrollView scrollViewContainer;

  @NonNull
  public final TextView serviceStateDescription;

  @NonNull
  public final Button startRental;

  @NonNull
  public final FragmentContainerView toolboxAndDigitalFuellingContainer;

  @NonNull
  public final LinearLayout typeEtc;

  @NonNull
  public final ImageView vehicleIcon;

  @NonNull
  public final ImageView vehicleImage;

  @NonNull
  public final TextView vehicleName;

  @NonNull
  public final ColoredCircleView vehicleStateColor;

  /**
   * Private, so bind is the only way to create a binding; it only copies references that bind has
   * already checked, in bind's argument order, and does no lookups or checks of its own.
   */
  private FragmentVehicleMasterDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull View addressDivider,
      @NonNull ConstraintLayout addressPseudoButton, @NonNull ImageView arrowRight,
      @NonNull TextView batteryLevel, @NonNull ImageView bleSignal,
      @NonNull LinearLayout brandAndModel, @NonNull ImageView connection,
      @NonNull View dataDivider, @NonNull TextView distanceToVehicle,
      @NonNull TextView electricVehicle, @NonNull LinearLayout fuelEtc, @NonNull TextView fuelLevel,
      @NonNull TextView fuelPin, @NonNull LinearLayout fuelPinContainer,
      @NonNull TextView fuelType, @NonNull TextView hardwareVersion, @NonNull Button headlights,
      @NonNull ImageView locationPin, @NonNull FragmentContainerView openTasksContainer,
      @NonNull FrameLayout outOfRentalButtons, @NonNull TextView plateNumber,
      @NonNull ScrollView scrollViewContainer, @NonNull TextView serviceStateDescription,
      @NonNull Button startRental,
      @NonNull FragmentContainerView toolboxAndDigitalFuellingContainer,
      @NonNull LinearLayout typeEtc, @NonNull ImageView vehicleIcon,
      @NonNull ImageView vehicleImage, @NonNull TextView vehicleName,
      @NonNull ColoredCircleView vehicleStateColor) {
    this.rootView = rootView;
    this.address = address;
    this.addressDivider = addressDivider;
    this.addressPseudoButton = addressPseudoButton;
    this.arrowRight = arrowRight;
    this.batteryLevel = batteryLevel;
    this.bleSignal = bleSignal;
    this.brandAndModel = brandAndModel;
    this.connection = connection;
    this.dataDivider = dataDivider;
    this.distanceToVehicle = distanceToVehicle;
    this.electricVehicle = electricVehicle;
    this.fuelEtc = fuelEtc;
    this.fuelLevel = fuelLevel;
    this.fuelPin = fuelPin;
    this.fuelPinContainer = fuelPinContainer;
    this.fuelType = fuelType;
    this.hardwareVersion = hardwareVersion;
    this.headlights = headlights;
    this.locationPin = locationPin;
    this.openTasksContainer = openTasksContainer;
    this.outOfRentalButtons = outOfRentalButtons;
    this.plateNumber = plateNumber;
    this.scrollViewContainer = scrollViewContainer;
    this.serviceStateDescription = serviceStateDescription;
    this.startRental = startRental;
    this.toolboxAndDigitalFuellingContainer = toolboxAndDigitalFuellingContainer;
    this.typeEtc = typeEtc;
    this.vehicleIcon = vehicleIcon;
    this.vehicleImage = vehicleImage;
    this.vehicleName = vehicleName;
    this.vehicleStateColor = vehicleStateColor;
  }

  /**
   * Returns the root passed to bind; when the binding comes from inflate, this is the freshly
   * inflated layout root, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with no parent and no attaching; with a null parent, LayoutInflater
   * generates no layout params for the XML root, because it needs a parent to build them.
   */
  @NonNull
  public static FragmentVehicleMasterDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it; passing parent even when not
   * attaching lets the inflater build layout params for the root that match that parent's type.
   */
  @NonNull
  public static FragmentVehicleMasterDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so bind always
    // receives the layout's own root; inflating with attachToRoot true would return parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_vehicle_master_data, parent, false);
    // attachToParent true needs a non-null parent; with null, parent.addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the exception comes from bind
    // while the root may already be attached to parent.
    return bind(root);
  }

  /**
   * Binds an existing view tree, such as one inflated elsewhere; rootView must be a
   * ConstraintLayout, or the cast at the end throws ClassCastException, but only after all
   * thirty-one lookups succeed.
   */
  @NonNull
  public static FragmentVehicleMasterDataBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; it is assigned before each search so that, after a break out
    // of the block, it still names the view that was not found.
    int id;
    // Labeled block used as an early exit: any null lookup breaks to the code after the block and
    // skips the constructor call, so reaching the return means every view was found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both address and
      // fuelLevel are absent, only address is reported.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressDivider;
      View addressDivider = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider == null) {
        break missingId;
      }

      id = R.id.addressPseudoButton;
      ConstraintLayout addressPseudoButton = ViewBindings.findChildViewById(rootView, id);
      if (addressPseudoButton == null) {
        break missingId;
      }

      id = R.id.arrowRight;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.batteryLevel;
      TextView batteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.bleSignal;
      ImageView bleSignal = ViewBindings.findChildViewById(rootView, id);
      if (bleSignal == null) {
        break missingId;
      }

      id = R.id.brand_and_model;
      LinearLayout brandAndModel = ViewBindings.findChildViewById(rootView, id);
      if (brandAndModel == null) {
        break missingId;
      }

      id = R.id.connection;
      ImageView connection = ViewBindings.findChildViewById(rootView, id);
      if (connection == null) {
        break missingId;
      }

      id = R.id.dataDivider;
      View dataDivider = ViewBindings.findChildViewById(rootView, id);
      if (dataDivider == null) {
        break missingId;
      }

      id = R.id.distanceToVehicle;
      TextView distanceToVehicle = ViewBindings.findChildViewById(rootView, id);
      if (distanceToVehicle == null) {
        break missingId;
      }

      id = R.id.electricVehicle;
      TextView electricVehicle = ViewBindings.findChildViewById(rootView, id);
      if (electricVehicle == null) {
        break missingId;
      }

      id = R.id.fuel_etc;
      LinearLayout fuelEtc = ViewBindings.findChildViewById(rootView, id);
      if (fuelEtc == null) {
        break missingId;
      }

      id = R.id.fuelLevel;
      TextView fuelLevel = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevel == null) {
        break missingId;
      }

      id = R.id.fuelPin;
      TextView fuelPin = ViewBindings.findChildViewById(rootView, id);
      if (fuelPin == null) {
        break missingId;
      }

      id = R.id.fuelPinContainer;
      LinearLayout fuelPinContainer = ViewBindings.findChildViewById(rootView, id);
      if (fuelPinContainer == null) {
        break missingId;
      }

      id = R.id.fuelType;
      TextView fuelType = ViewBindings.findChildViewById(rootView, id);
      if (fuelType == null) {
        break missingId;
      }

      id = R.id.hardwareVersion;
      TextView hardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (hardwareVersion == null) {
        break missingId;
      }

      id = R.id.headlights;
      Button headlights = ViewBindings.findChildViewById(rootView, id);
      if (headlights == null) {
        break missingId;
      }

      id = R.id.locationPin;
      ImageView locationPin = ViewBindings.findChildViewById(rootView, id);
      if (locationPin == null) {
        break missingId;
      }

      id = R.id.openTasksContainer;
      FragmentContainerView openTasksContainer = ViewBindings.findChildViewById(rootView, id);
      if (openTasksContainer == null) {
        break missingId;
      }

      id = R.id.outOfRentalButtons;
      FrameLayout outOfRentalButtons = ViewBindings.findChildViewById(rootView, id);
      if (outOfRentalButtons == null) {
        break missingId;
      }

      id = R.id.plateNumber;
      TextView plateNumber = ViewBindings.findChildViewById(rootView, id);
      if (plateNumber == null) {
        break missingId;
      }

      id = R.id.scrollViewContainer;
      ScrollView scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = R.id.serviceStateDescription;
      TextView serviceStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (serviceStateDescription == null) {
        break missingId;
      }

      id = R.id.startRental;
      Button startRental = ViewBindings.findChildViewById(rootView, id);
      if (startRental == null) {
        break missingId;
      }

      id = R.id.toolboxAndDigitalFuellingContainer;
      FragmentContainerView toolboxAndDigitalFuellingContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolboxAndDigitalFuellingContainer == null) {
        break missingId;
      }

      id = R.id.type_etc;
      LinearLayout typeEtc = ViewBindings.findChildViewById(rootView, id);
      if (typeEtc == null) {
        break missingId;
      }

      id = R.id.vehicleIcon;
      ImageView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIcon == null) {
        break missingId;
      }

      id = R.id.vehicleImage;
      ImageView vehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImage == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      // Last check; once it passes, none of the locals is null, which is what lets the fields
      // carry @NonNull.
      id = R.id.vehicleStateColor;
      ColoredCircleView vehicleStateColor = ViewBindings.findChildViewById(rootView, id);
      if (vehicleStateColor == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, matching the type of the rootView
      // field and of getRoot.
      return new FragmentVehicleMasterDataBinding((ConstraintLayout) rootView, address,
          addressDivider, addressPseudoButton, arrowRight, batteryLevel, bleSignal, brandAndModel,
          connection, dataDivider, distanceToVehicle, electricVehicle, fuelEtc, fuelLevel, fuelPin,
          fuelPinContainer, fuelType, hardwareVersion, headlights, locationPin, openTasksContainer,
          outOfRentalButtons, plateNumber, scrollViewContainer, serviceStateDescription, startRental,
          toolboxAndDigitalFuellingContainer, typeEtc, vehicleIcon, vehicleImage, vehicleName,
          vehicleStateColor);
    }
    // Reached only via break; getResourceName turns the stored int ID into its full name in
    // package:id/entry form, so an absent addressDivider gives a name ending in id/addressDivider.
    String missingId = rootView.getResources().getResourceName(id);
    // The resolved name is appended to the message, for example "Missing required view with ID:
    // ...:id/addressDivider", so the message alone identifies the failing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
