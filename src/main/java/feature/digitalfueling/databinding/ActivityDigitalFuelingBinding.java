/*
 * Wraps the inflated activity_digital_fueling layout and exposes its eight required child views as
 * typed fields; the toolbar is wrapped in its own ToolbarBinding. inflate creates the view tree
 * and hands it to bind, which looks up each id in turn. bind builds the object only once all ids
 * are found. A missing view raises a NullPointerException that names the resource, so a layout
 * edit that drops or renames one of these ids fails at bind time, not later in the screen.
 */
package feature.digitalfueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironia.android.designsystem.view.StepCountView;

import feature.base.databinding.ToolbarBinding;
import feature.digitalfueling.R;
import feature.digitalfueling.shell.ui.FuelingView;
import feature.digitalfueling.shell.ui.GasStationListView;
import feature.digitalfueling.shell.ui.PumpNumberView;

public final class ActivityDigitalFuelingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appbar;

  @NonNull
  public final TextView btnMainOffline;

  @NonNull
  public final PumpNumberView enterPumpNumber;

  @NonNull
  public final FuelingView fueling;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button pickOnMap;

  @NonNull
  public final GasStationListView selectStation;

  @NonNull
  public final StepCountView stepCountView;

  private ActivityDigitalFuelingBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding appbar,
      @NonNull TextView btnMainOffline, @NonNull PumpNumberView enterPumpNumber,
      @NonNull FuelingView fueling, @NonNull ProgressBar loading, @NonNull Button pickOnMap,
      @NonNull GasStationListView selectStation, @NonNull StepCountView stepCountView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnMainOffline = btnMainOffline;
    this.enterPumpNumber = enterPumpNumber;
    this.fueling = fueling;
    this.loading = loading;
    this.pickOnMap = pickOnMap;
    this.selectStation = selectStation;
    this.stepCountView = stepCountView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalFuelingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalFuelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below keeps the root from being added twice, while
    // the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_digital_fueling, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalFuelingBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The appbar view is turned into its nested binding right away, before the remaining views
      // are checked.
      ToolbarBinding appbarBinding = ToolbarBinding.bind(appbar);

      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.enterPumpNumber;
      PumpNumberView enterPumpNumber = ViewBindings.findChildViewById(rootView, id);
      if (enterPumpNumber == null) {
        break missingId;
      }

      id = R.id.fueling;
      FuelingView fueling = ViewBindings.findChildViewById(rootView, id);
      if (fueling == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pickOnMap;
      Button pickOnMap = ViewBindings.findChildViewById(rootView, id);
      if (pickOnMap == null) {
        break missingId;
      }

      id = R.id.selectStation;
      GasStationListView selectStation = ViewBindings.findChildViewById(rootView, id);
      if (selectStation == null) {
        break missingId;
      }

      id = R.id.stepCountView;
      StepCountView stepCountView = ViewBindings.findChildViewById(rootView, id);
      if (stepCountView == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast requires the layout root to be a
      // LinearLayout; otherwise it throws a ClassCastException.
      return new ActivityDigitalFuelingBinding((LinearLayout) rootView, appbarBinding,
          btnMainOffline, enterPumpNumber, fueling, loading, pickOnMap, selectStation,
          stepCountView);
    }
    // Example: if R.id.loading is absent, the four earlier lookups pass, id is left at
    // R.id.loading, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
