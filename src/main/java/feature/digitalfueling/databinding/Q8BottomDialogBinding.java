/*
 * Binds the q8_bottom_dialog layout: a ConstraintLayout root holding a text view, a nested
 * ConstraintLayout and an included station layout. bind looks these up in order and binds the
 * include through Q8StationViewBinding.bind, so that layout's seven station fields are reachable
 * through includedStationLayout. The root itself is exposed twice, as getRoot() and as
 * q8BottomSheet. Q8MapViewBinding reaches this class by calling bind on a view inside its own
 * layout.
 */
package feature.digitalfueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digitalfueling.R;

public final class Q8BottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView; a view with this id that is not one fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView appCompatButton;

  @NonNull
  public final Q8StationViewBinding includedStationLayout;

  @NonNull
  public final ConstraintLayout next;

  @NonNull
  public final ConstraintLayout q8BottomSheet;

  private Q8BottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatButton,
      @NonNull Q8StationViewBinding includedStationLayout, @NonNull ConstraintLayout next,
      @NonNull ConstraintLayout q8BottomSheet) {
    this.rootView = rootView;
    this.appCompatButton = appCompatButton;
    this.includedStationLayout = includedStationLayout;
    this.next = next;
    this.q8BottomSheet = q8BottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Q8BottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Q8BottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind expects; the
    // optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.q8_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Q8BottomDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.appCompatButton;
      AppCompatTextView appCompatButton = ViewBindings.findChildViewById(rootView, id);
      if (appCompatButton == null) {
        break missingId;
      }

      id = R.id.includedStationLayout;
      View includedStationLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedStationLayout == null) {
        break missingId;
      }
      // The nested bind throws for a view missing inside the include, naming that inner id, before
      // next is checked.
      Q8StationViewBinding binding_includedStationLayout = Q8StationViewBinding.bind(includedStationLayout);

      id = R.id.next;
      ConstraintLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The sheet is the root, so it needs no lookup and comes from the same cast that feeds
      // getRoot.
      ConstraintLayout q8BottomSheet = (ConstraintLayout) rootView;

      return new Q8BottomDialogBinding((ConstraintLayout) rootView, appCompatButton,
          binding_includedStationLayout, next, q8BottomSheet);
    }
    // id is the last one assigned before the break, for example R.id.next when the include was
    // bound but next was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
