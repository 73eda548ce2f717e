/*
 * Binds the q8_station_item_view layout, a CardView wrapping one included station layout, and
 * exposes that include as a Q8StationViewBinding. bind finds the include by id and delegates to
 * Q8StationViewBinding.bind. The same station fields used in the bottom dialog are then reached
 * here through includedQ8Station.
 */
package feature.digitalfueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digitalfueling.R;

public final class Q8StationItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Q8StationViewBinding includedQ8Station;

  private Q8StationItemViewBinding(@NonNull CardView rootView,
      @NonNull Q8StationViewBinding includedQ8Station) {
    this.rootView = rootView;
    this.includedQ8Station = includedQ8Station;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Q8StationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Q8StationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card root is returned; the attach below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.q8_station_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Q8StationItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.includedQ8Station;
      View includedQ8Station = ViewBindings.findChildViewById(rootView, id);
      if (includedQ8Station == null) {
        break missingId;
      }
      // A view missing inside the include throws from this nested call, with the inner id in its
      // message.
      Q8StationViewBinding binding_includedQ8Station = Q8StationViewBinding.bind(includedQ8Station);

      // The card root is only cast, so a root of another type throws ClassCastException, not the
      // missing-view error.
      return new Q8StationItemViewBinding((CardView) rootView, binding_includedQ8Station);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
