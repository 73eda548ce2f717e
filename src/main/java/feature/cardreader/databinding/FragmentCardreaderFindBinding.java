/*
 * Binds the card reader find layout, which exposes two text views under a ConstraintLayout root.
 * inflate creates the tree detached, optionally adds it to a parent, and passes the root to bind,
 * which looks up both text views and throws a NullPointerException naming the first absent id.
 */
package feature.cardreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.cardreader.R;

public final class FragmentCardreaderFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its id name with a text view in the options layout; each binding searches only within
   * its own root, so the two lookups do not clash.
   */
  @NonNull
  public final TextView txtCardReaderFindInstructions;

  @NonNull
  public final TextView txtCardReaderSeeFindInstructions;

  private FragmentCardreaderFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtCardReaderFindInstructions,
      @NonNull TextView txtCardReaderSeeFindInstructions) {
    this.rootView = rootView;
    this.txtCardReaderFindInstructions = txtCardReaderFindInstructions;
    this.txtCardReaderSeeFindInstructions = txtCardReaderSeeFindInstructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardreaderFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardreaderFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cardreader_find, parent, false);
    // parent must be non-null here; the one-argument inflate passes null with false, so it never
    // reaches this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardreaderFindBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.txtCardReaderFindInstructions;
      TextView txtCardReaderFindInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtCardReaderFindInstructions == null) {
        break missingId;
      }

      id = R.id.txtCardReaderSeeFindInstructions;
      TextView txtCardReaderSeeFindInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtCardReaderSeeFindInstructions == null) {
        break missingId;
      }

      return new FragmentCardreaderFindBinding((ConstraintLayout) rootView,
          txtCardReaderFindInstructions, txtCardReaderSeeFindInstructions);
    }
    // For example, if only txtCardReaderSeeFindInstructions is missing, id still holds its value
    // from the second lookup and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
