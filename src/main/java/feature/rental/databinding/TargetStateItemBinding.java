/*
 * Wraps the target_state_item layout, whose root is a LinearLayout with no child views referenced.
 * The inflate overloads inflate it detached, optionally add it to the parent, then call bind.
 */
package feature.rental.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import feature.rental.R;

public final class TargetStateItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  private TargetStateItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TargetStateItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TargetStateItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.target_state_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TargetStateItemBinding bind(View rootView) {
    // With no child lookups to fail, a null root is the only failure this method checks for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LinearLayout.
    return new TargetStateItemBinding((LinearLayout) rootView);
  }
}
