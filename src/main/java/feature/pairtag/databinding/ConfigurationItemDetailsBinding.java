/*
 * Wraps the configuration item details layout, whose root is a LinearLayout. No child views are
 * looked up, so getRoot is the only access point. Both inflate overloads delegate to bind.
 */
package feature.pairtag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import feature.pairtag.R;

public final class ConfigurationItemDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ConfigurationItemDetailsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigurationItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigurationItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached so that bind gets the details root itself. The parent, if
    // given, only supplies layout params until addView attaches the root below.
    View root = inflater.inflate(R.layout.configuration_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigurationItemDetailsBinding bind(@NonNull View rootView) {
    // A null view is reported as a NullPointerException naming "rootView" rather than failing
    // later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a LinearLayout, or this cast throws ClassCastException.
    return new ConfigurationItemDetailsBinding((LinearLayout) rootView);
  }
}
