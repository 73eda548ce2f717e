/*
 * Ties the input sheet's layout to typed fields. inflate() builds the layout and passes its root
 * to bind(), which looks up the title, subtitle, text area and both buttons by ID. bind() keeps
 * those views and the root in final fields. A layout missing any of the five views fails in bind()
 * with a NullPointerException that names the missing ID.
 */
package feature.fleet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.fleet.R;

/**
 * View binding of bottom_sheet_input_dialog (the back-to-pool sheet), in the form the Android
 * Gradle plugin generates.
 */
public final class BottomSheetInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final EditText textArea;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  private BottomSheetInputDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull TextView subtitle,
      @NonNull EditText textArea,
      @NonNull Button buttonCancel,
      @NonNull Button buttonConfirm) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.textArea = textArea;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, since attaching there would make it return the
    // parent instead of the inflated view. The parent only supplies layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_input_dialog, parent, false);
    // attachToParent set to true needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInputDialogBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a break it names the first view not found. For example,
    // with title and subtitle present but no textArea, the message names textArea's resource.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textArea;
      EditText textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new BottomSheetInputDialogBinding((LinearLayout) rootView, title, subtitle, textArea, buttonCancel, buttonConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
