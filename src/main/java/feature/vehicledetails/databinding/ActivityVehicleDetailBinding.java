/*
 * Holds typed references to the views of the vehicle detail activity layout. inflate builds the
 * layout, optionally adds it to a parent, and passes the root to bind. bind looks up each required
 * child by id and builds a binding only when all nine are found. The vehicleActions child is
 * wrapped in its own VehicleActionsButtonsBinding rather than kept as a raw View. If any lookup
 * fails, bind throws a NullPointerException that names the missing id.
 */
package feature.vehicledetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import feature.vehicledetails.R;

public final class ActivityVehicleDetailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; a layout with a different root
   * type makes bind throw ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final TextView btnMainOffline;

  public final TextView evacBanner;

  public final ViewPager2 fragmentPager;

  public final TextView rentalDurationBanner;

  public final TextView specialModeBanner;

  public final SwipeRefreshLayout swipeContainer;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  /**
   * Nested binding for the vehicleActions child, so its own views are reached through this field.
   */
  public final VehicleActionsButtonsBinding vehicleActions;

  private ActivityVehicleDetailBinding(ConstraintLayout rootView,
      TextView btnMainOffline, TextView evacBanner,
      ViewPager2 fragmentPager, TextView rentalDurationBanner,
      TextView specialModeBanner, SwipeRefreshLayout swipeContainer,
      TabLayout tabs, Toolbar toolbar,
      VehicleActionsButtonsBinding vehicleActions) {
    this.rootView = rootView;
    this.btnMainOffline = btnMainOffline;
    this.evacBanner = evacBanner;
    this.fragmentPager = fragmentPager;
    this.rentalDurationBanner = rentalDurationBanner;
    this.specialModeBanner = specialModeBanner;
    this.swipeContainer = swipeContainer;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.vehicleActions = vehicleActions;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityVehicleDetailBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has no parent layout params to apply to the root.
    return inflate(inflater, null, false);
  }

  public static ActivityVehicleDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself rather than the
    // parent, and bind needs that root. Attaching, when requested, happens on the next lines
    // instead.
    View root = inflater.inflate(R.layout.activity_vehicle_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVehicleDetailBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path after it, so the
    // return inside is reached only when all nine views exist. For example, if tabs is absent, the
    // first seven lookups succeed, id is left at R.id.tabs, and control jumps past the return.
    missingId: {
      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.evacBanner;
      TextView evacBanner = ViewBindings.findChildViewById(rootView, id);
      if (evacBanner == null) {
        break missingId;
      }

      id = R.id.fragmentPager;
      ViewPager2 fragmentPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPager == null) {
        break missingId;
      }

      id = R.id.rentalDurationBanner;
      TextView rentalDurationBanner = ViewBindings.findChildViewById(rootView, id);
      if (rentalDurationBanner == null) {
        break missingId;
      }

      id = R.id.specialModeBanner;
      TextView specialModeBanner = ViewBindings.findChildViewById(rootView, id);
      if (specialModeBanner == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vehicleActions;
      View vehicleActions = ViewBindings.findChildViewById(rootView, id);
      if (vehicleActions == null) {
        break missingId;
      }
      // Only this child gets a nested binding; the other eight are stored as the views found.
      VehicleActionsButtonsBinding binding_vehicleActions = VehicleActionsButtonsBinding.bind(vehicleActions);

      return new ActivityVehicleDetailBinding((ConstraintLayout) rootView, btnMainOffline,
          evacBanner, fragmentPager, rentalDurationBanner, specialModeBanner, swipeContainer, tabs,
          toolbar, binding_vehicleActions);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName turns it into the package:type/entry form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
