/*
 * Wraps the view_pump_number layout with typed references to a continue button, an IsaEditText for
 * the pump number, station and address texts, a title, and a plain View. The inflate overloads
 * inflate the layout and hand it to bind, which resolves six children in a fixed order. bind
 * throws on the first one that is missing, so every field of a returned binding is filled. Unlike
 * some sibling layouts, the root is kept only as rootView and is not exposed under a second field
 * name.
 */
package feature.digitalfueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digitalfueling.R;
import feature.digitalfueling.shell.ui.IsaEditText;

public final class ViewPumpNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final IsaEditText edtPumpNumber;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPumpNumberTitle;

  @NonNull
  public final TextView tvStation;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, once all six children have been resolved.
   */
  private ViewPumpNumberBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull IsaEditText edtPumpNumber, @NonNull TextView tvAddress,
      @NonNull TextView tvPumpNumberTitle, @NonNull TextView tvStation, @NonNull View view) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.edtPumpNumber = edtPumpNumber;
    this.tvAddress = tvAddress;
    this.tvPumpNumberTitle = tvPumpNumberTitle;
    this.tvStation = tvStation;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPumpNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPumpNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without being attached so the parent can supply layout parameters. It
    // is added by hand afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_pump_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPumpNumberBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.edtPumpNumber;
      // The lookup result is cast to IsaEditText. A view with this id of any other class throws
      // ClassCastException, not the missing-view error.
      IsaEditText edtPumpNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPumpNumber == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvPumpNumberTitle;
      TextView tvPumpNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPumpNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvStation;
      TextView tvStation = ViewBindings.findChildViewById(rootView, id);
      if (tvStation == null) {
        break missingId;
      }

      id = R.id.view;
      // Declared as plain View, so any kind of widget with this id is accepted, and only its
      // absence fails.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ViewPumpNumberBinding((ConstraintLayout) rootView, btnContinue, edtPumpNumber,
          tvAddress, tvPumpNumberTitle, tvStation, view);
    }
    // id holds the first missing id in the order btnContinue, edtPumpNumber, tvAddress,
    // tvPumpNumberTitle, tvStation, view. For example, with tvAddress and view both absent, the
    // message names tvAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
