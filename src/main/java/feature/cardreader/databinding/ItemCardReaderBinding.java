/*
 * Binds one card reader list item layout, exposing batteryLevel, cardCount and macAddress text
 * views, a signal strength icon, and the root LinearLayout again as cardReaderItemRoot. inflate
 * creates the item view and passes it to bind, which resolves the four child ids in order and
 * throws a NullPointerException naming the first missing one. The item root is not looked up; bind
 * takes the given root view for it.
 */
package feature.cardreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.cardreader.R;

public final class ItemCardReaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batteryLevel;

  @NonNull
  public final TextView cardCount;

  /**
   * Refers to the same object as rootView, giving public access to the root without calling
   * getRoot.
   */
  @NonNull
  public final LinearLayout cardReaderItemRoot;

  @NonNull
  public final TextView macAddress;

  @NonNull
  public final ImageView signalStrengthIcon;

  private ItemCardReaderBinding(@NonNull LinearLayout rootView, @NonNull TextView batteryLevel,
      @NonNull TextView cardCount, @NonNull LinearLayout cardReaderItemRoot,
      @NonNull TextView macAddress, @NonNull ImageView signalStrengthIcon) {
    this.rootView = rootView;
    this.batteryLevel = batteryLevel;
    this.cardCount = cardCount;
    this.cardReaderItemRoot = cardReaderItemRoot;
    this.macAddress = macAddress;
    this.signalStrengthIcon = signalStrengthIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and false, the inflater uses the parent to build layout params for
    // the item root without adding it.
    View root = inflater.inflate(R.layout.item_card_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardReaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.batteryLevel;
      TextView batteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.cardCount;
      TextView cardCount = ViewBindings.findChildViewById(rootView, id);
      if (cardCount == null) {
        break missingId;
      }

      // Takes the root itself instead of a lookup, so this view can never be missing and id is not
      // updated at this step.
      LinearLayout cardReaderItemRoot = (LinearLayout) rootView;

      id = R.id.macAddress;
      TextView macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.signalStrengthIcon;
      ImageView signalStrengthIcon = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthIcon == null) {
        break missingId;
      }

      return new ItemCardReaderBinding((LinearLayout) rootView, batteryLevel, cardCount,
          cardReaderItemRoot, macAddress, signalStrengthIcon);
    }
    // For example, a missing macAddress leaves id at macAddress even though cardReaderItemRoot was
    // handled between the two lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
