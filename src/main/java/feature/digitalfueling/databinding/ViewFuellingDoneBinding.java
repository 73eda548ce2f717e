/*
 * Wraps the view_fuelling_done layout, a ConstraintLayout root with one image, and exposes typed
 * references to both. The inflate overloads inflate the layout and hand it to bind, which needs
 * only the image to be present. The root is kept twice, as rootView and as
 * q8FuellingSuccessLayout, so getRoot and that field always give the same object.
 */
package feature.digitalfueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digitalfueling.R;

public final class ViewFuellingDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final ConstraintLayout q8FuellingSuccessLayout;

  private ViewFuellingDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2,
      @NonNull ConstraintLayout q8FuellingSuccessLayout) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.q8FuellingSuccessLayout = q8FuellingSuccessLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuellingDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuellingDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout parameters. Attaching then happens by
    // hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_fuelling_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuellingDoneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      // The root doubles as the success layout field. It is cast rather than searched for by id,
      // and a root of any other class throws ClassCastException.
      ConstraintLayout q8FuellingSuccessLayout = (ConstraintLayout) rootView;

      return new ViewFuellingDoneBinding((ConstraintLayout) rootView, appCompatImageView2,
          q8FuellingSuccessLayout);
    }
    // Reached only when the image is missing, so the message always names appCompatImageView2's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
