/*
 * Wraps the inflated activity_q8_request_code layout in an object holding typed references to its
 * views, so callers reach them through fields instead of repeated lookups. Both inflate overloads
 * end in bind. bind resolves every required child by id, binds the three included sub-layouts
 * through their own binding classes, and builds the instance only when all of them are present. A
 * missing view aborts with a NullPointerException naming its resource. Once built, the instance
 * holds final references that are never reassigned.
 */
package feature.digitalfueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digitalfueling.R;

public final class ActivityQ8RequestCodeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView barcodeImage;

  @NonNull
  public final TextView btnMainOffline;

  /**
   * A binding of an included layout, not a plain view, so its children are reached through this
   * object's own fields and its root through getRoot().
   */
  @NonNull
  public final ViewCodeGenerationFailedBinding codeRequestFailureView;

  @NonNull
  public final Q8RequestCodeLoadingViewBinding codeRequestLoadingView;

  @NonNull
  public final ViewFuellingDoneBinding codeRequestSuccessView;

  @NonNull
  public final AppCompatTextView fuelDescription;

  @NonNull
  public final AppCompatTextView fuelType;

  @NonNull
  public final AppCompatTextView fuelVoucherTextView;

  @NonNull
  public final AppCompatTextView q8Code;

  @NonNull
  public final AppCompatImageView q8Logo;

  /**
   * A Guideline only positions the views constrained to it and draws nothing; it is bound here
   * like any other view with an id.
   */
  @NonNull
  public final Guideline q8VerticalGuideline;

  @NonNull
  public final Toolbar requestCodeToolbar;

  @NonNull
  public final AppCompatTextView voucherCodeValidityTimer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityQ8RequestCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView barcodeImage, @NonNull TextView btnMainOffline,
      @NonNull ViewCodeGenerationFailedBinding codeRequestFailureView,
      @NonNull Q8RequestCodeLoadingViewBinding codeRequestLoadingView,
      @NonNull ViewFuellingDoneBinding codeRequestSuccessView,
      @NonNull AppCompatTextView fuelDescription, @NonNull AppCompatTextView fuelType,
      @NonNull AppCompatTextView fuelVoucherTextView, @NonNull AppCompatTextView q8Code,
      @NonNull AppCompatImageView q8Logo, @NonNull Guideline q8VerticalGuideline,
      @NonNull Toolbar requestCodeToolbar, @NonNull AppCompatTextView voucherCodeValidityTimer) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.btnMainOffline = btnMainOffline;
    this.codeRequestFailureView = codeRequestFailureView;
    this.codeRequestLoadingView = codeRequestLoadingView;
    this.codeRequestSuccessView = codeRequestSuccessView;
    this.fuelDescription = fuelDescription;
    this.fuelType = fuelType;
    this.fuelVoucherTextView = fuelVoucherTextView;
    this.q8Code = q8Code;
    this.q8Logo = q8Logo;
    this.q8VerticalGuideline = q8VerticalGuideline;
    this.requestCodeToolbar = requestCodeToolbar;
    this.voucherCodeValidityTimer = voucherCodeValidityTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQ8RequestCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQ8RequestCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. attachToRoot is forced
    // false so that inflate returns the layout root itself and not the parent. Attaching, if asked
    // for, happens below with addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_q8_request_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQ8RequestCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    // Lookups run in a fixed order, and the first missing id is the one reported: with both
    // fuelType and q8Code absent, id stops at R.id.fuelType and only that name appears in the
    // message.
    missingId: {
      id = R.id.barcodeImage;
      AppCompatImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.codeRequestFailureView;
      View codeRequestFailureView = ViewBindings.findChildViewById(rootView, id);
      if (codeRequestFailureView == null) {
        break missingId;
      }
      // The include is bound at once, so a view missing inside it throws from that nested bind
      // before any later id here is checked.
      ViewCodeGenerationFailedBinding binding_codeRequestFailureView = ViewCodeGenerationFailedBinding.bind(codeRequestFailureView);

      id = R.id.codeRequestLoadingView;
      View codeRequestLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (codeRequestLoadingView == null) {
        break missingId;
      }
      Q8RequestCodeLoadingViewBinding binding_codeRequestLoadingView = Q8RequestCodeLoadingViewBinding.bind(codeRequestLoadingView);

      id = R.id.codeRequestSuccessView;
      View codeRequestSuccessView = ViewBindings.findChildViewById(rootView, id);
      if (codeRequestSuccessView == null) {
        break missingId;
      }
      ViewFuellingDoneBinding binding_codeRequestSuccessView = ViewFuellingDoneBinding.bind(codeRequestSuccessView);

      id = R.id.fuelDescription;
      AppCompatTextView fuelDescription = ViewBindings.findChildViewById(rootView, id);
      if (fuelDescription == null) {
        break missingId;
      }

      id = R.id.fuelType;
      AppCompatTextView fuelType = ViewBindings.findChildViewById(rootView, id);
      if (fuelType == null) {
        break missingId;
      }

      id = R.id.fuelVoucherTextView;
      AppCompatTextView fuelVoucherTextView = ViewBindings.findChildViewById(rootView, id);
      if (fuelVoucherTextView == null) {
        break missingId;
      }

      id = R.id.q8Code;
      AppCompatTextView q8Code = ViewBindings.findChildViewById(rootView, id);
      if (q8Code == null) {
        break missingId;
      }

      id = R.id.q8Logo;
      AppCompatImageView q8Logo = ViewBindings.findChildViewById(rootView, id);
      if (q8Logo == null) {
        break missingId;
      }

      id = R.id.q8VerticalGuideline;
      Guideline q8VerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (q8VerticalGuideline == null) {
        break missingId;
      }

      id = R.id.requestCodeToolbar;
      Toolbar requestCodeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (requestCodeToolbar == null) {
        break missingId;
      }

      id = R.id.voucherCodeValidityTimer;
      AppCompatTextView voucherCodeValidityTimer = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeValidityTimer == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException instead of the missing-view error.
      return new ActivityQ8RequestCodeBinding((ConstraintLayout) rootView, barcodeImage,
          btnMainOffline, binding_codeRequestFailureView, binding_codeRequestLoadingView,
          binding_codeRequestSuccessView, fuelDescription, fuelType, fuelVoucherTextView, q8Code,
          q8Logo, q8VerticalGuideline, requestCodeToolbar, voucherCodeValidityTimer);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
