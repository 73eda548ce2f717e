/*
 * Wraps an inflated bubble layout so callers can reach its background container and two text
 * labels through fields instead of repeated lookups. Both inflate overloads load the layout and
 * pass the root to bind. bind finds each child by id and builds the instance, and it can also be
 * called directly on a view inflated elsewhere. The fields are fixed at construction and are never
 * null, because bind throws rather than return a partial binding.
 */
package feature.digitalcharging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digitalcharging.R;

public final class BubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout labelBackground;

  @NonNull
  public final AppCompatTextView primaryLabel;

  @NonNull
  public final AppCompatTextView secondaryLabel;

  private BubbleBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout labelBackground,
      @NonNull AppCompatTextView primaryLabel, @NonNull AppCompatTextView secondaryLabel) {
    this.rootView = rootView;
    this.labelBackground = labelBackground;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root itself, which is the view callers add to a parent or set as
    // content.
    return rootView;
  }

  @NonNull
  public static BubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; attaching happens
    // in the next step through addView, which is why parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the failing lookup. For example, a null primaryLabel leaves id equal to
    // R.id.primaryLabel.
    missingId: {
      id = R.id.labelBackground;
      LinearLayout labelBackground = ViewBindings.findChildViewById(rootView, id);
      if (labelBackground == null) {
        break missingId;
      }

      id = R.id.primaryLabel;
      AppCompatTextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = R.id.secondaryLabel;
      AppCompatTextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; any other root type makes this cast throw
      // ClassCastException even after all three children were found.
      return new BubbleBinding((FrameLayout) rootView, labelBackground, primaryLabel,
          secondaryLabel);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
