/*
 * Binds the start_rental_execute layout: a LinearLayout root holding one LottieAnimationView. It
 * is built either on its own through inflate or as the nested section that
 * StartRentalActivityBinding.bind wraps. Either way, bind requires the animation child and returns
 * the binding or throws naming its id.
 */
package feature.rental.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import feature.rental.R;

@SuppressWarnings("unchecked")
public final class StartRentalExecuteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView vehicleAccessStartedAnimation;

  private StartRentalExecuteBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView vehicleAccessStartedAnimation) {
    this.rootView = rootView;
    this.vehicleAccessStartedAnimation = vehicleAccessStartedAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartRentalExecuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartRentalExecuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens in addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.start_rental_execute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartRentalExecuteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // There is only one lookup, so a break here always means vehicle_access_started_animation
      // was missing, and the message names it.
      id = R.id.vehicle_access_started_animation;
      LottieAnimationView vehicleAccessStartedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (vehicleAccessStartedAnimation == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new StartRentalExecuteBinding((LinearLayout) rootView, vehicleAccessStartedAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
