/*
 * Binds the activity_task_add layout to a create-task button, an offline text view, a RecyclerView
 * of task types, a toolbar and a container. inflate builds the tree and hands it to bind. bind
 * resolves four views by id and uses the root itself as the container, returning a binding only
 * when every lookup succeeds.
 */
package feature.tasklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.tasklist.R;

public final class ActivityTaskAddBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnCreateTask;

  public final TextView btnMainOffline;

  /**
   * The same LinearLayout as rootView, taken by cast in bind.
   */
  public final LinearLayout container;

  public final RecyclerView rvTaskTypes;

  public final Toolbar toolbar;

  private ActivityTaskAddBinding(LinearLayout rootView, Button btnCreateTask,
      TextView btnMainOffline, LinearLayout container,
      RecyclerView rvTaskTypes, Toolbar toolbar) {
    this.rootView = rootView;
    this.btnCreateTask = btnCreateTask;
    this.btnMainOffline = btnMainOffline;
    this.container = container;
    this.rvTaskTypes = rvTaskTypes;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTaskAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTaskAddBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; when attachToParent is true, it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_task_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTaskAddBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnCreateTask;
      Button btnCreateTask = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTask == null) {
        break missingId;
      }

      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      // Sits between the lookups in field order. The cast never breaks out to the error path; a
      // root that is not a LinearLayout throws ClassCastException here, after two lookups have
      // passed.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rvTaskTypes;
      RecyclerView rvTaskTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskTypes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityTaskAddBinding((LinearLayout) rootView, btnCreateTask, btnMainOffline,
          container, rvTaskTypes, toolbar);
    }
    // Example: a layout without rvTaskTypes passes the first two lookups and the container cast,
    // then fails with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
