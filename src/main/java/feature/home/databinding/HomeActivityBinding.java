/*
 * Binds the home screen layout by inflating it or taking an existing root view, finding each
 * required child by id, and exposing them as final fields. The toolbar is wrapped in its own
 * ToolbarBinding. Both inflate overloads end in bind, which throws a NullPointerException naming
 * the first child it cannot find.
 */
package feature.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.base.databinding.ToolbarBinding;
import feature.home.BottomNavigationView;
import feature.home.R;

/**
 * View binding for layout/home_activity.xml, giving direct access to its views without
 * findViewById() calls.
 */
public final class HomeActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView bannerEvacMain;

  public final BottomNavigationView bottomNavigation;

  public final TextView btnMainOffline;

  public final TextView btnRentalMain;

  public final LinearLayout mainLayout;

  /**
   * Nested binding for the included toolbar, built by ToolbarBinding.bind on the toolbar child
   * instead of holding that View directly.
   */
  public final ToolbarBinding toolbar;

  private HomeActivityBinding(LinearLayout rootView, TextView bannerEvacMain,
      BottomNavigationView bottomNavigation, TextView btnMainOffline,
      TextView btnRentalMain, LinearLayout mainLayout,
      ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bannerEvacMain = bannerEvacMain;
    this.bottomNavigation = bottomNavigation;
    this.btnMainOffline = btnMainOffline;
    this.btnRentalMain = btnRentalMain;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeActivityBinding bind(View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the view that failed. If
    // bottomNavigation is missing, the message names its resource and the views after it are never
    // searched.
    missingId: {
      id = R.id.bannerEvacMain;
      TextView bannerEvacMain = ViewBindings.findChildViewById(rootView, id);
      if (bannerEvacMain == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.btnRentalMain;
      TextView btnRentalMain = ViewBindings.findChildViewById(rootView, id);
      if (btnRentalMain == null) {
        break missingId;
      }

      // mainLayout is the root itself, not a child lookup. A root that is not a LinearLayout
      // throws ClassCastException here, before the toolbar is checked.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new HomeActivityBinding((LinearLayout) rootView, bannerEvacMain, bottomNavigation,
          btnMainOffline, btnRentalMain, mainLayout, binding_toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
