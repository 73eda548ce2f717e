/*
 * Wraps the oos_reason_item layout. Its binding exposes only the LinearLayout root and no child
 * views. inflate builds the layout, and bind wraps the root directly without any id lookups.
 */
package feature.rental.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import feature.rental.R;

@SuppressWarnings("unchecked")
public final class OosReasonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OosReasonItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OosReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OosReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oos_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OosReasonItemBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is for a null root, reported with the message
    // rootView. A root that is not a LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OosReasonItemBinding((LinearLayout) rootView);
  }
}
