/*
 * Binds the layout_end_charging_bottom_sheet layout, whose ConstraintLayout root must contain a
 * ComposeView with id compose, the host for Compose UI in this layout. Both inflate overloads feed
 * bind, which throws NullPointerException naming compose if that view is absent.
 */
package feature.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.toolbox.R;

public final class LayoutEndChargingBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView compose;

  /**
   * Private; only bind calls it, after the compose lookup has succeeded.
   */
  private LayoutEndChargingBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView compose) {
    this.rootView = rootView;
    this.compose = compose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEndChargingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEndChargingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root, which bind casts to
    // ConstraintLayout; with true, it would be parent instead.
    View root = inflater.inflate(R.layout.layout_end_charging_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEndChargingBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.compose;
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      // A view passed to bind whose type is not ConstraintLayout fails here with
      // ClassCastException, even though the compose lookup succeeded.
      return new LayoutEndChargingBottomSheetBinding((ConstraintLayout) rootView, compose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
