/*
 * Wraps the cloudboxx layout, whose root is a RelativeLayout, and exposes only that root, because
 * bind looks up no child views. Both inflate overloads pass the inflated view to bind.
 */
package feature.pairtag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import feature.pairtag.R;

public final class CloudboxxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CloudboxxBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudboxxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudboxxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added by hand, so bind receives the layout root rather
    // than the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cloudboxx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudboxxBinding bind(@NonNull View rootView) {
    // This explicit check turns a null argument into a NullPointerException named "rootView"
    // before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new CloudboxxBinding((RelativeLayout) rootView);
  }
}
