/*
 * Inflates the fragment_mytasks layout and holds typed references to its views: a swipe-refresh
 * wrapper, a coordinator, a placeholder TextView and a RecyclerView. The root LinearLayoutCompat
 * is exposed both as getRoot() and as the container field. bind checks the four child IDs in a
 * fixed order and stops at the first missing one, reporting it by resource name.
 */
package feature.tasklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.tasklist.R;

public final class FragmentMytasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The same object as rootView, because bind casts the root itself rather than searching for a
   * child.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final SwipeRefreshLayout loadingTaskList;

  @NonNull
  public final CoordinatorLayout myTasksCoordinator;

  @NonNull
  public final TextView noTasksPlaceholder;

  @NonNull
  public final RecyclerView rvVehiclesWithTaskList;

  private FragmentMytasksBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull SwipeRefreshLayout loadingTaskList,
      @NonNull CoordinatorLayout myTasksCoordinator, @NonNull TextView noTasksPlaceholder,
      @NonNull RecyclerView rvVehiclesWithTaskList) {
    this.rootView = rootView;
    this.container = container;
    this.loadingTaskList = loadingTaskList;
    this.myTasksCoordinator = myTasksCoordinator;
    this.noTasksPlaceholder = noTasksPlaceholder;
    this.rvVehiclesWithTaskList = rvVehiclesWithTaskList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMytasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMytasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout params; with attachToParent true
    // the view is added explicitly, and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_mytasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMytasksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container needs no lookup and cannot be missing. It is the root cast to the layout's root
      // type, and a wrong root type throws ClassCastException here instead of the missing-view
      // error.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;
      id = R.id.loadingTaskList;
      // From here on, each lookup sets id first, so the first null result breaks out with that ID
      // still stored; later lookups are skipped.
      SwipeRefreshLayout loadingTaskList = ViewBindings.findChildViewById(rootView, id);
      if (loadingTaskList == null) {
        break missingId;
      }

      id = R.id.myTasksCoordinator;
      CoordinatorLayout myTasksCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (myTasksCoordinator == null) {
        break missingId;
      }

      id = R.id.noTasksPlaceholder;
      TextView noTasksPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noTasksPlaceholder == null) {
        break missingId;
      }

      id = R.id.rvVehiclesWithTaskList;
      RecyclerView rvVehiclesWithTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rvVehiclesWithTaskList == null) {
        break missingId;
      }

      return new FragmentMytasksBinding((LinearLayoutCompat) rootView, container, loadingTaskList,
          myTasksCoordinator, noTasksPlaceholder, rvVehiclesWithTaskList);
    }
    // For example, if only rvVehiclesWithTaskList is absent, the first three lookups succeed, id
    // holds R.id.rvVehiclesWithTaskList, and the message ends in id/rvVehiclesWithTaskList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
