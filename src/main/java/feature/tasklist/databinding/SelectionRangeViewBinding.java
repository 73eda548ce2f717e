/*
 * Inflates or wraps the selection range layout and keeps typed references to its range slider and
 * the two text views beside it. Both inflate overloads inflate without attaching, add the root to
 * the parent themselves when asked, and then hand the root to bind. bind looks up each required
 * child by id and builds the holder only when all are found. Callers then use the public fields,
 * and getRoot returns the same LinearLayout that bind received.
 */
package feature.tasklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;

import feature.tasklist.R;

public final class SelectionRangeViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Not a child lookup: bind casts rootView to LinearLayout for this field, so it is the same
   * object that getRoot returns.
   */
  public final LinearLayout llRangeFilter;

  public final RangeSlider rsFilterItem;

  public final TextView txtLower;

  public final TextView txtUpper;

  private SelectionRangeViewBinding(LinearLayout rootView,
      LinearLayout llRangeFilter, RangeSlider rsFilterItem,
      TextView txtLower, TextView txtUpper) {
    this.rootView = rootView;
    this.llRangeFilter = llRangeFilter;
    this.rsFilterItem = rsFilterItem;
    this.txtLower = txtLower;
    this.txtUpper = txtUpper;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SelectionRangeViewBinding inflate(LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to create layout params from, so any layout
    // params on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  public static SelectionRangeViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately makes inflate return the layout's
    // own root rather than the parent, so bind always searches the right view.
    View root = inflater.inflate(R.layout.selection_range_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast below throws ClassCastException before any child
   * is looked up.
   */
  public static SelectionRangeViewBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing child breaks out of this block with id still holding that child's id, so the lines
    // after the block run only on failure.
    missingId: {
      LinearLayout llRangeFilter = (LinearLayout) rootView;

      id = R.id.rsFilterItem;
      RangeSlider rsFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (rsFilterItem == null) {
        break missingId;
      }

      id = R.id.txtLower;
      TextView txtLower = ViewBindings.findChildViewById(rootView, id);
      if (txtLower == null) {
        break missingId;
      }

      id = R.id.txtUpper;
      TextView txtUpper = ViewBindings.findChildViewById(rootView, id);
      if (txtUpper == null) {
        break missingId;
      }

      return new SelectionRangeViewBinding((LinearLayout) rootView, llRangeFilter, rsFilterItem,
          txtLower, txtUpper);
    }
    // getResourceName turns the numeric id into the resource's full name, so the exception message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
