/*
 * Binds the view_parking_spot layout, a LinearLayout root, to a typed object exposing ten child
 * views. They are a pager, an indicator, a frame, a card, an image, a container and four text
 * views. The inflate methods inflate the layout and pass the root to bind. Bind looks the ten ids
 * up in a fixed order and builds the binding only when every one is found. At the first missing id
 * it stops and throws an exception with that id's resource name.
 */
package feature.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.R;
import feature.map.legacy.IndicatorView;
import feature.map.legacy.MeasuredViewPager;

public final class ViewParkingSpotBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. Unlike the child fields, it is not looked up but cast
   * from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availableUsed;

  /**
   * Found by id like the other children. It is not the root, which here is a LinearLayout.
   */
  @NonNull
  public final CardView emptyParkingSpotCardView;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ImageView ivNoContent;

  @NonNull
  public final LinearLayout llInfoContainer;

  @NonNull
  public final TextView parkingSpotDetailAddress;

  @NonNull
  public final TextView parkingSpotDetailDistance;

  @NonNull
  public final FrameLayout parkingSpotFrame;

  @NonNull
  public final TextView parkingSpotInfo;

  @NonNull
  public final MeasuredViewPager viewParkingSpotViewPager;

  private ViewParkingSpotBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableUsed, @NonNull CardView emptyParkingSpotCardView,
      @NonNull IndicatorView indicator, @NonNull ImageView ivNoContent,
      @NonNull LinearLayout llInfoContainer, @NonNull TextView parkingSpotDetailAddress,
      @NonNull TextView parkingSpotDetailDistance, @NonNull FrameLayout parkingSpotFrame,
      @NonNull TextView parkingSpotInfo, @NonNull MeasuredViewPager viewParkingSpotViewPager) {
    this.rootView = rootView;
    this.availableUsed = availableUsed;
    this.emptyParkingSpotCardView = emptyParkingSpotCardView;
    this.indicator = indicator;
    this.ivNoContent = ivNoContent;
    this.llInfoContainer = llInfoContainer;
    this.parkingSpotDetailAddress = parkingSpotDetailAddress;
    this.parkingSpotDetailDistance = parkingSpotDetailDistance;
    this.parkingSpotFrame = parkingSpotFrame;
    this.parkingSpotInfo = parkingSpotInfo;
    this.viewParkingSpotViewPager = viewParkingSpotViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParkingSpotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParkingSpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so when attachToParent is true addView does it. The parent must
    // then be non-null, or a NullPointerException follows.
    View root = inflater.inflate(R.layout.view_parking_spot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParkingSpotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Every step assigns id before its lookup, so a break leaves id naming the view that was not
      // found. The order here also fixes which id is reported when several are missing: with both
      // available_used and indicator absent, the message names available_used.
      id = R.id.available_used;
      TextView availableUsed = ViewBindings.findChildViewById(rootView, id);
      if (availableUsed == null) {
        break missingId;
      }

      id = R.id.empty_parking_spot_card_view;
      CardView emptyParkingSpotCardView = ViewBindings.findChildViewById(rootView, id);
      if (emptyParkingSpotCardView == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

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

      id = R.id.parking_spot_frame;
      FrameLayout parkingSpotFrame = ViewBindings.findChildViewById(rootView, id);
      if (parkingSpotFrame == null) {
        break missingId;
      }

      id = R.id.parking_spot_info;
      TextView parkingSpotInfo = ViewBindings.findChildViewById(rootView, id);
      if (parkingSpotInfo == null) {
        break missingId;
      }

      id = R.id.viewParkingSpot_viewPager;
      MeasuredViewPager viewParkingSpotViewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewParkingSpotViewPager == null) {
        break missingId;
      }

      // This is reached only when all ten lookups succeeded. The LinearLayout cast comes last, so
      // a missing child is reported before a root of the wrong type throws a ClassCastException.
      return new ViewParkingSpotBinding((LinearLayout) rootView, availableUsed,
          emptyParkingSpotCardView, indicator, ivNoContent, llInfoContainer,
          parkingSpotDetailAddress, parkingSpotDetailDistance, parkingSpotFrame, parkingSpotInfo,
          viewParkingSpotViewPager);
    }
    // Converts the numeric id to its resource name so the message identifies the view. Bind throws
    // instead of ever returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
