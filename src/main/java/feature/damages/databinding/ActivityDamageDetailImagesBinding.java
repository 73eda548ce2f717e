/*
 * Wraps the activity_damage_detail_images layout, whose root is itself an ImageView. Because of
 * that, bind does no child lookups: it checks the root for null, casts it, and stores that one
 * object as both rootView and imageView.
 */
package feature.damages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import feature.damages.R;

public final class ActivityDamageDetailImagesBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private ActivityDamageDetailImagesBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDamageDetailImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDamageDetailImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_damage_detail_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDamageDetailImagesBinding bind(@NonNull View rootView) {
    // A null root gets an explicit NullPointerException with the message rootView, so the failure
    // happens here and not inside a later cast or call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException at this cast.
    ImageView imageView = (ImageView) rootView;

    return new ActivityDamageDetailImagesBinding((ImageView) rootView, imageView);
  }
}
