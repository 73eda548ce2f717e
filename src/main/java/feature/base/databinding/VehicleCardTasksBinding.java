/*
 * Gives typed access to the vehicle_card_tasks layout under a LinearLayout root: three buttons,
 * three icons, a task count text and an info text, a RecyclerView, a separator view, and two
 * nested containers, a LinearLayout and a ConstraintLayout. VehicleCardBinding.bind passes the
 * included task section's root to bind here, and the inflate overloads do the same for a freshly
 * inflated layout. bind resolves the twelve children in order, stops at the first missing one and
 * names it in a NullPointerException.
 */
package feature.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.base.R;

public final class VehicleCardTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAcceptVehicle;

  @NonNull
  public final Button btnAddTask;

  @NonNull
  public final Button btnBackToPool;

  /**
   * The same ids are used in task_item. Each binding searches only below its own root, so the two
   * sets of views stay separate.
   */
  @NonNull
  public final ImageView ivPriorityCritical;

  @NonNull
  public final ImageView ivPriorityHigh;

  /**
   * Only the reference is held here; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final LinearLayout taskActions;

  @NonNull
  public final ConstraintLayout taskCompact;

  @NonNull
  public final TextView taskCount;

  @NonNull
  public final ImageView taskExpander;

  @NonNull
  public final View taskExpanderSeparator;

  @NonNull
  public final TextView taskInfo;

  private VehicleCardTasksBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAcceptVehicle, @NonNull Button btnAddTask, @NonNull Button btnBackToPool,
      @NonNull ImageView ivPriorityCritical, @NonNull ImageView ivPriorityHigh,
      @NonNull RecyclerView rvTaskList, @NonNull LinearLayout taskActions,
      @NonNull ConstraintLayout taskCompact, @NonNull TextView taskCount,
      @NonNull ImageView taskExpander, @NonNull View taskExpanderSeparator,
      @NonNull TextView taskInfo) {
    this.rootView = rootView;
    this.btnAcceptVehicle = btnAcceptVehicle;
    this.btnAddTask = btnAddTask;
    this.btnBackToPool = btnBackToPool;
    this.ivPriorityCritical = ivPriorityCritical;
    this.ivPriorityHigh = ivPriorityHigh;
    this.rvTaskList = rvTaskList;
    this.taskActions = taskActions;
    this.taskCompact = taskCompact;
    this.taskCount = taskCount;
    this.taskExpander = taskExpander;
    this.taskExpanderSeparator = taskExpanderSeparator;
    this.taskInfo = taskInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleCardTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleCardTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated task root is returned for bind, and parent is used
    // only for layout params. addView then attaches the root when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.vehicle_card_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleCardTasksBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnAcceptVehicle;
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

      id = R.id.ivPriorityCritical;
      ImageView ivPriorityCritical = ViewBindings.findChildViewById(rootView, id);
      if (ivPriorityCritical == null) {
        break missingId;
      }

      id = R.id.ivPriorityHigh;
      ImageView ivPriorityHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivPriorityHigh == null) {
        break missingId;
      }

      id = R.id.rvTaskList;
      RecyclerView rvTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskList == null) {
        break missingId;
      }

      id = R.id.taskActions;
      // Containers are found like any other child because the search covers every view below the
      // root, whatever its depth.
      LinearLayout taskActions = ViewBindings.findChildViewById(rootView, id);
      if (taskActions == null) {
        break missingId;
      }

      id = R.id.taskCompact;
      ConstraintLayout taskCompact = ViewBindings.findChildViewById(rootView, id);
      if (taskCompact == null) {
        break missingId;
      }

      id = R.id.taskCount;
      TextView taskCount = ViewBindings.findChildViewById(rootView, id);
      if (taskCount == null) {
        break missingId;
      }

      id = R.id.taskExpander;
      ImageView taskExpander = ViewBindings.findChildViewById(rootView, id);
      if (taskExpander == null) {
        break missingId;
      }

      id = R.id.taskExpanderSeparator;
      // Typed as View, so a view of any class with this id passes the lookup.
      View taskExpanderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (taskExpanderSeparator == null) {
        break missingId;
      }

      id = R.id.taskInfo;
      TextView taskInfo = ViewBindings.findChildViewById(rootView, id);
      if (taskInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all twelve lookups, so a wrong root type
      // surfaces as ClassCastException only when no child is missing.
      return new VehicleCardTasksBinding((LinearLayout) rootView, btnAcceptVehicle, btnAddTask,
          btnBackToPool, ivPriorityCritical, ivPriorityHigh, rvTaskList, taskActions, taskCompact,
          taskCount, taskExpander, taskExpanderSeparator, taskInfo);
    }
    // Example: the three buttons and two priority icons are found but rvTaskList is absent. id is
    // R.id.rvTaskList at the break, and the remaining six views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
