/*
 * Binds the start_rental_activity layout, exposing two TextViews and two included sections. Each
 * section is held as its own nested binding, StartRentalInputBinding and
 * StartRentalExecuteBinding. inflate builds the tree and passes it to bind. bind looks up the four
 * children in order, wraps the included roots with their own bind methods, and throws with the
 * resource name of the first missing id.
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

import feature.rental.R;

@SuppressWarnings("unchecked")
public final class StartRentalActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMainOffline;

  @NonNull
  public final TextView pinInputNumberplate;

  /**
   * Nested binding for the view with id vehicle_access_start, built by
   * StartRentalInputBinding.bind rather than stored as a raw view.
   */
  @NonNull
  public final StartRentalInputBinding vehicleAccessStart;

  @NonNull
  public final StartRentalExecuteBinding vehicleAccessStarted;

  private StartRentalActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMainOffline, @NonNull TextView pinInputNumberplate,
      @NonNull StartRentalInputBinding vehicleAccessStart,
      @NonNull StartRentalExecuteBinding vehicleAccessStarted) {
    this.rootView = rootView;
    this.btnMainOffline = btnMainOffline;
    this.pinInputNumberplate = pinInputNumberplate;
    this.vehicleAccessStart = vehicleAccessStart;
    this.vehicleAccessStarted = vehicleAccessStarted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartRentalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartRentalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; the manual addView afterwards means
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.start_rental_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartRentalActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookup order is btnMainOffline, pin_input_numberplate, vehicle_access_start,
    // vehicle_access_started. Because id is reassigned before each search, a break leaves it
    // naming the first child not found.
    missingId: {
      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.pin_input_numberplate;
      TextView pinInputNumberplate = ViewBindings.findChildViewById(rootView, id);
      if (pinInputNumberplate == null) {
        break missingId;
      }

      id = R.id.vehicle_access_start;
      View vehicleAccessStart = ViewBindings.findChildViewById(rootView, id);
      if (vehicleAccessStart == null) {
        break missingId;
      }
      // This nested bind runs before vehicle_access_started is searched, so its own work happens
      // in the middle of this sequence.
      StartRentalInputBinding binding_vehicleAccessStart = StartRentalInputBinding.bind(vehicleAccessStart);

      id = R.id.vehicle_access_started;
      View vehicleAccessStarted = ViewBindings.findChildViewById(rootView, id);
      if (vehicleAccessStarted == null) {
        break missingId;
      }
      // StartRentalExecuteBinding.bind casts this view to LinearLayout and requires its animation
      // child, so the included section must satisfy both for this binding to be built.
      StartRentalExecuteBinding binding_vehicleAccessStarted = StartRentalExecuteBinding.bind(vehicleAccessStarted);

      return new StartRentalActivityBinding((LinearLayout) rootView, btnMainOffline,
          pinInputNumberplate, binding_vehicleAccessStart, binding_vehicleAccessStarted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
