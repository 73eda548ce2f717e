/*
 * Inflates the activity_task_details layout and keeps typed references to its root LinearLayout,
 * one TextView and one ComposeView. Both inflate overloads end in bind, which can also be called
 * on a view that is already inflated. bind looks up each required child by ID and throws, naming
 * the resource, if any child is absent, so every field it returns is non-null.
 */
package feature.tasklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.tasklist.R;

public final class ActivityTaskDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMainOffline;

  @NonNull
  public final ComposeView compose;

  private ActivityTaskDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMainOffline, @NonNull ComposeView compose) {
    this.rootView = rootView;
    this.btnMainOffline = btnMainOffline;
    this.compose = compose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // params; attaching happens on the next line. Passing true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves the ID of the first
    // missing view for the error message below.
    missingId: {
      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.compose;
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTaskDetailsBinding((LinearLayout) rootView, btnMainOffline, compose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
