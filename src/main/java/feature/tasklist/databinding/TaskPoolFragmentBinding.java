/*
 * Inflates or wraps the task pool screen layout and keeps typed references to its list, refresh
 * container, placeholder, search field, coordinator and two text views. inflate inflates without
 * attaching, adds the root to the parent only when attachToParent is true, and passes the root to
 * bind. bind checks the required children one at a time in a fixed order, then creates the holder
 * from them. The public fields can be read only after bind succeeds, because no instance exists
 * when a lookup fails.
 */
package feature.tasklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.tasklist.R;

public final class TaskPoolFragmentBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so container and getRoot
   * refer to the same view.
   */
  public final LinearLayoutCompat container;

  public final SwipeRefreshLayout loadingTaskList;

  public final LinearLayout noTasksPlaceholder;

  public final RecyclerView rvVehiclesWithTaskList;

  public final TextView scrollToTop;

  public final SearchView searchView;

  public final CoordinatorLayout taskPoolCoordinator;

  public final TextView tvVehiclesSize;

  private TaskPoolFragmentBinding(LinearLayoutCompat rootView,
      LinearLayoutCompat container, SwipeRefreshLayout loadingTaskList,
      LinearLayout noTasksPlaceholder, RecyclerView rvVehiclesWithTaskList,
      TextView scrollToTop, SearchView searchView,
      CoordinatorLayout taskPoolCoordinator, TextView tvVehiclesSize) {
    this.rootView = rootView;
    this.container = container;
    this.loadingTaskList = loadingTaskList;
    this.noTasksPlaceholder = noTasksPlaceholder;
    this.rvVehiclesWithTaskList = rvVehiclesWithTaskList;
    this.scrollToTop = scrollToTop;
    this.searchView = searchView;
    this.taskPoolCoordinator = taskPoolCoordinator;
    this.tvVehiclesSize = tvVehiclesSize;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static TaskPoolFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TaskPoolFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's root instead of the parent, and bind depends
    // on that; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.task_pool_fragment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayoutCompat, or the cast throws ClassCastException before any lookup
   * and no missing-id message is produced.
   */
  public static TaskPoolFragmentBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order written, and the first one that fails sets id and leaves the block.
    // If both scrollToTop and tvVehiclesSize are absent, only scrollToTop is reported, because the
    // lookups stop at the first miss.
    missingId: {
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.loadingTaskList;
      SwipeRefreshLayout loadingTaskList = ViewBindings.findChildViewById(rootView, id);
      if (loadingTaskList == null) {
        break missingId;
      }

      id = R.id.noTasksPlaceholder;
      LinearLayout noTasksPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noTasksPlaceholder == null) {
        break missingId;
      }

      id = R.id.rvVehiclesWithTaskList;
      RecyclerView rvVehiclesWithTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rvVehiclesWithTaskList == null) {
        break missingId;
      }

      id = R.id.scrollToTop;
      TextView scrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (scrollToTop == null) {
        break missingId;
      }

      // This lookup uses the resource id search_view, which is spelled differently from the
      // searchView field, so renaming either one does not rename the other.
      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.taskPoolCoordinator;
      CoordinatorLayout taskPoolCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (taskPoolCoordinator == null) {
        break missingId;
      }

      id = R.id.tvVehiclesSize;
      TextView tvVehiclesSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVehiclesSize == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and container.
      return new TaskPoolFragmentBinding((LinearLayoutCompat) rootView, container,
          loadingTaskList, noTasksPlaceholder, rvVehiclesWithTaskList, scrollToTop, searchView,
          taskPoolCoordinator, tvVehiclesSize);
    }
    // id holds the failed lookup's id, and getResourceName turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
