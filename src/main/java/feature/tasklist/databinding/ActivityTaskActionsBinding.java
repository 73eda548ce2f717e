/*
 * Binds the activity_task_actions layout to twelve typed views: task name and stop and reject
 * labels, a reason spinner with its title, a comment field and its input layout, reject and stop
 * buttons, a toolbar and an offline text view. The actions field is the root itself, taken by cast
 * rather than by lookup, so it and rootView are the same LinearLayout. inflate builds the tree and
 * hands it to bind. bind then checks the other eleven views by id in field order and throws for
 * the first one missing.
 */
package feature.tasklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import feature.tasklist.R;

public final class ActivityTaskActionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  public final LinearLayout actions;

  public final TextView btnMainOffline;

  public final Button btnRejectTask;

  public final Button btnStopTask;

  public final Spinner spRejectionReason;

  public final Toolbar toolbar;

  public final TextInputEditText txtComment;

  public final TextInputLayout txtInputComment;

  public final TextView txtSpinnerTitle;

  public final TextView txtTaskName;

  public final TextView txtTaskRejectLabel;

  public final TextView txtTaskStopLabel;

  private ActivityTaskActionsBinding(LinearLayout rootView,
      LinearLayout actions, TextView btnMainOffline,
      Button btnRejectTask, Button btnStopTask,
      Spinner spRejectionReason, Toolbar toolbar,
      TextInputEditText txtComment, TextInputLayout txtInputComment,
      TextView txtSpinnerTitle, TextView txtTaskName,
      TextView txtTaskRejectLabel, TextView txtTaskStopLabel) {
    this.rootView = rootView;
    this.actions = actions;
    this.btnMainOffline = btnMainOffline;
    this.btnRejectTask = btnRejectTask;
    this.btnStopTask = btnStopTask;
    this.spRejectionReason = spRejectionReason;
    this.toolbar = toolbar;
    this.txtComment = txtComment;
    this.txtInputComment = txtInputComment;
    this.txtSpinnerTitle = txtSpinnerTitle;
    this.txtTaskName = txtTaskName;
    this.txtTaskRejectLabel = txtTaskRejectLabel;
    this.txtTaskStopLabel = txtTaskStopLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTaskActionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTaskActionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; attaching happens next.
    View root = inflater.inflate(R.layout.activity_task_actions, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The one-argument inflate passes null
      // and false, so it never reaches this.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTaskActionsBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view exception. It needs no null check, since
      // no search is involved.
      LinearLayout actions = (LinearLayout) rootView;

      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.btnRejectTask;
      Button btnRejectTask = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectTask == null) {
        break missingId;
      }

      id = R.id.btnStopTask;
      Button btnStopTask = ViewBindings.findChildViewById(rootView, id);
      if (btnStopTask == null) {
        break missingId;
      }

      id = R.id.spRejectionReason;
      Spinner spRejectionReason = ViewBindings.findChildViewById(rootView, id);
      if (spRejectionReason == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // txtComment and txtInputComment are each found by their own id, so both ids must exist in
      // the layout, even if one view sits inside the other.
      id = R.id.txtComment;
      TextInputEditText txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtInputComment;
      TextInputLayout txtInputComment = ViewBindings.findChildViewById(rootView, id);
      if (txtInputComment == null) {
        break missingId;
      }

      id = R.id.txtSpinnerTitle;
      TextView txtSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSpinnerTitle == null) {
        break missingId;
      }

      id = R.id.txtTaskName;
      TextView txtTaskName = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskName == null) {
        break missingId;
      }

      id = R.id.txtTaskRejectLabel;
      TextView txtTaskRejectLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskRejectLabel == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return means all eleven searched views were found.
      id = R.id.txtTaskStopLabel;
      TextView txtTaskStopLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskStopLabel == null) {
        break missingId;
      }

      return new ActivityTaskActionsBinding((LinearLayout) rootView, actions, btnMainOffline,
          btnRejectTask, btnStopTask, spRejectionReason, toolbar, txtComment, txtInputComment,
          txtSpinnerTitle, txtTaskName, txtTaskRejectLabel, txtTaskStopLabel);
    }
    // Example: if btnStopTask and txtComment are both missing, bind stops at btnStopTask, the
    // third lookup, and names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
