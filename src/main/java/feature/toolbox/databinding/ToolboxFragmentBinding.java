/*
 * Binds the toolbox_fragment layout, exposing a RecyclerView of actions, a busy ProgressBar, and
 * error and status TextViews under a LinearLayout root. Instances come from inflate, which defers
 * to bind, or from bind called on a view inflated elsewhere. bind checks the four children in the
 * order actions, busy, error, status and stops at the first one missing. All fields are final, so
 * one instance stays tied to one view tree.
 */
package feature.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.toolbox.R;

public final class ToolboxFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView actions;

  @NonNull
  public final ProgressBar busy;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView status;

  private ToolboxFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView actions,
      @NonNull ProgressBar busy, @NonNull TextView error, @NonNull TextView status) {
    this.rootView = rootView;
    this.actions = actions;
    this.busy = busy;
    this.error = error;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams; use the
   * three-argument form to keep them.
   */
  @NonNull
  public static ToolboxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the returned root is this layout's and not parent; attaching happens
    // on the next line, and passing true with a null parent throws there.
    View root = inflater.inflate(R.layout.toolbox_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolboxFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actions;
      RecyclerView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.busy;
      ProgressBar busy = ViewBindings.findChildViewById(rootView, id);
      if (busy == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ToolboxFragmentBinding((LinearLayout) rootView, actions, busy, error, status);
    }
    // For example, if only error is missing, actions and busy pass, id is R.id.error at the break,
    // and the message ends with error's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
