/*
 * Binds the card reader QR code layout, exposing a start-scan button and two instruction text
 * views under a ConstraintLayout root. inflate builds the tree without attaching so it can return
 * the layout's root, adds it to the parent on request, and calls bind. bind looks up the three ids
 * in sequence and returns the binding only when all exist, or throws a NullPointerException naming
 * the first absent one.
 */
package feature.cardreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.cardreader.R;

public final class FragmentCardreaderQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view reference is held; any click handling is set by the code that owns this binding.
   */
  @NonNull
  public final Button btnStartScanCardReader;

  @NonNull
  public final TextView txtCardReaderInstructions;

  @NonNull
  public final TextView txtCardReaderSeeInstructions;

  /**
   * Private so instances come only from bind, which has found each argument before calling it.
   */
  private FragmentCardreaderQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartScanCardReader, @NonNull TextView txtCardReaderInstructions,
      @NonNull TextView txtCardReaderSeeInstructions) {
    this.rootView = rootView;
    this.btnStartScanCardReader = btnStartScanCardReader;
    this.txtCardReaderInstructions = txtCardReaderInstructions;
    this.txtCardReaderSeeInstructions = txtCardReaderSeeInstructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardreaderQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardreaderQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cardreader_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardreaderQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // With the button present but txtCardReaderInstructions missing, id is left at
    // txtCardReaderInstructions and the third lookup never runs.
    missingId: {
      id = R.id.btnStartScanCardReader;
      Button btnStartScanCardReader = ViewBindings.findChildViewById(rootView, id);
      if (btnStartScanCardReader == null) {
        break missingId;
      }

      id = R.id.txtCardReaderInstructions;
      TextView txtCardReaderInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtCardReaderInstructions == null) {
        break missingId;
      }

      id = R.id.txtCardReaderSeeInstructions;
      TextView txtCardReaderSeeInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtCardReaderSeeInstructions == null) {
        break missingId;
      }

      return new FragmentCardreaderQrCodeBinding((ConstraintLayout) rootView,
          btnStartScanCardReader, txtCardReaderInstructions, txtCardReaderSeeInstructions);
    }
    // Reached only through a break; the normal path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
