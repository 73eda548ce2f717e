/*
 * Wraps the vehicle map sheet layout, a MaterialCardView holding three buttons, a scroll area, a
 * RecyclerView, containers and text views, behind typed final fields. Both inflate overloads build
 * the tree from R.layout.view_vehicle_map_sheet and hand its root to bind. bind looks up each
 * required child by id in a fixed order and throws, naming the resource of the first one missing.
 * bind can also be used directly on a tree inflated elsewhere, provided its root is a
 * MaterialCardView. Beyond these view references the binding keeps no state.
 */
package feature.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import feature.map.R;

public final class ViewVehicleMapSheetBinding implements ViewBinding {
  /**
   * getRoot returns this view, and it is the same object as cardView, because bind fills both from
   * the root.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnAcceptVehicle;

  @NonNull
  public final Button btnAddTask;

  @NonNull
  public final Button btnBackToPool;

  /**
   * bind fills this by casting the root, not by an id lookup, so it is identical to getRoot().
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout ctnVehicleList;

  @NonNull
  public final LinearLayout ctnVehicleListHeader;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llFooter;

  /**
   * This binding only locates the list view. It sets no adapter or layout manager on it, so the
   * caller has to supply both before the list can show anything.
   */
  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvAssignedBy;

  /**
   * The field name does not match the id behind it: bind finds this view under
   * R.id.tv_build_series. If that id is renamed in the layout, the lookup in bind must change, not
   * this field.
   */
  @NonNull
  public final TextView tvBuildSeries;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvInstallationMode;

  @NonNull
  public final TextView tvNextBooking;

  @NonNull
  public final TextView tvOperationState;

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

  /**
   * The only caller in this class is bind, and bind calls it only once all twenty-one lookups have
   * succeeded, so every field is non-null.
   */
  private ViewVehicleMapSheetBinding(@NonNull MaterialCardView rootView,
      @NonNull Button btnAcceptVehicle, @NonNull Button btnAddTask, @NonNull Button btnBackToPool,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout ctnVehicleList,
      @NonNull LinearLayout ctnVehicleListHeader, @NonNull ImageView imageView,
      @NonNull LinearLayout llFooter, @NonNull RecyclerView rvTaskList,
      @NonNull ScrollView svContent, @NonNull TextView tvAssignedBy,
      @NonNull TextView tvBuildSeries, @NonNull TextView tvConnected,
      @NonNull TextView tvInstallationMode, @NonNull TextView tvNextBooking,
      @NonNull TextView tvOperationState, @NonNull TextView txtBattery,
      @NonNull TextView txtDistance, @NonNull TextView txtFuelLevel,
      @NonNull TextView txtFullAddress, @NonNull TextView txtPlate) {
    this.rootView = rootView;
    this.btnAcceptVehicle = btnAcceptVehicle;
    this.btnAddTask = btnAddTask;
    this.btnBackToPool = btnBackToPool;
    this.cardView = cardView;
    this.ctnVehicleList = ctnVehicleList;
    this.ctnVehicleListHeader = ctnVehicleListHeader;
    this.imageView = imageView;
    this.llFooter = llFooter;
    this.rvTaskList = rvTaskList;
    this.svContent = svContent;
    this.tvAssignedBy = tvAssignedBy;
    this.tvBuildSeries = tvBuildSeries;
    this.tvConnected = tvConnected;
    this.tvInstallationMode = tvInstallationMode;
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
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVehicleMapSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVehicleMapSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params. Attaching happens solely
    // through the addView call below.
    View root = inflater.inflate(R.layout.view_vehicle_map_sheet, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to an existing tree. The cast of the root to MaterialCardView comes after the three
   * button lookups. So if the root has the wrong type and one of those buttons is also missing,
   * the NullPointerException for the button is thrown, not ClassCastException.
   */
  @NonNull
  public static ViewVehicleMapSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnAcceptVehicle;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id. Each null ends the block with id still set to the lookup that
      // failed.
      Button btnAcceptVehicle = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptVehicle == null) {
        break missingId;
      }

      id = R.id.btnAddTask;
      Button btnAddTask = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTask == null) {
        break missingId;
      }

      id = R.id.btnBackToPool;
      Button btnBackToPool = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToPool == null) {
        break missingId;
      }

      // The root itself serves as cardView, so no id lookup is made for it. A root of any other
      // type fails here with ClassCastException.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.ctnVehicleList;
      LinearLayout ctnVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (ctnVehicleList == null) {
        break missingId;
      }

      id = R.id.ctnVehicleListHeader;
      LinearLayout ctnVehicleListHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctnVehicleListHeader == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.rvTaskList;
      RecyclerView rvTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskList == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvAssignedBy;
      TextView tvAssignedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedBy == null) {
        break missingId;
      }

      // This id uses snake case, unlike the camel-case ids around it, and it fills the
      // tvBuildSeries field.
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

      id = R.id.tvInstallationMode;
      TextView tvInstallationMode = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallationMode == null) {
        break missingId;
      }

      id = R.id.tvNextBooking;
      TextView tvNextBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBooking == null) {
        break missingId;
      }

      id = R.id.tvOperationState;
      TextView tvOperationState = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast again for the rootView slot, so the same object is passed both as
      // rootView and as cardView.
      return new ViewVehicleMapSheetBinding((MaterialCardView) rootView, btnAcceptVehicle,
          btnAddTask, btnBackToPool, cardView, ctnVehicleList, ctnVehicleListHeader, imageView,
          llFooter, rvTaskList, svContent, tvAssignedBy, tvBuildSeries, tvConnected,
          tvInstallationMode, tvNextBooking, tvOperationState, txtBattery, txtDistance, txtFuelLevel,
          txtFullAddress, txtPlate);
    }
    // This line is reached only through a break, and id names the first lookup that returned null.
    // For example, if every view before txtPlate is present and txtPlate is absent, the message
    // ends with the resource name of R.id.txtPlate in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
