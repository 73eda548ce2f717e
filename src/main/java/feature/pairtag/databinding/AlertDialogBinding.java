/*
 * Inflates or wraps the alert dialog layout and keeps typed references to its button, image,
 * message text and progress bar. Both inflate overloads end in bind. bind looks up each required
 * child by id in a fixed order and throws on the first one that is absent. Callers take the root
 * LinearLayout from getRoot, and must attach it themselves unless they pass attachToParent as
 * true.
 */
package feature.pairtag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.pairtag.R;

public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogButton;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final ProgressBar dialogProgress;

  private AlertDialogBinding(@NonNull LinearLayout rootView, @NonNull Button dialogButton,
      @NonNull ImageView dialogImage, @NonNull TextView dialogMessage,
      @NonNull ProgressBar dialogProgress) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.dialogImage = dialogImage;
    this.dialogMessage = dialogMessage;
    this.dialogProgress = dialogProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so the view is added by hand below. Attaching here would
    // make inflate return the parent, and bind needs the layout's own root. Passing parent still
    // lets the root take layout params from it.
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The lookups run in layout order and the first miss wins. For example, if dialog_image and
    // dialog_progress are both absent, the exception names only dialog_image.
    missingId: {
      id = R.id.dialog_button;
      Button dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_progress;
      ProgressBar dialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgress == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AlertDialogBinding((LinearLayout) rootView, dialogButton, dialogImage,
          dialogMessage, dialogProgress);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
