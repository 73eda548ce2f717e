/*
 * Binds the views of the activity_pair_tag layout to typed, final fields, so callers can reach
 * them without their own findViewById calls. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up every required ID beneath that root in a fixed order,
 * wraps the toolbar view in a ToolbarBinding and passes all results to the private constructor. If
 * any ID is absent, bind stops at the first one and throws a NullPointerException naming it, so a
 * returned binding never holds a null field. Instances keep no state beyond these references,
 * which are set once at construction.
 */
package feature.pairtag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.base.databinding.ToolbarBinding;
import feature.pairtag.R;

public final class ActivityPairTagBinding implements ViewBinding {
  /**
   * Layout root that bind received. It stays private and is exposed through getRoot, which narrows
   * the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, not a Button, so only TextView members are available on it without a
   * cast; the lookup in bind enforces this type.
   */
  @NonNull
  public final TextView btnMainOffline;

  @NonNull
  public final Button btnPairCardReader;

  @NonNull
  public final Button btnPairFuelcard;

  @NonNull
  public final Button btnPairKey;

  @NonNull
  public final Button btnPairParkingcard;

  @NonNull
  public final Button btnPairQRCode;

  @NonNull
  public final Button btnPairSam;

  @NonNull
  public final Button btnPairVehicleData;

  @NonNull
  public final Button btnUnpairFuelcard;

  @NonNull
  public final Button btnUnpairKey;

  @NonNull
  public final Button btnUnpairParkingcard;

  @NonNull
  public final Button btnUpdateCards;

  @NonNull
  public final LinearLayout ctnUnPairedCards;

  @NonNull
  public final TextView labelNumberPlate;

  @NonNull
  public final TextView labelQrId;

  @NonNull
  public final TextView labelUidFuelcard;

  @NonNull
  public final TextView labelUidKey;

  @NonNull
  public final TextView labelUidParkingcard;

  @NonNull
  public final TextView macAddress;

  @NonNull
  public final LinearLayout pairFuelcardButtons;

  @NonNull
  public final TextView pairFuelcardLabel;

  @NonNull
  public final LinearLayout pairKeyButtons;

  @NonNull
  public final TextView pairKeyLabel;

  @NonNull
  public final LinearLayout pairParkingcardButtons;

  @NonNull
  public final TextView pairParkingcardLabel;

  @NonNull
  public final LinearLayout pairQRCodeButtons;

  @NonNull
  public final TextView pairQRCodeLabel;

  @NonNull
  public final LinearLayout pairVehicleDataButtons;

  @NonNull
  public final TextView pairVehicleDataLabel;

  @NonNull
  public final RelativeLayout pairingResultContainer;

  @NonNull
  public final TextView pairingResultDescription;

  @NonNull
  public final TextView pairingResultHeader;

  @NonNull
  public final ImageView pairingResultIcon;

  @NonNull
  public final RelativeLayout rlFuelcard;

  @NonNull
  public final RelativeLayout rlKey;

  @NonNull
  public final RelativeLayout rlParkingcard;

  @NonNull
  public final RelativeLayout rlQRCode;

  @NonNull
  public final RelativeLayout rlVehicleData;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The three CheckBox fields are separate views, each found by its own ID; nothing in this class
   * links their checked states.
   */
  @NonNull
  public final CheckBox tagFuelcardPresentCheckbox;

  @NonNull
  public final CheckBox tagKeyPresentCheckbox;

  @NonNull
  public final CheckBox tagParkingcardPresentCheckbox;

