/*
 * Inflates or wraps the start_rental_input layout and exposes its required child views as typed
 * public fields. Both inflate overloads inflate without attaching, add the root to the parent only
 * when asked, then pass it to bind. bind looks up eight child views by id in a fixed order and
 * builds the binding only if every one is found. Otherwise it throws a NullPointerException that
 * names the first missing id; the root itself must be a ScrollView.
 */
package feature.rental.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.rental.R;

public final class StartRentalInputBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ScrollView.
   */
  private final ScrollView rootView;

  public final CheckBox InversLocationCheck;

  public final TextView InversLocationCheckHint;

  public final LinearLayout InversOptions;

  public final CheckBox InversUseBle;

  public final TextView InversUseBleHint;

  public final TextView VehicleOffline;

  public final EditText pinInput;

  public final LinearLayout pinInputScreen;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after every view
   * lookup returned non-null.
   */
  private StartRentalInputBinding(ScrollView rootView,
      CheckBox InversLocationCheck, TextView InversLocationCheckHint,
      LinearLayout InversOptions, CheckBox InversUseBle,
      TextView InversUseBleHint, TextView VehicleOffline,
      EditText pinInput, LinearLayout pinInputScreen) {
    this.rootView = rootView;
    this.InversLocationCheck = InversLocationCheck;
    this.InversLocationCheckHint = InversLocationCheckHint;
    this.InversOptions = InversOptions;
    this.InversUseBle = InversUseBle;
    this.InversUseBleHint = InversUseBleHint;
    this.VehicleOffline = VehicleOffline;
    this.pinInput = pinInput;
    this.pinInputScreen = pinInputScreen;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static StartRentalInputBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static StartRentalInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets a non-null parent supply layout
    // params without attaching yet; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.start_rental_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StartRentalInputBinding bind(View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // Any break leaves this labeled block, skipping the return, and reaches the error path with id
    // still holding the lookup that failed.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one here is
      // reported.
      id = R.id.InversLocationCheck;
      CheckBox InversLocationCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (InversLocationCheck == null) {
        break missingId;
      }

      id = R.id.InversLocationCheckHint;
      TextView InversLocationCheckHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (InversLocationCheckHint == null) {
        break missingId;
      }

      id = R.id.InversOptions;
      LinearLayout InversOptions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (InversOptions == null) {
        break missingId;
      }

      id = R.id.InversUseBle;
      CheckBox InversUseBle = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (InversUseBle == null) {
        break missingId;
      }

      id = R.id.InversUseBleHint;
      TextView InversUseBleHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (InversUseBleHint == null) {
        break missingId;
      }

      id = R.id.VehicleOffline;
      TextView VehicleOffline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (VehicleOffline == null) {
        break missingId;
      }

      id = R.id.pin_input;
      EditText pinInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.pin_input_screen;
      LinearLayout pinInputScreen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pinInputScreen == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView, even when all
      // children were found.
      return new StartRentalInputBinding((ScrollView) rootView, InversLocationCheck,
          InversLocationCheckHint, InversOptions, InversUseBle, InversUseBleHint, VehicleOffline,
          pinInput, pinInputScreen);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
