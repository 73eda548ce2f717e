/*
 * Wraps the views of the map_fragment layout so callers reach each one through a typed field
 * instead of looking it up by id. Both inflate methods inflate the layout and hand its root to
 * bind. Bind looks up twelve child views in a fixed order and then either builds the object or
 * throws an exception naming the first id it could not find. The constructor is private, so every
 * instance comes from bind, and every field refers to a view that was found.
 */
package feature.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import feature.map.MapPanel;
import feature.map.R;

public final class MapFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar busy;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final FloatingActionButton mapFilter;

  @NonNull
  public final LinearLayout mapFloaters;

  @NonNull
  public final FloatingActionButton mapLocateMe;

  @NonNull
  public final MapPanel mapPanel;

  @NonNull
  public final FloatingActionButton mapSource;

  @NonNull
  public final Button mapSourceMine;

  @NonNull
  public final FloatingActionButton mapZoomIn;

  @NonNull
  public final FloatingActionButton mapZoomOut;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SlidingUpPanelLayout slider;

  private MapFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull ProgressBar busy,
      @NonNull FragmentContainerView map, @NonNull FloatingActionButton mapFilter,
      @NonNull LinearLayout mapFloaters, @NonNull FloatingActionButton mapLocateMe,
      @NonNull MapPanel mapPanel, @NonNull FloatingActionButton mapSource,
      @NonNull Button mapSourceMine, @NonNull FloatingActionButton mapZoomIn,
      @NonNull FloatingActionButton mapZoomOut, @NonNull SearchView searchView,
      @NonNull SlidingUpPanelLayout slider) {
    this.rootView = rootView;
    this.busy = busy;
    this.map = map;
    this.mapFilter = mapFilter;
    this.mapFloaters = mapFloaters;
    this.mapLocateMe = mapLocateMe;
    this.mapPanel = mapPanel;
    this.mapSource = mapSource;
    this.mapSourceMine = mapSourceMine;
    this.mapZoomIn = mapZoomIn;
    this.mapZoomOut = mapZoomOut;
    this.searchView = searchView;
    this.slider = slider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted, so here the parent only supplies layout params
    // and the attach happens through addView below. When attachToParent is true the parent must be
    // non-null, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id in id before its lookup, so a break leaves id holding exactly the id
    // that was not found. The labeled block lets every failure share the single error path after
    // it.
    missingId: {
      id = R.id.busy;
      // The lookup order decides which id is reported when several are missing. If both busy and
      // slider are absent, the message names busy, because the block stops at the first null.
      ProgressBar busy = ViewBindings.findChildViewById(rootView, id);
      if (busy == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_filter;
      FloatingActionButton mapFilter = ViewBindings.findChildViewById(rootView, id);
      if (mapFilter == null) {
        break missingId;
      }

      id = R.id.map_floaters;
      LinearLayout mapFloaters = ViewBindings.findChildViewById(rootView, id);
      if (mapFloaters == null) {
        break missingId;
      }

      id = R.id.map_locate_me;
      FloatingActionButton mapLocateMe = ViewBindings.findChildViewById(rootView, id);
      if (mapLocateMe == null) {
        break missingId;
      }

      id = R.id.map_panel;
      MapPanel mapPanel = ViewBindings.findChildViewById(rootView, id);
      if (mapPanel == null) {
        break missingId;
      }

      id = R.id.map_source;
      FloatingActionButton mapSource = ViewBindings.findChildViewById(rootView, id);
      if (mapSource == null) {
        break missingId;
      }

      id = R.id.map_source_mine;
      Button mapSourceMine = ViewBindings.findChildViewById(rootView, id);
      if (mapSourceMine == null) {
        break missingId;
      }

      id = R.id.map_zoom_in;
      FloatingActionButton mapZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomIn == null) {
        break missingId;
      }

      id = R.id.map_zoom_out;
      FloatingActionButton mapZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomOut == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.slider;
      SlidingUpPanelLayout slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // This is reached only after all twelve lookups returned non-null. The cast of rootView
      // comes last, so a missing child is reported before a root of the wrong type could throw a
      // ClassCastException.
      return new MapFragmentBinding((CoordinatorLayout) rootView, busy, map, mapFilter, mapFloaters,
          mapLocateMe, mapPanel, mapSource, mapSourceMine, mapZoomIn, mapZoomOut, searchView,
          slider);
    }
    // Turns the numeric id into its resource name, so the message names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception instead of a null binding, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
