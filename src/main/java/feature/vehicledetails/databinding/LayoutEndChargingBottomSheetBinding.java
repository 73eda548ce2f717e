/*
 * Binds the layout_end_charging_bottom_sheet layout: a ConstraintLayout root holding a single
 * ComposeView, looked up by R.id.compose. inflate builds the tree and calls bind, which throws a
 * NullPointerException naming the ID if that view is missing.
 */
package feature.vehicledetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.vehicledetails.R;

/**
 * A view binding class for the layout: {@code layout_end_charging_bottom_sheet.xml}.
 * <p>
 * This class contains references to views from a layout that are necessary to access. It also
 * provides methods for inflating and binding the layout to a view hierarchy.
 */
public final class LayoutEndChargingBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference; this binding sets no content on it.
   */
  @NonNull
  public final ComposeView compose;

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
    // attachToRoot is false, so the returned view is the layout root even when a parent is given;
    // a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_end_charging_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEndChargingBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose;
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      // With a single lookup the labeled block has just one exit; the ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new LayoutEndChargingBottomSheetBinding((ConstraintLayout) rootView, compose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
