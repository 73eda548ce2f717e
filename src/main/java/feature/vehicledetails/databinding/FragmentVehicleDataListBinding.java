/*
 * Binds the data list fragment layout, whose root view is itself the RecyclerView. Both rootView
 * and list therefore refer to the same object, and bind performs no child lookups and can only
 * fail on a null or wrongly typed root.
 */
package feature.vehicledetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import feature.vehicledetails.R;

public final class FragmentVehicleDataListBinding implements ViewBinding {
  private final RecyclerView rootView;

  public final RecyclerView list;

  private FragmentVehicleDataListBinding(RecyclerView rootView,
      RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static FragmentVehicleDataListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVehicleDataListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the RecyclerView root itself; the parent is
    // joined only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_vehicle_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVehicleDataListBinding bind(View rootView) {
    // A null root is rejected explicitly, because casting null would pass it through silently and
    // leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout root is not a RecyclerView.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentVehicleDataListBinding((RecyclerView) rootView, list);
  }
}
