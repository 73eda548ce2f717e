/*
 * Wraps an inflated eva_mode_activity layout and keeps direct references to its lock and unlock
 * buttons, their progress bars, labels, separators, status texts, the included toolbar and the
 * endEvaMode view. Both inflate overloads end in bind, and bind can also be called on a view
 * inflated elsewhere. bind looks up every child by id in a fixed order and builds the object only
 * when all are found; otherwise it throws, naming the first id that failed. Once built, every
 * field is final and getRoot returns the top LinearLayout.
 */
package feature.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.base.databinding.ToolbarBinding;
import feature.toolbox.R;

public final class EvaModeActivityBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to LinearLayout, so a layout with a
   * different root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout actions;

  /**
   * Each lock or unlock TextView has a ProgressBar field with the same name plus Busy; bind
   * requires both views, so a layout that drops either one makes bind throw.
   */
  @NonNull
  public final TextView btnLockDoors;

  @NonNull
  public final ProgressBar btnLockDoorsBusy;

  @NonNull
  public final TextView btnLockEngine;

  @NonNull
  public final ProgressBar btnLockEngineBusy;

  @NonNull
  public final TextView btnUnlockDoors;

  @NonNull
  public final ProgressBar btnUnlockDoorsBusy;

  @NonNull
  public final TextView btnUnlockEngine;

  @NonNull
  public final ProgressBar btnUnlockEngineBusy;

  @NonNull
  public final TextView doorLockLabel;

  @NonNull
  public final View doorLockSeparator;

  @NonNull
  public final TextView endEvaMode;

  @NonNull
  public final TextView engineLockLabel;

  @NonNull
  public final View engineLockSeparator;

  @NonNull
  public final TextView qnr;

  @NonNull
  public final TextView status;

  /**
   * Holds a binding rather than the raw view: bind finds the view by R.id.toolbar and passes it to
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView vin;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private EvaModeActivityBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout actions,
      @NonNull TextView btnLockDoors, @NonNull ProgressBar btnLockDoorsBusy,
      @NonNull TextView btnLockEngine, @NonNull ProgressBar btnLockEngineBusy,
      @NonNull TextView btnUnlockDoors, @NonNull ProgressBar btnUnlockDoorsBusy,
      @NonNull TextView btnUnlockEngine, @NonNull ProgressBar btnUnlockEngineBusy,
      @NonNull TextView doorLockLabel, @NonNull View doorLockSeparator,
      @NonNull TextView endEvaMode, @NonNull TextView engineLockLabel,
      @NonNull View engineLockSeparator, @NonNull TextView qnr, @NonNull TextView status,
      @NonNull ToolbarBinding toolbar, @NonNull TextView vin) {
    this.rootView = rootView;
    this.actions = actions;
    this.btnLockDoors = btnLockDoors;
    this.btnLockDoorsBusy = btnLockDoorsBusy;
    this.btnLockEngine = btnLockEngine;
    this.btnLockEngineBusy = btnLockEngineBusy;
    this.btnUnlockDoors = btnUnlockDoors;
    this.btnUnlockDoorsBusy = btnUnlockDoorsBusy;
    this.btnUnlockEngine = btnUnlockEngine;
    this.btnUnlockEngineBusy = btnUnlockEngineBusy;
    this.doorLockLabel = doorLockLabel;
    this.doorLockSeparator = doorLockSeparator;
    this.endEvaMode = endEvaMode;
    this.engineLockLabel = engineLockLabel;
    this.engineLockSeparator = engineLockSeparator;
    this.qnr = qnr;
    this.status = status;
    this.toolbar = toolbar;
    this.vin = vin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to build LayoutParams from; use
   * the three-argument form to keep them.
   */
  @NonNull
  public static EvaModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns this layout's root rather than parent; with
    // true, bind would receive parent and try to cast it to LinearLayout. Attaching is left to the
    // next step.
    View root = inflater.inflate(R.layout.eva_mode_activity, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException at addView,
    // so callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaModeActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the id that returned
    // null; when several views are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.actions;
      ConstraintLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.btnLockDoors;
      TextView btnLockDoors = ViewBindings.findChildViewById(rootView, id);
      if (btnLockDoors == null) {
        break missingId;
      }

      id = R.id.btnLockDoorsBusy;
      ProgressBar btnLockDoorsBusy = ViewBindings.findChildViewById(rootView, id);
      if (btnLockDoorsBusy == null) {
        break missingId;
      }

      id = R.id.btnLockEngine;
      TextView btnLockEngine = ViewBindings.findChildViewById(rootView, id);
      if (btnLockEngine == null) {
        break missingId;
      }

      id = R.id.btnLockEngineBusy;
      ProgressBar btnLockEngineBusy = ViewBindings.findChildViewById(rootView, id);
      if (btnLockEngineBusy == null) {
        break missingId;
      }

      id = R.id.btnUnlockDoors;
      TextView btnUnlockDoors = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockDoors == null) {
        break missingId;
      }

      id = R.id.btnUnlockDoorsBusy;
      ProgressBar btnUnlockDoorsBusy = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockDoorsBusy == null) {
        break missingId;
      }

      id = R.id.btnUnlockEngine;
      TextView btnUnlockEngine = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockEngine == null) {
        break missingId;
      }

      id = R.id.btnUnlockEngineBusy;
      ProgressBar btnUnlockEngineBusy = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockEngineBusy == null) {
        break missingId;
      }

      id = R.id.doorLockLabel;
      TextView doorLockLabel = ViewBindings.findChildViewById(rootView, id);
      if (doorLockLabel == null) {
        break missingId;
      }

      id = R.id.doorLockSeparator;
      View doorLockSeparator = ViewBindings.findChildViewById(rootView, id);
      if (doorLockSeparator == null) {
        break missingId;
      }

      id = R.id.endEvaMode;
      TextView endEvaMode = ViewBindings.findChildViewById(rootView, id);
      if (endEvaMode == null) {
        break missingId;
      }

      id = R.id.engineLockLabel;
      TextView engineLockLabel = ViewBindings.findChildViewById(rootView, id);
      if (engineLockLabel == null) {
        break missingId;
      }

      id = R.id.engineLockSeparator;
      View engineLockSeparator = ViewBindings.findChildViewById(rootView, id);
      if (engineLockSeparator == null) {
        break missingId;
      }

      id = R.id.qnr;
      TextView qnr = ViewBindings.findChildViewById(rootView, id);
      if (qnr == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View and wrapped by ToolbarBinding.bind; that call runs
      // before vin is checked, so anything it throws comes ahead of a missing vin.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.vin;
      TextView vin = ViewBindings.findChildViewById(rootView, id);
      if (vin == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded.
      return new EvaModeActivityBinding((LinearLayout) rootView, actions, btnLockDoors,
          btnLockDoorsBusy, btnLockEngine, btnLockEngineBusy, btnUnlockDoors, btnUnlockDoorsBusy,
          btnUnlockEngine, btnUnlockEngineBusy, doorLockLabel, doorLockSeparator, endEvaMode,
          engineLockLabel, engineLockSeparator, qnr, status, toolbarBinding, vin);
    }
    // getResourceName gives the id's full resource name. For example, when only qnr is absent, the
    // first fourteen lookups pass, id is R.id.qnr at the break, and the message ends with qnr's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
