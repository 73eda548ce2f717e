/*
 * Gives typed access to the view_edtitext layout: an AppCompatEditText input and a TextView label
 * inside a LinearLayout root. Both inflate overloads end in bind, which can also be called on a
 * view inflated elsewhere. bind fails with a NullPointerException naming the first child it cannot
 * find, and builds the binding only when both children are present.
 */
package feature.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.base.R;

public final class ViewEdtitextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText edtInput;

  @NonNull
  public final TextView tvLabel;

  private ViewEdtitextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText edtInput, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEdtitextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEdtitextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so that the returned View is the layout root;
    // attaching happens afterwards, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_edtitext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEdtitextBinding bind(@NonNull View rootView) {
    // On the first missing child view, jump out with its id for the error below.
    int id;
    // The lookups run in a fixed order, input then label, so when both are absent the error
    // reports edtInput.
    missingId: {
      id = R.id.edtInput;
      AppCompatEditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException instead of the
      // missing-view error.
      return new ViewEdtitextBinding((LinearLayout) rootView, edtInput, tvLabel);
    }
    // getResourceName turns the numeric id into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
