/*
 * Wraps the unpaired-tag item layout, whose root is itself a TextView. bind exposes that same view
 * both as the root and as itemUnpairedTagTextView, so no child lookup takes place.
 */
package feature.pairtag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import feature.pairtag.R;

public final class ItemUnpairedTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, so text or styling set through this field changes the
   * root view.
   */
  @NonNull
  public final TextView itemUnpairedTagTextView;

  private ItemUnpairedTagBinding(@NonNull TextView rootView,
      @NonNull TextView itemUnpairedTagTextView) {
    this.rootView = rootView;
    this.itemUnpairedTagTextView = itemUnpairedTagTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnpairedTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnpairedTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so that bind gets the TextView root, not the parent.
    // Attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_unpaired_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnpairedTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the text view; a root of any other class throws ClassCastException here.
    TextView itemUnpairedTagTextView = (TextView) rootView;
    return new ItemUnpairedTagBinding((TextView) rootView, itemUnpairedTagTextView);
  }
}
