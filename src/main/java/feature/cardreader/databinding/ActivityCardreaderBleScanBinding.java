/*
 * Binds the card reader scan layout to typed view references. inflate builds the view tree from
 * the layout and hands its root to bind, which looks up the recycler view and the close button by
 * id and returns a binding holding them. A missing view makes bind throw a NullPointerException
 * naming that resource, so a binding is never built with a field left empty.
 */
package feature.cardreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.cardreader.R;

public final class ActivityCardreaderBleScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cardReadersRecyclerView;

  @NonNull
  public final ImageButton close;

  private ActivityCardreaderBleScanBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cardReadersRecyclerView, @NonNull ImageButton close) {
    this.rootView = rootView;
    this.cardReadersRecyclerView = cardReadersRecyclerView;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardreaderBleScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardreaderBleScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so the root is added by hand just below; when attachToParent is
    // true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_cardreader_ble_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardreaderBleScanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.cardReadersRecyclerView;
      RecyclerView cardReadersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardReadersRecyclerView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here, after both children were found.
      return new ActivityCardreaderBleScanBinding((LinearLayout) rootView, cardReadersRecyclerView,
          close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
