/*
 * Gives typed access to the six child views of the item_title_subtitle_with_image layout, whose
 * root is a ConstraintLayout. Both inflate calls build the tree and pass it to bind. bind looks up
 * each view by ID in order and throws a NullPointerException naming the first missing one, so a
 * built binding never holds a null field.
 */
package feature.vehicledetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.vehicledetails.R;

/**
 * A view binding class for the layout: {@code item_title_subtitle_with_image.xml}.
 * <p>
 * This class contains references to views from a layout that are necessary to access. It also
 * provides methods for inflating and binding the layout to a view hierarchy.
 */
public final class ItemTitleSubtitleWithImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three Placeholder fields are typed as plain View, so callers get no widget-specific API
   * from them, unlike subtitle, thumbnail and title.
   */
  @NonNull
  public final View imagePlaceholder;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View subtitlePlaceholder;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titlePlaceholder;

  private ItemTitleSubtitleWithImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imagePlaceholder, @NonNull TextView subtitle, @NonNull View subtitlePlaceholder,
      @NonNull ImageView thumbnail, @NonNull TextView title, @NonNull View titlePlaceholder) {
    this.rootView = rootView;
    this.imagePlaceholder = imagePlaceholder;
    this.subtitle = subtitle;
    this.subtitlePlaceholder = subtitlePlaceholder;
    this.thumbnail = thumbnail;
    this.title = title;
    this.titlePlaceholder = titlePlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleSubtitleWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleSubtitleWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, so root is always the layout's own
    // root; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_title_subtitle_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleSubtitleWithImageBinding bind(@NonNull View rootView) {
    // Set before every lookup so that after a break it still holds the missing view's ID, which
    // the code after the block turns into a resource name.
    int id;
    missingId: {
      id = R.id.imagePlaceholder;
      View imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitlePlaceholder;
      View subtitlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (subtitlePlaceholder == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlePlaceholder;
      View titlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (titlePlaceholder == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemTitleSubtitleWithImageBinding((ConstraintLayout) rootView, imagePlaceholder,
          subtitle, subtitlePlaceholder, thumbnail, title, titlePlaceholder);
    }
    // For example, a layout without titlePlaceholder ends here with id equal to
    // R.id.titlePlaceholder, and the message ends with id/titlePlaceholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