  /**
   * Holds a nested binding rather than a View. bind finds the view with R.id.toolbar and wraps it
   * with ToolbarBinding.bind, so the toolbar's own child views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txtUnpairedTags;

  @NonNull
  public final TextView txtUnpairedWarning;

  @NonNull
  public final TextView vehicleCode;

  @NonNull
  public final WebView wvTcuPairHelp;

  /**
   * Private, so instances come only from bind (directly or through inflate), which has already
   * confirmed each argument is non-null. bind passes the arguments by position, and many
   * neighbouring parameters share a type (TextView, Button, LinearLayout). Swapping two of them in
   * either list still compiles but wires the wrong view to a field.
   */
  private ActivityPairTagBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMainOffline,
      @NonNull Button btnPairCardReader, @NonNull Button btnPairFuelcard,
      @NonNull Button btnPairKey, @NonNull Button btnPairParkingcard,
      @NonNull Button btnPairQRCode, @NonNull Button btnPairSam,
      @NonNull Button btnPairVehicleData, @NonNull Button btnUnpairFuelcard,
      @NonNull Button btnUnpairKey, @NonNull Button btnUnpairParkingcard,
      @NonNull Button btnUpdateCards, @NonNull LinearLayout ctnUnPairedCards,
      @NonNull TextView labelNumberPlate, @NonNull TextView labelQrId,
      @NonNull TextView labelUidFuelcard, @NonNull TextView labelUidKey,
      @NonNull TextView labelUidParkingcard, @NonNull TextView macAddress,
      @NonNull LinearLayout pairFuelcardButtons, @NonNull TextView pairFuelcardLabel,
      @NonNull LinearLayout pairKeyButtons, @NonNull TextView pairKeyLabel,
      @NonNull LinearLayout pairParkingcardButtons, @NonNull TextView pairParkingcardLabel,
      @NonNull LinearLayout pairQRCodeButtons, @NonNull TextView pairQRCodeLabel,
      @NonNull LinearLayout pairVehicleDataButtons, @NonNull TextView pairVehicleDataLabel,
      @NonNull RelativeLayout pairingResultContainer, @NonNull TextView pairingResultDescription,
      @NonNull TextView pairingResultHeader, @NonNull ImageView pairingResultIcon,
      @NonNull RelativeLayout rlFuelcard, @NonNull RelativeLayout rlKey,
      @NonNull RelativeLayout rlParkingcard, @NonNull RelativeLayout rlQRCode,
      @NonNull RelativeLayout rlVehicleData, @NonNull ScrollView scrollView,
      @NonNull CheckBox tagFuelcardPresentCheckbox, @NonNull CheckBox tagKeyPresentCheckbox,
      @NonNull CheckBox tagParkingcardPresentCheckbox, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txtUnpairedTags, @NonNull TextView txtUnpairedWarning,
      @NonNull TextView vehicleCode, @NonNull WebView wvTcuPairHelp) {
    // Each field just stores its argument; nothing is checked here because bind has already
    // rejected missing views.
    this.rootView = rootView;
    this.btnMainOffline = btnMainOffline;
    this.btnPairCardReader = btnPairCardReader;
    this.btnPairFuelcard = btnPairFuelcard;
    this.btnPairKey = btnPairKey;
    this.btnPairParkingcard = btnPairParkingcard;
    this.btnPairQRCode = btnPairQRCode;
    this.btnPairSam = btnPairSam;
    this.btnPairVehicleData = btnPairVehicleData;
    this.btnUnpairFuelcard = btnUnpairFuelcard;
    this.btnUnpairKey = btnUnpairKey;
    this.btnUnpairParkingcard = btnUnpairParkingcard;
    this.btnUpdateCards = btnUpdateCards;
    this.ctnUnPairedCards = ctnUnPairedCards;
    this.labelNumberPlate = labelNumberPlate;
    this.labelQrId = labelQrId;
    this.labelUidFuelcard = labelUidFuelcard;
    this.labelUidKey = labelUidKey;
    this.labelUidParkingcard = labelUidParkingcard;
    this.macAddress = macAddress;
    this.pairFuelcardButtons = pairFuelcardButtons;
    this.pairFuelcardLabel = pairFuelcardLabel;
    this.pairKeyButtons = pairKeyButtons;
    this.pairKeyLabel = pairKeyLabel;
    this.pairParkingcardButtons = pairParkingcardButtons;
    this.pairParkingcardLabel = pairParkingcardLabel;
    this.pairQRCodeButtons = pairQRCodeButtons;
    this.pairQRCodeLabel = pairQRCodeLabel;
    this.pairVehicleDataButtons = pairVehicleDataButtons;
    this.pairVehicleDataLabel = pairVehicleDataLabel;
    this.pairingResultContainer = pairingResultContainer;
    this.pairingResultDescription = pairingResultDescription;
    this.pairingResultHeader = pairingResultHeader;
    this.pairingResultIcon = pairingResultIcon;
    this.rlFuelcard = rlFuelcard;
    this.rlKey = rlKey;
    this.rlParkingcard = rlParkingcard;
    this.rlQRCode = rlQRCode;
    this.rlVehicleData = rlVehicleData;
    this.scrollView = scrollView;
    this.tagFuelcardPresentCheckbox = tagFuelcardPresentCheckbox;
    this.tagKeyPresentCheckbox = tagKeyPresentCheckbox;
    this.tagParkingcardPresentCheckbox = tagParkingcardPresentCheckbox;
    this.toolbar = toolbar;
    this.txtUnpairedTags = txtUnpairedTags;
    this.txtUnpairedWarning = txtUnpairedWarning;
    this.vehicleCode = vehicleCode;
    this.wvTcuPairHelp = wvTcuPairHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received; this is the view to install as content or
    // add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityPairTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so LayoutInflater builds no parent-derived layout params for
    // the root; the caller must add the result to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root, not
    // parent; a given parent only supplies layout params. Attaching is then done by hand below, so
    // bind still receives the layout root.
    View root = inflater.inflate(R.layout.activity_pair_tag, parent, false);
    // With attachToParent true, parent must be non-null; otherwise parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout that lacks any required ID fails as soon
    // as it is inflated.
    return bind(root);
  }

  /**
   * Looks up each required view with ViewBindings.findChildViewById, which searches the
   * descendants of rootView but not rootView itself. That helper is generic, so assigning its
   * result to a typed local casts it. A view with the right ID but a different class therefore
   * fails at the assignment with a ClassCastException, before the null check is reached.
   */
  @NonNull
  public static ActivityPairTagBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported below.
    int id;
    // id is overwritten before every lookup, so after a break it holds exactly the ID whose lookup
    // returned null. The check order decides which view is reported: if both labelQrId and
    // macAddress are absent, labelQrId is checked first and is the one named.
    missingId: {
      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.btnPairCardReader;
      Button btnPairCardReader = ViewBindings.findChildViewById(rootView, id);
      if (btnPairCardReader == null) {
        break missingId;
      }

      id = R.id.btnPairFuelcard;
      Button btnPairFuelcard = ViewBindings.findChildViewById(rootView, id);
      if (btnPairFuelcard == null) {
        break missingId;
      }

      id = R.id.btnPairKey;
      Button btnPairKey = ViewBindings.findChildViewById(rootView, id);
      if (btnPairKey == null) {
        break missingId;
      }

      id = R.id.btnPairParkingcard;
      Button btnPairParkingcard = ViewBindings.findChildViewById(rootView, id);
      if (btnPairParkingcard == null) {
        break missingId;
      }

      id = R.id.btnPairQRCode;
      Button btnPairQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btnPairQRCode == null) {
        break missingId;
      }

      id = R.id.btnPairSam;
      Button btnPairSam = ViewBindings.findChildViewById(rootView, id);
      if (btnPairSam == null) {
        break missingId;
      }

      id = R.id.btnPairVehicleData;
      Button btnPairVehicleData = ViewBindings.findChildViewById(rootView, id);
      if (btnPairVehicleData == null) {
        break missingId;
      }

      id = R.id.btnUnpairFuelcard;
      Button btnUnpairFuelcard = ViewBindings.findChildViewById(rootView, id);
      if (btnUnpairFuelcard == null) {
        break missingId;
      }

      id = R.id.btnUnpairKey;
      Button btnUnpairKey = ViewBindings.findChildViewById(rootView, id);
      if (btnUnpairKey == null) {
        break missingId;
      }

      id = R.id.btnUnpairParkingcard;
      Button btnUnpairParkingcard = ViewBindings.findChildViewById(rootView, id);
      if (btnUnpairParkingcard == null) {
        break missingId;
      }

      id = R.id.btnUpdateCards;
      Button btnUpdateCards = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateCards == null) {
        break missingId;
      }

      id = R.id.ctnUnPairedCards;
      LinearLayout ctnUnPairedCards = ViewBindings.findChildViewById(rootView, id);
      if (ctnUnPairedCards == null) {
        break missingId;
      }

      id = R.id.labelNumberPlate;
      TextView labelNumberPlate = ViewBindings.findChildViewById(rootView, id);
      if (labelNumberPlate == null) {
        break missingId;
      }

      id = R.id.labelQrId;
      TextView labelQrId = ViewBindings.findChildViewById(rootView, id);
      if (labelQrId == null) {
        break missingId;
      }

      id = R.id.labelUidFuelcard;
      TextView labelUidFuelcard = ViewBindings.findChildViewById(rootView, id);
      if (labelUidFuelcard == null) {
        break missingId;
      }

      id = R.id.labelUidKey;
      TextView labelUidKey = ViewBindings.findChildViewById(rootView, id);
      if (labelUidKey == null) {
        break missingId;
      }

      id = R.id.labelUidParkingcard;
      TextView labelUidParkingcard = ViewBindings.findChildViewById(rootView, id);
      if (labelUidParkingcard == null) {
        break missingId;
      }

      id = R.id.macAddress;
      TextView macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.pairFuelcardButtons;
      LinearLayout pairFuelcardButtons = ViewBindings.findChildViewById(rootView, id);
      if (pairFuelcardButtons == null) {
        break missingId;
      }

      id = R.id.pairFuelcardLabel;
      TextView pairFuelcardLabel = ViewBindings.findChildViewById(rootView, id);
      if (pairFuelcardLabel == null) {
        break missingId;
      }

      id = R.id.pairKeyButtons;
      LinearLayout pairKeyButtons = ViewBindings.findChildViewById(rootView, id);
      if (pairKeyButtons == null) {
        break missingId;
      }

      id = R.id.pairKeyLabel;
      TextView pairKeyLabel = ViewBindings.findChildViewById(rootView, id);
      if (pairKeyLabel == null) {
        break missingId;
      }

      id = R.id.pairParkingcardButtons;
      LinearLayout pairParkingcardButtons = ViewBindings.findChildViewById(rootView, id);
      if (pairParkingcardButtons == null) {
        break missingId;
      }

      id = R.id.pairParkingcardLabel;
      TextView pairParkingcardLabel = ViewBindings.findChildViewById(rootView, id);
      if (pairParkingcardLabel == null) {
        break missingId;
      }

      id = R.id.pairQRCodeButtons;
      LinearLayout pairQRCodeButtons = ViewBindings.findChildViewById(rootView, id);
      if (pairQRCodeButtons == null) {
        break missingId;
      }

      id = R.id.pairQRCodeLabel;
      TextView pairQRCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (pairQRCodeLabel == null) {
        break missingId;
      }

      id = R.id.pairVehicleDataButtons;
      LinearLayout pairVehicleDataButtons = ViewBindings.findChildViewById(rootView, id);
      if (pairVehicleDataButtons == null) {
        break missingId;
      }

      id = R.id.pairVehicleDataLabel;
      TextView pairVehicleDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (pairVehicleDataLabel == null) {
        break missingId;
      }

      id = R.id.pairingResultContainer;
      RelativeLayout pairingResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (pairingResultContainer == null) {
        break missingId;
      }

      id = R.id.pairingResultDescription;
      TextView pairingResultDescription = ViewBindings.findChildViewById(rootView, id);
      if (pairingResultDescription == null) {
        break missingId;
      }

      id = R.id.pairingResultHeader;
      TextView pairingResultHeader = ViewBindings.findChildViewById(rootView, id);
      if (pairingResultHeader == null) {
        break missingId;
      }

      id = R.id.pairingResultIcon;
      ImageView pairingResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (pairingResultIcon == null) {
        break missingId;
      }

      id = R.id.rlFuelcard;
      RelativeLayout rlFuelcard = ViewBindings.findChildViewById(rootView, id);
      if (rlFuelcard == null) {
        break missingId;
      }

      id = R.id.rlKey;
      RelativeLayout rlKey = ViewBindings.findChildViewById(rootView, id);
      if (rlKey == null) {
        break missingId;
      }

      id = R.id.rlParkingcard;
      RelativeLayout rlParkingcard = ViewBindings.findChildViewById(rootView, id);
      if (rlParkingcard == null) {
        break missingId;
      }

      id = R.id.rlQRCode;
      RelativeLayout rlQRCode = ViewBindings.findChildViewById(rootView, id);
      if (rlQRCode == null) {
        break missingId;
      }

      id = R.id.rlVehicleData;
      RelativeLayout rlVehicleData = ViewBindings.findChildViewById(rootView, id);
      if (rlVehicleData == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tagFuelcardPresentCheckbox;
      CheckBox tagFuelcardPresentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tagFuelcardPresentCheckbox == null) {
        break missingId;
      }

      id = R.id.tagKeyPresentCheckbox;
      CheckBox tagKeyPresentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tagKeyPresentCheckbox == null) {
        break missingId;
      }

      id = R.id.tagParkingcardPresentCheckbox;
      CheckBox tagParkingcardPresentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tagParkingcardPresentCheckbox == null) {
        break missingId;
      }

      // Looked up as a plain View and not stored directly; the line after the check turns it into
      // the ToolbarBinding that the toolbar field holds.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups and outside any handler, so an exception from it reaches
      // the caller of bind unchanged.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txtUnpairedTags;
      TextView txtUnpairedTags = ViewBindings.findChildViewById(rootView, id);
      if (txtUnpairedTags == null) {
        break missingId;
      }

      id = R.id.txtUnpairedWarning;
      TextView txtUnpairedWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtUnpairedWarning == null) {
        break missingId;
      }

      id = R.id.vehicleCode;
      TextView vehicleCode = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCode == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every check above found its view.
      id = R.id.wvTcuPairHelp;
      WebView wvTcuPairHelp = ViewBindings.findChildViewById(rootView, id);
      if (wvTcuPairHelp == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a LinearLayout raises
      // a ClassCastException rather than the missing-view message.
      return new ActivityPairTagBinding((LinearLayout) rootView, btnMainOffline, btnPairCardReader,
          btnPairFuelcard, btnPairKey, btnPairParkingcard, btnPairQRCode, btnPairSam,
          btnPairVehicleData, btnUnpairFuelcard, btnUnpairKey, btnUnpairParkingcard, btnUpdateCards,
          ctnUnPairedCards, labelNumberPlate, labelQrId, labelUidFuelcard, labelUidKey,
          labelUidParkingcard, macAddress, pairFuelcardButtons, pairFuelcardLabel, pairKeyButtons,
          pairKeyLabel, pairParkingcardButtons, pairParkingcardLabel, pairQRCodeButtons,
          pairQRCodeLabel, pairVehicleDataButtons, pairVehicleDataLabel, pairingResultContainer,
          pairingResultDescription, pairingResultHeader, pairingResultIcon, rlFuelcard, rlKey,
          rlParkingcard, rlQRCode, rlVehicleData, scrollView, tagFuelcardPresentCheckbox,
          tagKeyPresentCheckbox, tagParkingcardPresentCheckbox, binding_toolbar, txtUnpairedTags,
          txtUnpairedWarning, vehicleCode, wvTcuPairHelp);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, so the message ends in something like id/macAddress instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException, so a caller that wants to handle a
    // layout mismatch must catch that type; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
