/*
 * Gives typed access to the views of the activity_report_damage layout: five spinners, five
 * LinearLayout containers, a submit button, a TextView and a toolbar. Both inflate overloads go
 * through bind, which finds thirteen children by id in a fixed order. bind builds the instance
 * only when all thirteen exist; otherwise it throws a NullPointerException that names the first
 * missing id. The container field is never looked up, because it is the root itself, so container
 * and getRoot return the same LinearLayout.
 */
package feature.damages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.damages.R;

public final class ActivityReportDamageBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to LinearLayout and also passes it as container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMainOffline;

  @NonNull
  public final Button btnSubmitReport;

  @NonNull
  public final Spinner categories;

  /**
   * The same object as rootView, so any change made through either reference, such as adding
   * children, shows in both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout ctnCategories;

  @NonNull
  public final LinearLayout ctnItems;

  @NonNull
  public final LinearLayout ctnLocationsItems;

  @NonNull
  public final LinearLayout ctnStrength;

  @NonNull
  public final LinearLayout ctnTypeItems;

  @NonNull
  public final Spinner items;

  @NonNull
  public final Spinner locations;

  @NonNull
  public final Spinner strength;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Spinner types;

  private ActivityReportDamageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMainOffline, @NonNull Button btnSubmitReport,
      @NonNull Spinner categories, @NonNull LinearLayout container,
      @NonNull LinearLayout ctnCategories, @NonNull LinearLayout ctnItems,
      @NonNull LinearLayout ctnLocationsItems, @NonNull LinearLayout ctnStrength,
      @NonNull LinearLayout ctnTypeItems, @NonNull Spinner items, @NonNull Spinner locations,
      @NonNull Spinner strength, @NonNull Toolbar toolbar, @NonNull Spinner types) {
    this.rootView = rootView;
    this.btnMainOffline = btnMainOffline;
    this.btnSubmitReport = btnSubmitReport;
    this.categories = categories;
    this.container = container;
    this.ctnCategories = ctnCategories;
    this.ctnItems = ctnItems;
    this.ctnLocationsItems = ctnLocationsItems;
    this.ctnStrength = ctnStrength;
    this.ctnTypeItems = ctnTypeItems;
    this.items = items;
    this.locations = locations;
    this.strength = strength;
    this.toolbar = toolbar;
    this.types = types;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportDamageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportDamageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout itself, not the parent. A non-null parent is
    // still used for the root's layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_report_damage, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportDamageBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id kept in "id".
    int id;
    // Lookups run in the order below, and each sets id first, so only the earliest missing view is
    // reported. With both strength and types absent, the message names strength.
    missingId: {
      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.btnSubmitReport;
      Button btnSubmitReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitReport == null) {
        break missingId;
      }

      id = R.id.categories;
      Spinner categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      // This cast has no lookup and no null check. If the root is not a LinearLayout, it throws
      // ClassCastException here, but only after btnMainOffline, btnSubmitReport and categories
      // have all been found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ctnCategories;
      LinearLayout ctnCategories = ViewBindings.findChildViewById(rootView, id);
      if (ctnCategories == null) {
        break missingId;
      }

      id = R.id.ctnItems;
      LinearLayout ctnItems = ViewBindings.findChildViewById(rootView, id);
      if (ctnItems == null) {
        break missingId;
      }

      id = R.id.ctnLocationsItems;
      LinearLayout ctnLocationsItems = ViewBindings.findChildViewById(rootView, id);
      if (ctnLocationsItems == null) {
        break missingId;
      }

      id = R.id.ctnStrength;
      LinearLayout ctnStrength = ViewBindings.findChildViewById(rootView, id);
      if (ctnStrength == null) {
        break missingId;
      }

      id = R.id.ctnTypeItems;
      LinearLayout ctnTypeItems = ViewBindings.findChildViewById(rootView, id);
      if (ctnTypeItems == null) {
        break missingId;
      }

      id = R.id.items;
      Spinner items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.locations;
      Spinner locations = ViewBindings.findChildViewById(rootView, id);
      if (locations == null) {
        break missingId;
      }

      id = R.id.strength;
      Spinner strength = ViewBindings.findChildViewById(rootView, id);
      if (strength == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.types;
      Spinner types = ViewBindings.findChildViewById(rootView, id);
      if (types == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as container, so both fields point to the
      // same view.
      return new ActivityReportDamageBinding((LinearLayout) rootView, btnMainOffline,
          btnSubmitReport, categories, container, ctnCategories, ctnItems, ctnLocationsItems,
          ctnStrength, ctnTypeItems, items, locations, strength, toolbar, types);
    }
    // getResourceName returns package:type/entry, so a missing ctnItems gives a message ending in
    // id/ctnItems after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
