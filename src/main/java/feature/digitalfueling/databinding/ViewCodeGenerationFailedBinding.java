/*
 * Wraps the view_code_generation_failed layout in an object that holds typed references to its
 * root, an image, a failure-reason text and a try-again button. Both inflate methods end in bind.
 * bind resolves each child by id once and throws if any is missing, so a caller gets either every
 * field filled or no binding at all. The root ConstraintLayout is also stored as q8FailureLayout,
 * so that field and getRoot return the same object.
 */
package feature.digitalfueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digitalfueling.R;

public final class ViewCodeGenerationFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final AppCompatTextView failureReason;

  @NonNull
  public final ConstraintLayout q8FailureLayout;

  @NonNull
  public final Button q8TryAgain;

  /**
   * Private, so the only way to get an instance is through bind, after every child has been found.
   */
  private ViewCodeGenerationFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView3, @NonNull AppCompatTextView failureReason,
      @NonNull ConstraintLayout q8FailureLayout, @NonNull Button q8TryAgain) {
    this.rootView = rootView;
    this.appCompatImageView3 = appCompatImageView3;
    this.failureReason = failureReason;
    this.q8FailureLayout = q8FailureLayout;
    this.q8TryAgain = q8TryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCodeGenerationFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCodeGenerationFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so the parent can supply layout parameters
    // without the view being added to it yet; adding it is done by hand next. Passing true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_code_generation_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCodeGenerationFailedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.appCompatImageView3;
      // findChildViewById returns a generic type that is cast to the declared widget type. A view
      // with this id but of another class throws ClassCastException instead of breaking out.
      AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.failureReason;
      AppCompatTextView failureReason = ViewBindings.findChildViewById(rootView, id);
      if (failureReason == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the try-again button is checked.
      ConstraintLayout q8FailureLayout = (ConstraintLayout) rootView;

      id = R.id.q8TryAgain;
      Button q8TryAgain = ViewBindings.findChildViewById(rootView, id);
      if (q8TryAgain == null) {
        break missingId;
      }

      return new ViewCodeGenerationFailedBinding((ConstraintLayout) rootView, appCompatImageView3,
          failureReason, q8FailureLayout, q8TryAgain);
    }
    // Only a break reaches this line, and id then holds the first missing id in lookup order. For
    // example, if the image is found but failureReason is absent, the message names
    // failureReason's resource even when q8TryAgain is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
