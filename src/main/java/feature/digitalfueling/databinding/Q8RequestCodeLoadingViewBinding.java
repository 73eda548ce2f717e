/*
 * Binds the q8_request_code_loading_view layout to typed fields for a text view, a guideline and a
 * logo image. ActivityQ8RequestCodeBinding.bind calls this bind on its included
 * codeRequestLoadingView. A missing child here therefore makes the whole activity binding fail,
 * with this layout's inner id in the message. Both inflate overloads also let the layout be used
 * on its own.
 */
package feature.digitalfueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digitalfueling.R;

public final class Q8RequestCodeLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  /**
   * The guideline only positions constrained views and has no content of its own.
   */
  @NonNull
  public final Guideline loadingGuideline;

  @NonNull
  public final AppCompatImageView q8Logo;

  private Q8RequestCodeLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull Guideline loadingGuideline,
      @NonNull AppCompatImageView q8Logo) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.loadingGuideline = loadingGuideline;
    this.q8Logo = q8Logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Q8RequestCodeLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Q8RequestCodeLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root for bind; passing a parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.q8_request_code_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Q8RequestCodeLoadingViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    // Three lookups in order; the first null ends the block with id still set to that view.
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.loadingGuideline;
      Guideline loadingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loadingGuideline == null) {
        break missingId;
      }

      id = R.id.q8Logo;
      AppCompatImageView q8Logo = ViewBindings.findChildViewById(rootView, id);
      if (q8Logo == null) {
        break missingId;
      }

      // The root is only cast, never looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new Q8RequestCodeLoadingViewBinding((ConstraintLayout) rootView, appCompatTextView,
          loadingGuideline, q8Logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
