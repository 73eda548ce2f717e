/*
 * Binds the activity_pairing_help layout, a LinearLayout root holding a WebView and a toolbar that
 * is wrapped in a ToolbarBinding. inflate builds the tree and calls bind, which looks up both
 * views and throws a NullPointerException naming the first absent ID.
 */
package feature.pairtag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.base.databinding.ToolbarBinding;
import feature.pairtag.R;

public final class ActivityPairingHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView helpPairingView;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityPairingHelpBinding(@NonNull LinearLayout rootView,
      @NonNull WebView helpPairingView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.helpPairingView = helpPairingView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairingHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairingHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind gets the layout root, and attaches by hand afterwards;
    // an attachToParent of true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_pairing_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairingHelpBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.helpPairingView;
      WebView helpPairingView = ViewBindings.findChildViewById(rootView, id);
      if (helpPairingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when both lookups succeeded; a root that is not a LinearLayout throws a
      // ClassCastException at this cast.
      return new ActivityPairingHelpBinding((LinearLayout) rootView, helpPairingView,
          binding_toolbar);
    }
    // id still holds whichever lookup failed, helpPairingView first and then toolbar, and
    // getResourceName renders it as a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
