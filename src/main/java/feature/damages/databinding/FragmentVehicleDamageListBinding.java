/*
 * Provides typed references to the views of the fragment_vehicle_damage_list layout, whose root is
 * a ConstraintLayout. Both inflate overloads build the tree and hand it to bind. bind looks up
 * five children by id: two buttons, a ComposeView, a LinearLayout and a TextView. It builds the
 * instance only when all five are present and otherwise throws a NullPointerException that names
 * the first missing id.
 */
package feature.damages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.damages.R;

public final class FragmentVehicleDamageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConnectFmm;

  @NonNull
  public final Button btnReportDamage;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view hierarchy.
   */
  @NonNull
  public final ComposeView damageListComposeView;

  @NonNull
  public final LinearLayout llOfferConnectFmmLayout;

  @NonNull
  public final TextView txtempty;

  /**
   * Private, so instances come only from bind, which rejects any null child before calling it.
   */
  private FragmentVehicleDamageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConnectFmm, @NonNull Button btnReportDamage,
      @NonNull ComposeView damageListComposeView, @NonNull LinearLayout llOfferConnectFmmLayout,
      @NonNull TextView txtempty) {
    this.rootView = rootView;
    this.btnConnectFmm = btnConnectFmm;
    this.btnReportDamage = btnReportDamage;
    this.damageListComposeView = damageListComposeView;
    this.llOfferConnectFmmLayout = llOfferConnectFmmLayout;
    this.txtempty = txtempty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleDamageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleDamageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout itself, and a non-null parent only supplies layout
    // params. Attaching is done below, and a true attachToParent with a null parent throws a
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.fragment_vehicle_damage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleDamageListBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id kept in "id".
    int id;
    // The order below decides which id is reported when several views are absent. For example, if
    // both btnReportDamage and txtempty are missing, only btnReportDamage is named.
    missingId: {
      id = R.id.btnConnectFmm;
      Button btnConnectFmm = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectFmm == null) {
        break missingId;
      }

      id = R.id.btnReportDamage;
      Button btnReportDamage = ViewBindings.findChildViewById(rootView, id);
      if (btnReportDamage == null) {
        break missingId;
      }

      id = R.id.damageListComposeView;
      ComposeView damageListComposeView = ViewBindings.findChildViewById(rootView, id);
      if (damageListComposeView == null) {
        break missingId;
      }

      id = R.id.llOfferConnectFmmLayout;
      LinearLayout llOfferConnectFmmLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOfferConnectFmmLayout == null) {
        break missingId;
      }

      id = R.id.txtempty;
      TextView txtempty = ViewBindings.findChildViewById(rootView, id);
      if (txtempty == null) {
        break missingId;
      }

      // The cast runs only after all five children are found, and it throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentVehicleDamageListBinding((ConstraintLayout) rootView, btnConnectFmm,
          btnReportDamage, damageListComposeView, llOfferConnectFmmLayout, txtempty);
    }
    // getResourceName gives the package:type/entry form, so a missing txtempty yields a message
    // ending in id/txtempty after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
