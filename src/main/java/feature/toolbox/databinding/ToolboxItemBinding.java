/*
 * Binds the toolbox_item layout; no child views are looked up, so the binding holds only its
 * LinearLayout root.
 */
package feature.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import feature.toolbox.R;

public final class ToolboxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ToolboxItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives this layout's root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.toolbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolboxItemBinding bind(@NonNull View rootView) {
    // With no id lookup that could fail, the only check is on rootView itself; a root that is not
    // a LinearLayout then fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ToolboxItemBinding((LinearLayout) rootView);
  }
}
