/*
 * Maps the view_vehicle layout, a CardView root, to typed references to its image, text and status
 * views. Both inflate overloads inflate the layout unattached, attach it by hand when asked, and
 * then call bind. bind checks thirteen child ids one by one and stops at the first one missing,
 * throwing an error that names it. The root CardView is exposed both as getRoot and as ctnVehicle,
 * so the two refer to the same object. Every field is final and non-null once bind returns.
 */
package feature.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.base.R;

public final class ViewVehicleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is not a child found by id: bind fills it from the root view itself, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final CardView ctnVehicle;

  @NonNull
  public final ImageView imgConnection;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgSeries;

  @NonNull
  public final ImageView imgVehicle;

  @NonNull
  public final TextView nameSeries;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFueling;

  @NonNull
  public final TextView tvHwType;

  @NonNull
  public final TextView tvInactive;

  @NonNull
  public final TextView tvPlate;

  /**
   * Declared as a plain View, so a view of any type that has this id satisfies the lookup.
   */
  @NonNull
  public final View viewStatus;

  private ViewVehicleBinding(@NonNull CardView rootView, @NonNull CardView ctnVehicle,
      @NonNull ImageView imgConnection, @NonNull ImageView imgLocation,
      @NonNull ImageView imgSeries, @NonNull ImageView imgVehicle, @NonNull TextView nameSeries,
      @NonNull TextView tvAddress, @NonNull TextView tvBattery, @NonNull TextView tvDistance,
      @NonNull TextView tvFueling, @NonNull TextView tvHwType, @NonNull TextView tvInactive,
      @NonNull TextView tvPlate, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.ctnVehicle = ctnVehicle;
    this.imgConnection = imgConnection;
    this.imgLocation = imgLocation;
    this.imgSeries = imgSeries;
    this.imgVehicle = imgVehicle;
    this.nameSeries = nameSeries;
    this.tvAddress = tvAddress;
    this.tvBattery = tvBattery;
    this.tvDistance = tvDistance;
    this.tvFueling = tvFueling;
    this.tvHwType = tvHwType;
    this.tvInactive = tvInactive;
    this.tvPlate = tvPlate;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the CardView root instead of the parent; with
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVehicleBinding bind(@NonNull View rootView) {
    // On the first missing child view, jump out with its id for the error below.
    int id;
    missingId: {
      // The container is the root, so it needs no lookup or null check. A root that is not a
      // CardView throws ClassCastException here, before any child is searched.
      CardView ctnVehicle = (CardView) rootView;

      // From here each child follows the same pattern: set id, look the view up under the root,
      // and break out on null. After a break, id is still the id of the view that failed.
      id = R.id.imgConnection;
      ImageView imgConnection = ViewBindings.findChildViewById(rootView, id);
      if (imgConnection == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.imgSeries;
      ImageView imgSeries = ViewBindings.findChildViewById(rootView, id);
      if (imgSeries == null) {
        break missingId;
      }

      id = R.id.imgVehicle;
      ImageView imgVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imgVehicle == null) {
        break missingId;
      }

      id = R.id.nameSeries;
      TextView nameSeries = ViewBindings.findChildViewById(rootView, id);
      if (nameSeries == null) {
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

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvFueling;
      TextView tvFueling = ViewBindings.findChildViewById(rootView, id);
      if (tvFueling == null) {
        break missingId;
      }

      id = R.id.tvHwType;
      TextView tvHwType = ViewBindings.findChildViewById(rootView, id);
      if (tvHwType == null) {
        break missingId;
      }

      id = R.id.tvInactive;
      TextView tvInactive = ViewBindings.findChildViewById(rootView, id);
      if (tvInactive == null) {
        break missingId;
      }

      id = R.id.tvPlate;
      TextView tvPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlate == null) {
        break missingId;
      }

      // This is the last of the thirteen lookups; when it succeeds, every required view has been
      // found.
      id = R.id.viewStatus;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as ctnVehicle, matching the cast made
      // above.
      return new ViewVehicleBinding((CardView) rootView, ctnVehicle, imgConnection, imgLocation,
          imgSeries, imgVehicle, nameSeries, tvAddress, tvBattery, tvDistance, tvFueling, tvHwType,
          tvInactive, tvPlate, viewStatus);
    }
    // getResourceName converts the saved id into its resource name for the exception message. This
    // branch is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
