/*
 * Inflates the image_fullscreen_overlay layout and exposes its ConstraintLayout root together with
 * two ImageViews, one for closing and one for deleting the photo. Both inflate overloads funnel
 * into bind, which requires both images to be present. If either is missing, bind throws with the
 * name of the absent ID.
 */
package feature.tasklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.tasklist.R;

public final class ImageFullscreenOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDeletePhoto;

  private ImageFullscreenOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView btnDeletePhoto) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDeletePhoto = btnDeletePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageFullscreenOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageFullscreenOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, and attaching is done manually below;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.image_fullscreen_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFullscreenOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnClose is checked first, so if both images are missing, the error names btnClose.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // id is overwritten only after btnClose was found, so a failure at this step reports
      // btnDeletePhoto.
      id = R.id.btnDeletePhoto;
      ImageView btnDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePhoto == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new ImageFullscreenOverlayBinding((ConstraintLayout) rootView, btnClose,
          btnDeletePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
