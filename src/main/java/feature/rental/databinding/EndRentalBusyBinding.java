/*
 * Binds the end_rental_busy layout, a LinearLayout that holds a Lottie animation view and a text
 * view. inflate builds the tree, and bind resolves both children by id. bind throws with the
 * resource name of the first missing child, so callers get either a complete binding or an
 * exception.
 */
package feature.rental.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import feature.rental.R;

@SuppressWarnings("unchecked")
public final class EndRentalBusyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieLoadingEndRental;

  @NonNull
  public final TextView txtLoadingEndRental;

  private EndRentalBusyBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieLoadingEndRental, @NonNull TextView txtLoadingEndRental) {
    this.rootView = rootView;
    this.lottieLoadingEndRental = lottieLoadingEndRental;
    this.txtLoadingEndRental = txtLoadingEndRental;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndRentalBusyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndRentalBusyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.end_rental_busy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndRentalBusyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The animation view is checked first, so if both children are missing the message names
    // lottieLoadingEndRental; the text view is searched only when the animation is found.
    missingId: {
      id = R.id.lottieLoadingEndRental;
      LottieAnimationView lottieLoadingEndRental = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoadingEndRental == null) {
        break missingId;
      }

      id = R.id.txtLoadingEndRental;
      TextView txtLoadingEndRental = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingEndRental == null) {
        break missingId;
      }

      return new EndRentalBusyBinding((LinearLayout) rootView, lottieLoadingEndRental,
          txtLoadingEndRental);
    }
    // Runs only after a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
