/*
 * Binds the view_gasstation_callout layout, a CardView root holding name and distance text views,
 * to a typed object. The inflate methods inflate the layout and pass the root to bind. Bind casts
 * the root, finds tvDistance and then tvName, and either builds the binding or throws an exception
 * naming the first missing id.
 */
package feature.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.R;

public final class ViewGasstationCalloutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same view as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  private ViewGasstationCalloutBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView tvDistance, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGasstationCalloutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGasstationCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since attaching happens through
    // addView.
    View root = inflater.inflate(R.layout.view_gasstation_callout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGasstationCalloutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any id is set, so a root of another type throws a ClassCastException
      // rather than the missing-view message.
      CardView cardView = (CardView) rootView;

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewGasstationCalloutBinding((CardView) rootView, cardView, tvDistance, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
