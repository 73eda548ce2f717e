/*
 * Gives typed access to the task_item layout: two priority icons and seven text views under a
 * LinearLayout root. The inflate overloads build the layout and hand its root to bind. bind
 * resolves the nine children in a fixed order and builds the binding only if none is missing. The
 * first missing id ends the search and is named in a NullPointerException.
 */
package feature.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.base.R;

public final class TaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are public and final, so callers set content on them directly; they are fixed when bind
   * runs and never rebound.
   */
  @NonNull
  public final ImageView ivPriorityCritical;

  @NonNull
  public final ImageView ivPriorityHigh;

  @NonNull
  public final TextView txtBookingDuration;

  @NonNull
  public final TextView txtDueDate;

  @NonNull
  public final TextView txtTargetZone;

  @NonNull
  public final TextView txtTaskAge;

  @NonNull
  public final TextView txtTaskComment;

  @NonNull
  public final TextView txtTaskName;

  @NonNull
  public final TextView txtTaskStarted;

  private TaskItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPriorityCritical,
      @NonNull ImageView ivPriorityHigh, @NonNull TextView txtBookingDuration,
      @NonNull TextView txtDueDate, @NonNull TextView txtTargetZone, @NonNull TextView txtTaskAge,
      @NonNull TextView txtTaskComment, @NonNull TextView txtTaskName,
      @NonNull TextView txtTaskStarted) {
    this.rootView = rootView;
    this.ivPriorityCritical = ivPriorityCritical;
    this.ivPriorityHigh = ivPriorityHigh;
    this.txtBookingDuration = txtBookingDuration;
    this.txtDueDate = txtDueDate;
    this.txtTargetZone = txtTargetZone;
    this.txtTaskAge = txtTaskAge;
    this.txtTaskComment = txtTaskComment;
    this.txtTaskName = txtTaskName;
    this.txtTaskStarted = txtTaskStarted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With a null parent the root's layout_ attributes have no parent to resolve against. With a
    // parent and attachToParent true, the view is added by hand after inflation.
    View root = inflater.inflate(R.layout.task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivPriorityCritical;
      // findChildViewById searches below the root and returns null when the id is absent.
      // Assigning the result to ImageView casts it, so a view of another type under this id throws
      // ClassCastException.
      ImageView ivPriorityCritical = ViewBindings.findChildViewById(rootView, id);
      if (ivPriorityCritical == null) {
        break missingId;
      }

      id = R.id.ivPriorityHigh;
      ImageView ivPriorityHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivPriorityHigh == null) {
        break missingId;
      }

      id = R.id.txtBookingDuration;
      TextView txtBookingDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtBookingDuration == null) {
        break missingId;
      }

      id = R.id.txtDueDate;
      TextView txtDueDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDueDate == null) {
        break missingId;
      }

      id = R.id.txtTargetZone;
      TextView txtTargetZone = ViewBindings.findChildViewById(rootView, id);
      if (txtTargetZone == null) {
        break missingId;
      }

      id = R.id.txtTaskAge;
      TextView txtTaskAge = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskAge == null) {
        break missingId;
      }

      id = R.id.txtTaskComment;
      TextView txtTaskComment = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskComment == null) {
        break missingId;
      }

      id = R.id.txtTaskName;
      TextView txtTaskName = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskName == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are missing only the first one reached is
      // reported; txtTaskStarted is named only when all eight views before it were found.
      id = R.id.txtTaskStarted;
      TextView txtTaskStarted = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskStarted == null) {
        break missingId;
      }

      return new TaskItemBinding((LinearLayout) rootView, ivPriorityCritical, ivPriorityHigh,
          txtBookingDuration, txtDueDate, txtTargetZone, txtTaskAge, txtTaskComment, txtTaskName,
          txtTaskStarted);
    }
    // Worked case: ivPriorityCritical through txtTaskComment are present but txtTaskName is
    // absent. The break leaves id at R.id.txtTaskName, and getResourceName turns it into a name of
    // the form package:id/txtTaskName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
