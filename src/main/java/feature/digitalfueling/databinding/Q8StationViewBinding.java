/*
 * Binds the q8_station_view layout, the station block that Q8BottomDialogBinding and
 * Q8StationItemViewBinding both include, to typed fields for two images and four text views. bind
 * checks each id in field order and throws a NullPointerException with the resource name of the
 * first missing one. The root needs no lookup and is exposed both as getRoot() and as
 * q8StationViewLayout. When reached through an including binding, this bind runs on the include's
 * root, so a failure here also stops the outer bind before its later ids are checked.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digitalfueling.R;

public final class Q8StationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatTextView distanceFromUser;

  @NonNull
  public final AppCompatImageView locationIcon;

  /**
   * The same object as the private root, assigned from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout q8StationViewLayout;

  @NonNull
  public final AppCompatTextView stationAddress;

  @NonNull
  public final AppCompatTextView stationName;

  @NonNull
  public final AppCompatTextView stationOpeningHours;

  private Q8StationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView distanceFromUser,
      @NonNull AppCompatImageView locationIcon, @NonNull ConstraintLayout q8StationViewLayout,
      @NonNull AppCompatTextView stationAddress, @NonNull AppCompatTextView stationName,
      @NonNull AppCompatTextView stationOpeningHours) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.distanceFromUser = distanceFromUser;
    this.locationIcon = locationIcon;
    this.q8StationViewLayout = q8StationViewLayout;
    this.stationAddress = stationAddress;
    this.stationName = stationName;
    this.stationOpeningHours = stationOpeningHours;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Q8StationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Q8StationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; the attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.q8_station_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Q8StationViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      // Each text view is typed AppCompatTextView and each image AppCompatImageView; a view of
      // another class under one of these ids fails the generic assignment with ClassCastException
      // rather than the missing-view error.
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.distanceFromUser;
      AppCompatTextView distanceFromUser = ViewBindings.findChildViewById(rootView, id);
      if (distanceFromUser == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      AppCompatImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      // Sits between lookups but involves none, so id keeps R.id.locationIcon until stationAddress
      // overwrites it; a cast failure here throws before any later id is checked.
      ConstraintLayout q8StationViewLayout = (ConstraintLayout) rootView;

      id = R.id.stationAddress;
      AppCompatTextView stationAddress = ViewBindings.findChildViewById(rootView, id);
      if (stationAddress == null) {
        break missingId;
      }

      id = R.id.stationName;
      AppCompatTextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.stationOpeningHours;
      AppCompatTextView stationOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (stationOpeningHours == null) {
        break missingId;
      }

      return new Q8StationViewBinding((ConstraintLayout) rootView, appCompatImageView,
          distanceFromUser, locationIcon, q8StationViewLayout, stationAddress, stationName,
          stationOpeningHours);
    }
    // For example, a layout that lacks stationOpeningHours passes every earlier lookup and arrives
    // here with id set to R.id.stationOpeningHours.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
