/*
 * Binds the settings_activity layout to typed fields: inflate builds the view tree and calls bind,
 * which finds the content frame and the toolbar by id and wraps the toolbar view in a
 * ToolbarBinding. A missing view ends binding with a NullPointerException naming its id, and the
 * root is cast to RelativeLayout.
 */
package feature.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.base.databinding.ToolbarBinding;
import feature.settings.R;

public final class SettingsActivityBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout contentFrame;

  public final ToolbarBinding toolbar;

  private SettingsActivityBinding(RelativeLayout rootView,
      FrameLayout contentFrame, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SettingsActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent;
    // attaching happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsActivityBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, so the
    // return is skipped.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new SettingsActivityBinding((RelativeLayout) rootView, contentFrame,
          binding_toolbar);
    }
    // Reached only after a break, so id is the first view not found, and the message carries its
    // resource name, such as an id/toolbar entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
