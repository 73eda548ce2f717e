/*
 * Inflates or wraps the pairing activity layout and keeps its offline TextView, its
 * swipe-to-refresh container and a nested toolbar binding. bind resolves the three children in
 * order and stops at the first missing id. It then hands the toolbar view to ToolbarBinding.bind,
 * so the toolbar's own parts come through that binding. The root LinearLayout is returned by
 * getRoot.
 */
package feature.pairtag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.base.databinding.ToolbarBinding;
import feature.pairtag.R;

public final class InversPairingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMainOffline;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * This is a binding object for the toolbar view, not a plain view. Its root and children are
   * reached through ToolbarBinding.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private InversPairingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMainOffline, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnMainOffline = btnMainOffline;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InversPairingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InversPairingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this layout's root rather than the parent.
    // addView below attaches it only on request, and requires a non-null parent.
    View root = inflater.inflate(R.layout.invers_pairing_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InversPairingActivityBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups go btnMainOffline, swipe_refresh, then toolbar. If several are absent, the first in
    // that order is the one reported.
    missingId: {
      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is handed whole to ToolbarBinding rather than used
      // directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's children are resolved by ToolbarBinding.bind, relative to the toolbar view
      // found above rather than to rootView.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new InversPairingActivityBinding((LinearLayout) rootView, btnMainOffline, swipeRefresh,
          binding_toolbar);
    }
    // Reached only after a break. getResourceName converts the stored numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
