/*
 * Wraps the view_gas_station_list layout, whose root is a SwipeRefreshLayout, with typed
 * references to a station RecyclerView, a title, and an empty-state image and text. The inflate
 * overloads inflate the layout and pass it to bind. bind looks the children up in a fixed order
 * and stops at the first one that is missing, so the fields are all filled or no instance exists.
 * The root is stored both as rootView and as swipeRefresh, so getRoot and swipeRefresh refer to
 * one object.
 */
package feature.digitalfueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digitalfueling.R;

public final class ViewGasStationListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final RecyclerView rvGasStations;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvStationsTitle;

  private ViewGasStationListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView imgEmpty, @NonNull RecyclerView rvGasStations,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmpty,
      @NonNull TextView tvStationsTitle) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.rvGasStations = rvGasStations;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
    this.tvStationsTitle = tvStationsTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGasStationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGasStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false uses the parent only for layout parameters. Adding to the parent is
    // done by hand, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_gas_station_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGasStationListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.imgEmpty;
      // Each lookup result is cast to the declared type. A view with this id but of another class
      // throws ClassCastException rather than being reported as missing.
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.rvGasStations;
      RecyclerView rvGasStations = ViewBindings.findChildViewById(rootView, id);
      if (rvGasStations == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. A root that is not a SwipeRefreshLayout
      // throws ClassCastException before tvEmpty and tvStationsTitle are checked.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvStationsTitle;
      TextView tvStationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStationsTitle == null) {
        break missingId;
      }

      return new ViewGasStationListBinding((SwipeRefreshLayout) rootView, imgEmpty, rvGasStations,
          swipeRefresh, tvEmpty, tvStationsTitle);
    }
    // id holds the first missing id in the order imgEmpty, rvGasStations, tvEmpty,
    // tvStationsTitle. For example, if only the two TextViews are missing, the message names
    // tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
