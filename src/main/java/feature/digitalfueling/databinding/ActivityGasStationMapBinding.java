/*
 * Wraps the inflated activity_gas_station_map layout and exposes its offline text, the
 * FragmentContainerView for the map and the toolbar as typed fields. inflate creates the tree
 * unattached, optionally adds it to the parent, and then calls bind. bind looks up each required
 * id, and the first miss aborts with a NullPointerException.
 */
package feature.digitalfueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digitalfueling.R;

public final class ActivityGasStationMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMainOffline;

  @NonNull
  public final FragmentContainerView mapContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGasStationMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnMainOffline, @NonNull FragmentContainerView mapContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnMainOffline = btnMainOffline;
    this.mapContainer = mapContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGasStationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGasStationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gas_station_map, parent, false);
    // Attaching here instead of in the inflater means bind always receives the layout root itself,
    // never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGasStationMapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnMainOffline, mapContainer, toolbar, and the error reports only
    // the first one that fails.
    missingId: {
      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FragmentContainerView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root element must be one.
      return new ActivityGasStationMapBinding((ConstraintLayout) rootView, btnMainOffline,
          mapContainer, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
