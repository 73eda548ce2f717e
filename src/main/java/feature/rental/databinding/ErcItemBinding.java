/*
 * Binds one erc_item layout, a ConstraintLayout with an icon ImageView and a TextView, into typed
 * fields. inflate creates the tree and hands it to bind. bind finds both children in order and
 * either returns the full binding or throws naming the first absent id.
 */
package feature.rental.databinding;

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

import feature.rental.R;

@SuppressWarnings("unchecked")
public final class ErcItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCriteriaIcon;

  @NonNull
  public final TextView tvCriteriaText;

  private ErcItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCriteriaIcon,
      @NonNull TextView tvCriteriaText) {
    this.rootView = rootView;
    this.imgCriteriaIcon = imgCriteriaIcon;
    this.tvCriteriaText = tvCriteriaText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErcItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErcItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.erc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErcItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If imgCriteriaIcon is absent, the block breaks with its id and tvCriteriaText is never
    // searched; if only the text view is absent, the message names tvCriteriaText.
    missingId: {
      id = R.id.imgCriteriaIcon;
      ImageView imgCriteriaIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCriteriaIcon == null) {
        break missingId;
      }

      id = R.id.tvCriteriaText;
      TextView tvCriteriaText = ViewBindings.findChildViewById(rootView, id);
      if (tvCriteriaText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new ErcItemBinding((ConstraintLayout) rootView, imgCriteriaIcon, tvCriteriaText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
