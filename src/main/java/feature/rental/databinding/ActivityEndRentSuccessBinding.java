/*
 * Wraps the views of the activity_end_rent_success layout in typed public fields, so callers reach
 * the confirm button, offline label, map container, progress bar, toolbar and label without
 * repeated lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * finds each required child by id and constructs the binding only when all seven are present.
 * Otherwise it throws an exception that names the first missing id.
 */
package feature.rental.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.rental.R;

@SuppressWarnings("unchecked")
public final class ActivityEndRentSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmEndRentSuccess;

  @NonNull
  public final TextView btnMainOffline;

  @NonNull
  public final LinearLayout llContainerMap;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ProgressBar pbPrepareMap;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLabelEndRentSuccess;

  private ActivityEndRentSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmEndRentSuccess, @NonNull TextView btnMainOffline,
      @NonNull LinearLayout llContainerMap, @NonNull FrameLayout mapContainer,
      @NonNull ProgressBar pbPrepareMap, @NonNull Toolbar toolbar,
      @NonNull TextView tvLabelEndRentSuccess) {
    this.rootView = rootView;
    this.btnConfirmEndRentSuccess = btnConfirmEndRentSuccess;
    this.btnMainOffline = btnMainOffline;
    this.llContainerMap = llContainerMap;
    this.mapContainer = mapContainer;
    this.pbPrepareMap = pbPrepareMap;
    this.toolbar = toolbar;
    this.tvLabelEndRentSuccess = tvLabelEndRentSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEndRentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEndRentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit it, and
    // attaching is done separately below, so attachToParent true needs a non-null parent or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_end_rent_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEndRentSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and each one assigns id before searching, so when a break leaves
    // the block, id still holds the id that was not found. For example, if
    // btnConfirmEndRentSuccess exists but btnMainOffline does not, the second check breaks and the
    // message names btnMainOffline.
    missingId: {
      id = R.id.btnConfirmEndRentSuccess;
      Button btnConfirmEndRentSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmEndRentSuccess == null) {
        break missingId;
      }

      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.llContainerMap;
      LinearLayout llContainerMap = ViewBindings.findChildViewById(rootView, id);
      if (llContainerMap == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.pbPrepareMap;
      ProgressBar pbPrepareMap = ViewBindings.findChildViewById(rootView, id);
      if (pbPrepareMap == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLabelEndRentSuccess;
      TextView tvLabelEndRentSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEndRentSuccess == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException here
      // instead of the missing-view error.
      return new ActivityEndRentSuccessBinding((LinearLayout) rootView, btnConfirmEndRentSuccess,
          btnMainOffline, llContainerMap, mapContainer, pbPrepareMap, toolbar, tvLabelEndRentSuccess);
    }
    // Reached only after a break; the numeric id is turned into its resource name so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
