/*
 * Wraps the inflated activity_q8_gas_station layout, exposing its offline text, list header,
 * Q8MapView, toolbar and station RecyclerView as typed fields. inflate creates the view tree and
 * passes its root to bind, which must find all five ids before it builds the object. The first
 * missing id ends the lookup with a NullPointerException that names that resource.
 */
package feature.digitalfueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digitalfueling.R;
import feature.digitalfueling.italy.map.presentation.Q8MapView;

public final class ActivityQ8GasStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMainOffline;

  @NonNull
  public final AppCompatTextView q8ListHeader;

  @NonNull
  public final Q8MapView q8MapView;

  @NonNull
  public final Toolbar q8Toolbar;

  @NonNull
  public final RecyclerView stationsList;

  private ActivityQ8GasStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnMainOffline, @NonNull AppCompatTextView q8ListHeader,
      @NonNull Q8MapView q8MapView, @NonNull Toolbar q8Toolbar,
      @NonNull RecyclerView stationsList) {
    this.rootView = rootView;
    this.btnMainOffline = btnMainOffline;
    this.q8ListHeader = q8ListHeader;
    this.q8MapView = q8MapView;
    this.q8Toolbar = q8Toolbar;
    this.stationsList = stationsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQ8GasStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), which leaves the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQ8GasStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_q8_gas_station, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQ8GasStationBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the error path below can name whichever one was not
    // found.
    missingId: {
      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.q8ListHeader;
      AppCompatTextView q8ListHeader = ViewBindings.findChildViewById(rootView, id);
      if (q8ListHeader == null) {
        break missingId;
      }

      // This view's resource id is q8_map_view in snake case, unlike the camel-case ids around it,
      // so a layout rename must keep that spelling.
      id = R.id.q8_map_view;
      Q8MapView q8MapView = ViewBindings.findChildViewById(rootView, id);
      if (q8MapView == null) {
        break missingId;
      }

      id = R.id.q8Toolbar;
      Toolbar q8Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (q8Toolbar == null) {
        break missingId;
      }

      // The station list is checked last: if every other view exists but stations_list does not,
      // the exception names stations_list.
      id = R.id.stations_list;
      RecyclerView stationsList = ViewBindings.findChildViewById(rootView, id);
      if (stationsList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root element type throws a
      // ClassCastException.
      return new ActivityQ8GasStationBinding((ConstraintLayout) rootView, btnMainOffline,
          q8ListHeader, q8MapView, q8Toolbar, stationsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
