/*
 * Binds the q8_map_view layout, a CoordinatorLayout that holds a fragment container, an image and
 * the bottom sheet. bind resolves the sheet first and binds it through Q8BottomDialogBinding.bind,
 * which in turn binds its included station view. One call here therefore validates three layouts
 * in a chain. mapLayout is the root itself; every other member comes from a lookup that throws
 * with the resource name of the first id not found.
 */
package feature.digitalfueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digitalfueling.R;

public final class Q8MapViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Q8BottomDialogBinding bottomSheet;

  @NonNull
  public final AppCompatImageView locateMe;

  @NonNull
  public final CoordinatorLayout mapLayout;

  /**
   * Only the container view is bound; whatever fragment it hosts is not reached through this
   * binding.
   */
  @NonNull
  public final FragmentContainerView q8MapContainer;

  private Q8MapViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Q8BottomDialogBinding bottomSheet, @NonNull AppCompatImageView locateMe,
      @NonNull CoordinatorLayout mapLayout, @NonNull FragmentContainerView q8MapContainer) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.locateMe = locateMe;
    this.mapLayout = mapLayout;
    this.q8MapContainer = q8MapContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Q8MapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Q8MapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.q8_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Q8MapViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      // The sheet is found as a plain View and then wrapped. A failure inside the chain reports
      // the inner id, so a message naming stationName can come from this call.
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      Q8BottomDialogBinding binding_bottomSheet = Q8BottomDialogBinding.bind(bottomSheet);

      id = R.id.locateMe;
      AppCompatImageView locateMe = ViewBindings.findChildViewById(rootView, id);
      if (locateMe == null) {
        break missingId;
      }

      // No lookup: the root is cast to a CoordinatorLayout, and a different root type throws
      // ClassCastException here.
      CoordinatorLayout mapLayout = (CoordinatorLayout) rootView;

      id = R.id.q8MapContainer;
      FragmentContainerView q8MapContainer = ViewBindings.findChildViewById(rootView, id);
      if (q8MapContainer == null) {
        break missingId;
      }

      return new Q8MapViewBinding((CoordinatorLayout) rootView, binding_bottomSheet, locateMe,
          mapLayout, q8MapContainer);
    }
    // id is set before each lookup, so after a break it names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
