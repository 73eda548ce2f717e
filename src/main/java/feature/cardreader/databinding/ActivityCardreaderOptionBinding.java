/*
 * Binds the card reader options layout, exposing eleven child views: a close button, six
 * LinearLayout containers, a Lottie animation view, two text views and a ViewFlipper. inflate
 * builds the tree detached, optionally adds it to a parent, and passes the root to bind. bind
 * checks the eleven ids one by one in a fixed sequence and builds the binding only when all
 * resolve; otherwise it throws a NullPointerException naming the first missing id. Holders of the
 * binding can therefore use every public field without null checks.
 */
package feature.cardreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import feature.cardreader.R;

public final class ActivityCardreaderOptionBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; kept private so callers reach it only through
   * the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseCardReaderOption;

  /**
   * The six ctn fields are all typed as LinearLayout, so each matching id in the layout must be a
   * LinearLayout or subclass, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout ctnAnimationCardReaderOption;

  @NonNull
  public final LinearLayout ctnScanBleCardReaderOption;

  @NonNull
  public final LinearLayout ctnScanCardReaderOption;

  @NonNull
  public final LinearLayout ctnScanQrCode;

  @NonNull
  public final LinearLayout ctnTypeCardReaderOption;

  @NonNull
  public final LinearLayout ctnUnpairCardReader;

  /**
   * Typed as LottieAnimationView from the Lottie library, so the layout element with this id must
   * be that widget.
   */
  @NonNull
  public final LottieAnimationView lottieLoadingCardReaderOption;

  @NonNull
  public final TextView txtCardReaderFindInstructions;

  @NonNull
  public final TextView txtHowCardReaderOption;

  @NonNull
  public final ViewFlipper viewFlipperCardReaderOption;

  private ActivityCardreaderOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseCardReaderOption,
      @NonNull LinearLayout ctnAnimationCardReaderOption,
      @NonNull LinearLayout ctnScanBleCardReaderOption,
      @NonNull LinearLayout ctnScanCardReaderOption, @NonNull LinearLayout ctnScanQrCode,
      @NonNull LinearLayout ctnTypeCardReaderOption, @NonNull LinearLayout ctnUnpairCardReader,
      @NonNull LottieAnimationView lottieLoadingCardReaderOption,
      @NonNull TextView txtCardReaderFindInstructions, @NonNull TextView txtHowCardReaderOption,
      @NonNull ViewFlipper viewFlipperCardReaderOption) {
    this.rootView = rootView;
    this.btnCloseCardReaderOption = btnCloseCardReaderOption;
    this.ctnAnimationCardReaderOption = ctnAnimationCardReaderOption;
    this.ctnScanBleCardReaderOption = ctnScanBleCardReaderOption;
    this.ctnScanCardReaderOption = ctnScanCardReaderOption;
    this.ctnScanQrCode = ctnScanQrCode;
    this.ctnTypeCardReaderOption = ctnTypeCardReaderOption;
    this.ctnUnpairCardReader = ctnUnpairCardReader;
    this.lottieLoadingCardReaderOption = lottieLoadingCardReaderOption;
    this.txtCardReaderFindInstructions = txtCardReaderFindInstructions;
    this.txtHowCardReaderOption = txtHowCardReaderOption;
    this.viewFlipperCardReaderOption = viewFlipperCardReaderOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardreaderOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardreaderOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root rather than the parent, which is
    // what bind needs to search children and cast.
    View root = inflater.inflate(R.layout.activity_cardreader_option, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null, since the
      // nullable parent is guarded only by the flag.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardreaderOptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // Ids are checked in this order, so when several views are missing the error names the
    // earliest; for example, with both ctnScanQrCode and ctnUnpairCardReader absent, the block
    // exits at ctnScanQrCode and that name is reported.
    missingId: {
      id = R.id.btnCloseCardReaderOption;
      ImageButton btnCloseCardReaderOption = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCardReaderOption == null) {
        break missingId;
      }

      id = R.id.ctnAnimationCardReaderOption;
      LinearLayout ctnAnimationCardReaderOption = ViewBindings.findChildViewById(rootView, id);
      if (ctnAnimationCardReaderOption == null) {
        break missingId;
      }

      id = R.id.ctnScanBleCardReaderOption;
      LinearLayout ctnScanBleCardReaderOption = ViewBindings.findChildViewById(rootView, id);
      if (ctnScanBleCardReaderOption == null) {
        break missingId;
      }

      id = R.id.ctnScanCardReaderOption;
      LinearLayout ctnScanCardReaderOption = ViewBindings.findChildViewById(rootView, id);
      if (ctnScanCardReaderOption == null) {
        break missingId;
      }

      id = R.id.ctnScanQrCode;
      LinearLayout ctnScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ctnScanQrCode == null) {
        break missingId;
      }

      id = R.id.ctnTypeCardReaderOption;
      LinearLayout ctnTypeCardReaderOption = ViewBindings.findChildViewById(rootView, id);
      if (ctnTypeCardReaderOption == null) {
        break missingId;
      }

      id = R.id.ctnUnpairCardReader;
      LinearLayout ctnUnpairCardReader = ViewBindings.findChildViewById(rootView, id);
      if (ctnUnpairCardReader == null) {
        break missingId;
      }

      id = R.id.lottieLoadingCardReaderOption;
      LottieAnimationView lottieLoadingCardReaderOption = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoadingCardReaderOption == null) {
        break missingId;
      }

      id = R.id.txtCardReaderFindInstructions;
      TextView txtCardReaderFindInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtCardReaderFindInstructions == null) {
        break missingId;
      }

      id = R.id.txtHowCardReaderOption;
      TextView txtHowCardReaderOption = ViewBindings.findChildViewById(rootView, id);
      if (txtHowCardReaderOption == null) {
        break missingId;
      }

      id = R.id.viewFlipperCardReaderOption;
      ViewFlipper viewFlipperCardReaderOption = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperCardReaderOption == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout whose root is another type fails here with
      // ClassCastException even after all children were found.
      return new ActivityCardreaderOptionBinding((ConstraintLayout) rootView,
          btnCloseCardReaderOption, ctnAnimationCardReaderOption, ctnScanBleCardReaderOption,
          ctnScanCardReaderOption, ctnScanQrCode, ctnTypeCardReaderOption, ctnUnpairCardReader,
          lottieLoadingCardReaderOption, txtCardReaderFindInstructions, txtHowCardReaderOption,
          viewFlipperCardReaderOption);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
