/*
 * Holds typed references to the activity_end_rental_chatbot layout: a nested toolbar binding and a
 * WebView under a LinearLayout root. inflate builds the layout and delegates to bind. bind looks
 * up the two children in order and throws with the resource name of the first one that is absent.
 */
package feature.rental.databinding;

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
import feature.rental.R;

@SuppressWarnings("unchecked")
public final class ActivityEndRentalChatbotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appbar;

  @NonNull
  public final WebView webView;

  private ActivityEndRentalChatbotBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEndRentalChatbotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEndRentalChatbotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off lets it shape the layout parameters, while the
    // explicit addView below does the attaching; that branch requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_end_rental_chatbot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEndRentalChatbotBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The found view is handed to ToolbarBinding.bind, so the appbar field holds that nested
      // binding rather than the raw view, and whatever lookups that bind performs run before
      // webView is searched.
      ToolbarBinding binding_appbar = ToolbarBinding.bind(appbar);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityEndRentalChatbotBinding((LinearLayout) rootView, binding_appbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
