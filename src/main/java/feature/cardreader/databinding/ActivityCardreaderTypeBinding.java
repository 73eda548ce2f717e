/*
 * Binds the card reader type layout, which holds a close button, a sync button, an EditText and a
 * title text. inflate creates the view tree without attaching it, adds it to the parent when
 * asked, then hands the root to bind. bind resolves the four ids in order and returns a binding
 * only when each is present, otherwise throwing a NullPointerException with the first absent
 * resource name.
 */
package feature.cardreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.cardreader.R;

public final class ActivityCardreaderTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseCardReaderType;

  @NonNull
  public final Button btnSyncMacNumber;

  /**
   * Exposes the EditText directly, so callers read and write its text through this field; the
   * binding keeps no copy of the value.
   */
  @NonNull
  public final EditText edtMacCode;

  @NonNull
  public final TextView txtTitleCardReaderType;

  private ActivityCardreaderTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseCardReaderType, @NonNull Button btnSyncMacNumber,
      @NonNull EditText edtMacCode, @NonNull TextView txtTitleCardReaderType) {
    this.rootView = rootView;
    this.btnCloseCardReaderType = btnCloseCardReaderType;
    this.btnSyncMacNumber = btnSyncMacNumber;
    this.edtMacCode = edtMacCode;
    this.txtTitleCardReaderType = txtTitleCardReaderType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardreaderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardreaderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root itself, rather than the parent, requires the false attach flag;
    // attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.activity_cardreader_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardreaderTypeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.btnCloseCardReaderType;
      ImageButton btnCloseCardReaderType = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCardReaderType == null) {
        break missingId;
      }

      id = R.id.btnSyncMacNumber;
      Button btnSyncMacNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncMacNumber == null) {
        break missingId;
      }

      id = R.id.edtMacCode;
      EditText edtMacCode = ViewBindings.findChildViewById(rootView, id);
      if (edtMacCode == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when the close button, sync button and edit
      // text were all found.
      id = R.id.txtTitleCardReaderType;
      TextView txtTitleCardReaderType = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleCardReaderType == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes the layout's root type and fails with ClassCastException
      // otherwise.
      return new ActivityCardreaderTypeBinding((ConstraintLayout) rootView, btnCloseCardReaderType,
          btnSyncMacNumber, edtMacCode, txtTitleCardReaderType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
