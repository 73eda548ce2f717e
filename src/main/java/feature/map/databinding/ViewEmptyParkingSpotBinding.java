/*
 * Binds the view_empty_parking_spot layout, whose root is a CardView, to a typed object. The
 * object holds the root card, an image, an info container and three text views. The inflate
 * methods inflate the layout and pass the root to bind. Bind casts the root and then looks up the
 * five children in turn, building the binding only if every one is found and otherwise throwing an
 * exception with the name of the first missing id.
 */
package feature.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.R;

public final class ViewEmptyParkingSpotBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView. Bind passes the root cast to CardView for both, so there
   * is no separate card view to look up.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivNoContent;

  @NonNull
  public final LinearLayout llInfoContainer;

  @NonNull
  public final TextView parkingSpotDetailAddress;

  @NonNull
  public final TextView parkingSpotDetailDistance;

  @NonNull
  public final TextView parkingSpotInfo;

  private ViewEmptyParkingSpotBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView ivNoContent, @NonNull LinearLayout llInfoContainer,
      @NonNull TextView parkingSpotDetailAddress, @NonNull TextView parkingSpotDetailDistance,
      @NonNull TextView parkingSpotInfo) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivNoContent = ivNoContent;
    this.llInfoContainer = llInfoContainer;
    this.parkingSpotDetailAddress = parkingSpotDetailAddress;
    this.parkingSpotDetailDistance = parkingSpotDetailDistance;
    this.parkingSpotInfo = parkingSpotInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyParkingSpotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyParkingSpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and lets addView attach it. A null parent combined with attachToParent
    // true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_empty_parking_spot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyParkingSpotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup and before id is set, so a root that is not a CardView
      // fails with a ClassCastException instead of the missing-view message.
      CardView cardView = (CardView) rootView;

      id = R.id.ivNoContent;
      ImageView ivNoContent = ViewBindings.findChildViewById(rootView, id);
      if (ivNoContent == null) {
        break missingId;
      }

      id = R.id.llInfoContainer;
      LinearLayout llInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInfoContainer == null) {
        break missingId;
      }

      id = R.id.parking_spot_detail_address;
      TextView parkingSpotDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (parkingSpotDetailAddress == null) {
        break missingId;
      }

      id = R.id.parking_spot_detail_distance;
      TextView parkingSpotDetailDistance = ViewBindings.findChildViewById(rootView, id);
      if (parkingSpotDetailDistance == null) {
        break missingId;
      }

      id = R.id.parking_spot_info;
      // This is the last lookup. If both parking_spot_detail_address and parking_spot_info are
      // absent, the message names the address view, because the block breaks at the first null.
      TextView parkingSpotInfo = ViewBindings.findChildViewById(rootView, id);
      if (parkingSpotInfo == null) {
        break missingId;
      }

      return new ViewEmptyParkingSpotBinding((CardView) rootView, cardView, ivNoContent,
          llInfoContainer, parkingSpotDetailAddress, parkingSpotDetailDistance, parkingSpotInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
