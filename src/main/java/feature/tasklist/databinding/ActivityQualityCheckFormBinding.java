/*
 * Binds the activity_quality_check_form layout, whose root is a LinearLayout, to eight typed
 * views: an offline text view, a progress bar and its counter text, a RecyclerView list, a
 * toolbar, a ViewFlipper, a ViewPager2 for questions and a card layout. inflate builds the tree
 * and hands it to bind. bind resolves each id in field order and either returns a fully filled
 * binding or throws for the first view it cannot find. The binding holds references only and adds
 * no behavior.
 */
package feature.tasklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import feature.tasklist.R;

public final class ActivityQualityCheckFormBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  private final LinearLayout rootView;

  public final TextView btnMainOffline;

  public final ProgressBar progressBar;

  public final RecyclerView rvList;

  public final Toolbar toolbar;

  public final TextView tvProgressCounter;

  public final ViewFlipper viewFlipper;

  public final ViewPager2 viewPagerQualityCheckFormQuestion;

  public final LinearLayout viewQualityFormCardLayout;

  private ActivityQualityCheckFormBinding(LinearLayout rootView,
      TextView btnMainOffline, ProgressBar progressBar,
      RecyclerView rvList, Toolbar toolbar,
      TextView tvProgressCounter, ViewFlipper viewFlipper,
      ViewPager2 viewPagerQualityCheckFormQuestion,
      LinearLayout viewQualityFormCardLayout) {
    this.rootView = rootView;
    this.btnMainOffline = btnMainOffline;
    this.progressBar = progressBar;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvProgressCounter = tvProgressCounter;
    this.viewFlipper = viewFlipper;
    this.viewPagerQualityCheckFormQuestion = viewPagerQualityCheckFormQuestion;
    this.viewQualityFormCardLayout = viewQualityFormCardLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityQualityCheckFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityQualityCheckFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view; parent, when given, only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_quality_check_form, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityQualityCheckFormBinding bind(View rootView) {
    int id;
    // The labelled block turns each failed lookup into a jump to the error path and leaves id set
    // to the view that was missing.
    missingId: {
      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvProgressCounter;
      TextView tvProgressCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressCounter == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.viewPagerQualityCheckFormQuestion;
      // Looked up like every other view. The search covers all descendants of the root, not only
      // its direct children.
      ViewPager2 viewPagerQualityCheckFormQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerQualityCheckFormQuestion == null) {
        break missingId;
      }

      id = R.id.viewQualityFormCardLayout;
      LinearLayout viewQualityFormCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewQualityFormCardLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all eight lookups have succeeded.
      return new ActivityQualityCheckFormBinding((LinearLayout) rootView, btnMainOffline,
          progressBar, rvList, toolbar, tvProgressCounter, viewFlipper,
          viewPagerQualityCheckFormQuestion, viewQualityFormCardLayout);
    }
    // Example: if only viewFlipper is missing, the first five lookups pass, the sixth fails, and
    // the message ends with viewFlipper's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
