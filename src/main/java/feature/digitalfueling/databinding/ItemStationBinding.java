/*
 * Binds the item_station layout, whose root is a CardView, to typed references for its four text
 * views. inflate creates the view tree and hands it to bind. bind checks each text view by id and
 * throws with the resource name of the first one that is absent. The card itself needs no lookup:
 * cvGasStation and the private root refer to the same CardView.
 */
package feature.digitalfueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digitalfueling.R;

public final class ItemStationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvGasStation;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGasStationAddress;

  @NonNull
  public final TextView tvGasStationName;

  @NonNull
  public final TextView tvGasStationOpen;

  private ItemStationBinding(@NonNull CardView rootView, @NonNull CardView cvGasStation,
      @NonNull TextView tvDistance, @NonNull TextView tvGasStationAddress,
      @NonNull TextView tvGasStationName, @NonNull TextView tvGasStationOpen) {
    this.rootView = rootView;
    this.cvGasStation = cvGasStation;
    this.tvDistance = tvDistance;
    this.tvGasStationAddress = tvGasStationAddress;
    this.tvGasStationName = tvGasStationName;
    this.tvGasStationOpen = tvGasStationOpen;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the card root rather than the parent; attaching
    // is done below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      // The card is the root, so this cast replaces a lookup and cannot miss; getRoot() and
      // cvGasStation return one object, and a root that is not a CardView throws
      // ClassCastException here.
      CardView cvGasStation = (CardView) rootView;

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvGasStationAddress;
      TextView tvGasStationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGasStationAddress == null) {
        break missingId;
      }

      id = R.id.tvGasStationName;
      TextView tvGasStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvGasStationName == null) {
        break missingId;
      }

      id = R.id.tvGasStationOpen;
      TextView tvGasStationOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvGasStationOpen == null) {
        break missingId;
      }

      return new ItemStationBinding((CardView) rootView, cvGasStation, tvDistance,
          tvGasStationAddress, tvGasStationName, tvGasStationOpen);
    }
    // id still holds the lookup that failed, for example R.id.tvGasStationName when the address
    // was found but the name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
